/*
 * Maps between the session kinds (camera, screen share and file, each on a master or backup sfu),
 * their integer codes, the room-info token keys, and numeric user ids whose last decimal digit
 * marks the session. The integer code runs camera master 0, camera backup 1, screen master 2,
 * screen backup 3, file master 4, file backup 5, and the token-key array and string mappers follow
 * that same order. The user-id digit code differs: 0 and 1 are camera, 2 and 5 file, 3 and 4
 * screen, and SessionTypeToAgoraStreamType returns those same digits. convertUid adds such a digit
 * to an owner id, and the two convert...ToBJYUid methods subtract a value taken from it.
 */
package com.baijiayun.bjyrtcengine;

import android.text.TextUtils;

public class Enums {
    public static final String BJYRTCENGINE_ROOMINFO_TOKEN = "token";
    public static final String BJYRTCENGINE_ROOMINFO_TOKEN2 = "token2";
    public static final String BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN = "screen_token";
    public static final String BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN2 = "screen_token2";
    public static final String BJYRTCENGINE_ROOMINFO_FILE_TOKEN = "file_token";
    public static final String BJYRTCENGINE_ROOMINFO_FILE_TOKEN2 = "file_token2";

    /**
     * Ordered so that index i holds the same key SessionIntegerTypeToString(i) returns, for i from
     * 0 to 5.
     */
    public static final String[] BJYTokenNameGroup =
            new String[] {
                    BJYRTCENGINE_ROOMINFO_TOKEN,
                    BJYRTCENGINE_ROOMINFO_TOKEN2,
                    BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN,
                    BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN2,
                    BJYRTCENGINE_ROOMINFO_FILE_TOKEN,
                    BJYRTCENGINE_ROOMINFO_FILE_TOKEN2
            };

    public static final String BJYRTCENGINE_ROOMINFO_AREA = "sfu_area";
    public static final String BJYRTCENGINE_ROOMINFO_SINGLE_SFU_NAME = "single_sfu_name";
    public static final String BJYRTCENGINE_ROOMINFO_RESOLUTION = "resolution";
    public static final String BJYRTCENGINE_ROOMINFO_AUTO_SWITCH = "auto_switch";
    public static final String BJYRTCENGINE_ROOMINFO_KEYFRAME_INTERVAL = "video_keyframe_interval";
    public static final String BJYRTCENGINE_ROOMINFO_LOGSERVERLIST = "webrtc_log_url";
    public static final String BJYRTCENGINE_ROOMINFO_WEBRTC_EXT = "webrtc_ext";

    public enum BJYSessionType {
        BJY_SESSION_CAMERA_MASTER, // 摄像头(数据)-主sfu
        BJY_SESSION_CAMERA_BACKUP, // 摄像头(数据)-备用sfu
        BJY_SESSION_SCREEN_MASTER, // 屏幕分享(数据)-主sfu
        BJY_SESSION_SCREEN_BACKUP, // 屏幕分享(数据)-备用sfu
        BJY_SESSION_FILE_MASTER,   // 文件(数据)-主sfu
        BJY_SESSION_FILE_BACKUP,   // 文件(数据)-备用sfu

        /**
         * getSessionTypeByUserId returns this for unmatched digits; SessionTypeToInteger gives it
         * 0 and SessionTypeToString gives it the camera-master key.
         */
        BJY_SESSION_TYPE_INITIAL
    }

    /**
     * Chains the digit decoding into the integer code, where the two numberings differ: id 12342
     * ends in 2, decodes to file master and returns 4, while an id ending in 7 decodes to the
     * initial type and returns 0, the camera-master code.
     */
    public static int getSessionTypeFromUserId(int ownerId) {
        BJYSessionType st = getSessionTypeByUserId(ownerId);
        return SessionTypeToInteger(st);
    }

    public static BJYSessionType getSessionTypeByUserId(int userId) {
        BJYSessionType st = BJYSessionType.BJY_SESSION_TYPE_INITIAL;
        // In Java the remainder keeps the sign of userId, so a negative id not divisible by 10
        // gives -1 to -9 and falls to the initial type, as do digits 6 to 9.
        switch (userId % 10) {
            case 0:
                st = BJYSessionType.BJY_SESSION_CAMERA_MASTER;
                break;
            case 1:
                st = BJYSessionType.BJY_SESSION_CAMERA_BACKUP;
                break;
            case 2:
                st = BJYSessionType.BJY_SESSION_FILE_MASTER;
                break;
            case 5:
                st = BJYSessionType.BJY_SESSION_FILE_BACKUP;
                break;
            case 3:
                st = BJYSessionType.BJY_SESSION_SCREEN_MASTER;
                break;
            case 4:
                st = BJYSessionType.BJY_SESSION_SCREEN_BACKUP;
                break;
        }
        return st;
    }

