/*
 * Enumerates video quality levels, each carrying an int code, and parses either that code or a
 * text name into a constant.
 */
package com.baijiayun.constant;

import android.text.TextUtils;

public enum VideoDefinition {
    UNKNOWN(-1),
    SD(0),
    HD(1),
    SHD(2),
    _720P(3),
    _1080P(4),
    Audio(5);

    private final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public static VideoDefinition from(int type) {
        switch (type) {
            case 0:
                return SD;
            case 1:
                return HD;
            case 2:
                return SHD;
            case 3:
                return _720P;
            case 4:
                return _1080P;
            case 5:
                return Audio;
            default:
                // Any code outside 0 to 5, such as 7 or the -1 of UNKNOWN itself, maps to UNKNOWN,
                // so from(x.getType()) returns x for every constant.
                return UNKNOWN;
        }
    }

    public static VideoDefinition from(String type) {
        // Null, empty and unrecognised names all give HD and no name yields UNKNOWN, so
        // from("ultra") returns HD.
        if (TextUtils.isEmpty(type)) {
            return HD;
        }
        switch (type) {
            case "low":
                return SD;
            case "high":
                return HD;
            case "720p":
                return _720P;
            case "1080p":
                return _1080P;
            case "superHD":
                return SHD;
            case "audio":
                return Audio;
            default:
                return HD;
        }
    }

    public int getType() {
        return type;
    }
}
