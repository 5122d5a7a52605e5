package com.baijiayun.liveuibase.base;

/**
 * Constants shared by the room UIs.
 */
public final class BaseUIConstant {

    /**
     * Holds constants only and is never instantiated.
     */
    private BaseUIConstant() {
    }

    /**
     * What a file picked in the system file manager is uploaded as; the value is the request code
     * the picker was started with.
     */
    public enum UploadType {
        /**
         * These values are request codes and must stay distinct, because valueOf(int) returns the
         * first type that matches.
         */
        Doc(1001), Animation(1002), HomeWork(1003), Image(1004);

        private final int value;

        UploadType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Whether a request code is one of the upload request codes. */
        public static boolean containsValue(int value) {
            return valueOf(value) != null;
        }

        /** The upload type of a request code, or null. */
        public static UploadType valueOf(int value) {
            for (UploadType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Where a drawing tool was chosen from. */
    public enum SelectSrc {
        Brush, Mark, Graph, Text, Eraser, Laser, Select
    }
}