    public static String convertUid(String ownerId, int sessionType) {
        // The camera backup session keeps the owner id; screen and file backups add 3 and 4,
        // every other session type adds its Agora stream type.
        int agoraStreamType = 0;
        // A null or empty ownerId returns "" before parsing; a non-numeric one throws
        // NumberFormatException at Integer.parseInt below.
        if (TextUtils.isEmpty(ownerId)) return "";
        // Codes outside 0 to 5 become camera master here, so they add 0.
        BJYSessionType st = IntegerToSessionType(sessionType);
        agoraStreamType = SessionTypeToAgoraStreamType(sessionType);
        int uid = Integer.parseInt(ownerId);
        // Example with ownerId "1000": code 2 (screen master) gets stream type 3 and yields
        // "1003", code 3 (screen backup) also yields "1003", code 4 yields "1002", code 5 yields
        // "1004" and code 1 leaves "1000".
        switch (st) {
            case BJY_SESSION_CAMERA_BACKUP:
                break;
            case BJY_SESSION_SCREEN_BACKUP:
                uid += 3;
                break;
            case BJY_SESSION_FILE_BACKUP:
                uid += 4;
                break;
            default:
                uid += agoraStreamType;
                break;
        }
        return String.valueOf(uid);
    }

    /**
     * Turns an integer session code into the user-id digit, which is why screen and file swap
     * places against the integer order: code 2 returns 3 and code 4 returns 2. Codes outside 0 to
     * 5 read as camera master and return 0.
     */
    public static int SessionTypeToAgoraStreamType(int sessionType) {
        BJYSessionType st = IntegerToSessionType(sessionType);
        int agoraStreamType = 0;
        switch (st) {
            case BJY_SESSION_CAMERA_MASTER:   // 主摄像头
                agoraStreamType = 0;  // Do not add any sub-value to the ownerId.
                break;
            case BJY_SESSION_CAMERA_BACKUP:   // 备用摄像头
                agoraStreamType = 1;
                break;
            case BJY_SESSION_SCREEN_MASTER:
                agoraStreamType = 3;
                break;
            case BJY_SESSION_SCREEN_BACKUP:
                agoraStreamType = 4;
                break;
            case BJY_SESSION_FILE_MASTER:
                agoraStreamType = 2;
                break;
            case BJY_SESSION_FILE_BACKUP:
                agoraStreamType = 5;
                break;
            default:
                break;
        }
        return agoraStreamType;
    }

    /**
     * Subtracts a value taken from the last digit: digit 1 subtracts nothing, digit 4 subtracts 3,
     * any other digit subtracts itself. So 1003 and 1002 give "1000", 1004 gives "1001", 1001
     * stays "1001" and 1005 gives "1000".
     */
    public static String convertBRTCUidToBJYUid(int brtcUid) {
        int uid = brtcUid % 10;
        int reviseValue = 0;
        if (uid == 1) {
            reviseValue = 0;
        } else {
            if (uid == 4) {
                reviseValue = 3;
            } else {
                reviseValue = uid;
            }
        }
        return String.valueOf(brtcUid - reviseValue);
    }

    /**
     * Same arithmetic as convertBRTCUidToBJYUid; a change to one is not carried over to the other.
     */
    public static String convertTencentUidToBJYUid(int tencentUid) {
        int uid = tencentUid % 10;
        int reviseValue = 0;
        if (uid == 1) {
            reviseValue = 0;
        } else {
            if (uid == 4) {
                reviseValue = 3;
            } else {
                reviseValue = uid;
            }
        }
        return String.valueOf(tencentUid - reviseValue);
    }

    /**
     * Gives the integer code the rest of this class uses; the initial type matches no case and
     * returns 0, and a null type throws NullPointerException at the switch.
     */
    public static int SessionTypeToInteger(BJYSessionType type) {
        int value = 0;
        switch (type) {
            case BJY_SESSION_CAMERA_MASTER:
                value = 0;
                break;
            case BJY_SESSION_CAMERA_BACKUP:
                value = 1;
                break;
            case BJY_SESSION_SCREEN_MASTER:
                value = 2;
                break;
            case BJY_SESSION_SCREEN_BACKUP:
                value = 3;
                break;
            case BJY_SESSION_FILE_MASTER:
                value = 4;
                break;
            case BJY_SESSION_FILE_BACKUP:
                value = 5;
                break;
        }
        return value;
    }

    /**
     * Inverse of SessionTypeToInteger for 0 to 5; any other value, negatives included, gives
     * camera master, so this never returns the initial type.
     */
    public static BJYSessionType IntegerToSessionType(int sessionType) {
        BJYSessionType type = BJYSessionType.BJY_SESSION_CAMERA_MASTER;
        switch (sessionType) {
            case 1:
                type = BJYSessionType.BJY_SESSION_CAMERA_BACKUP;
                break;
            case 2:
                type = BJYSessionType.BJY_SESSION_SCREEN_MASTER;
                break;
            case 3:
                type = BJYSessionType.BJY_SESSION_SCREEN_BACKUP;
                break;
            case 4:
                type = BJYSessionType.BJY_SESSION_FILE_MASTER;
                break;
            case 5:
                type = BJYSessionType.BJY_SESSION_FILE_BACKUP;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * The initial type keeps the default and maps to the camera-master key.
     */
    public static String SessionTypeToString(BJYSessionType type) {
        String szType = BJYRTCENGINE_ROOMINFO_TOKEN;
        switch (type) {
            case BJY_SESSION_CAMERA_MASTER:
                break;
            case BJY_SESSION_CAMERA_BACKUP:
                szType = BJYRTCENGINE_ROOMINFO_TOKEN2;
                break;
            case BJY_SESSION_SCREEN_MASTER:
                szType = BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN;
                break;
            case BJY_SESSION_SCREEN_BACKUP:
                szType = BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN2;
                break;
            case BJY_SESSION_FILE_MASTER:
                szType = BJYRTCENGINE_ROOMINFO_FILE_TOKEN;
                break;
            case BJY_SESSION_FILE_BACKUP:
                szType = BJYRTCENGINE_ROOMINFO_FILE_TOKEN2;
                break;
        }
        return szType;
    }

    /**
     * Integer form of SessionTypeToString; codes outside 0 to 5 fall back to the camera-master
     * key.
     */
    public static String SessionIntegerTypeToString(int type) {
        String szType = BJYRTCENGINE_ROOMINFO_TOKEN;
        switch (type) {
            case 0:
                break;
            case 1:
                szType = BJYRTCENGINE_ROOMINFO_TOKEN2;
                break;
            case 2:
                szType = BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN;
                break;
            case 3:
                szType = BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN2;
                break;
            case 4:
                szType = BJYRTCENGINE_ROOMINFO_FILE_TOKEN;
                break;
            case 5:
                szType = BJYRTCENGINE_ROOMINFO_FILE_TOKEN2;
                break;
        }
        return szType;
    }

    /**
     * Case-insensitive reverse of the key mapping, so "SCREEN_TOKEN" reads as screen master;
     * "token" and any unknown key give camera master, and a null szType throws
     * NullPointerException at the first compareToIgnoreCase.
     */
    public static BJYSessionType StringToSessionType(String szType) {
        BJYSessionType type = BJYSessionType.BJY_SESSION_CAMERA_MASTER;
        if (0 == szType.compareToIgnoreCase(BJYRTCENGINE_ROOMINFO_TOKEN2)) {
            type = BJYSessionType.BJY_SESSION_CAMERA_BACKUP;
        } else if (0 == szType.compareToIgnoreCase(BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN)) {
            type = BJYSessionType.BJY_SESSION_SCREEN_MASTER;
        } else if (0 == szType.compareToIgnoreCase(BJYRTCENGINE_ROOMINFO_SCREEN_TOKEN2)) {
            type = BJYSessionType.BJY_SESSION_SCREEN_BACKUP;
        } else if (0 == szType.compareToIgnoreCase(BJYRTCENGINE_ROOMINFO_FILE_TOKEN)) {
            type = BJYSessionType.BJY_SESSION_FILE_MASTER;
        } else if (0 == szType.compareToIgnoreCase(BJYRTCENGINE_ROOMINFO_FILE_TOKEN2)) {
            type = BJYSessionType.BJY_SESSION_FILE_BACKUP;
        }
        return type;
    }

    /**
     * Pairs each camera side with an integer id and a display text; toString returns that text,
     * which matches the constant name.
     */
    public enum CameraFacing {
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        private int id;
        private String type;

        private CameraFacing(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return this.id;
        }

        public String toString() {
            return this.type;
        }
    }

    public enum LogReportType {
        LOG_TYPE_DYNAMIC,
        LOG_TYPE_EVENTS,
        LOG_TYPE_CALLS,
        LOG_TYPE_ERRORS
    }

    /**
     * Converts userId string to int.
     * @param userId user id as a decimal string
     * @return 0 for a null or empty userId, -1 if it is not a valid integer, otherwise the parsed value
     */
    public static int userIdToUid(String userId) {
        if (userId == null || userId.isEmpty()) return 0;
        // Stays -1 only when parsing fails, so "abc" gives -1, "007" gives 7, and "0" gives 0 just
        // like an empty string.
        int uid = -1;
        try {
            uid = Integer.parseInt(userId);
        } catch (NumberFormatException ignored) {
        }
        return uid;
    }
}
