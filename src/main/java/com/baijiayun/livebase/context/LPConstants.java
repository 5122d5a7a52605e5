/*
 * Gathers the constants and enums shared across the live-room code: fixed resource addresses,
 * host-name parts, page sizes, and enums for media sources, layouts, users, quizzes, drawing
 * shapes, resolutions, sharing and more. Most enums pair each constant with an int or String code
 * and expose it through a getter. Many add a static from(...) that maps a received code back to a
 * constant. These fall back to a default on unknown input instead of throwing, except that
 * LPFileType.from and VideoDefinition.from can return null. Constants carrying Gson's
 * @SerializedName are written and read as that string rather than their Java name, so the
 * annotation value is the wire format. The only mutable state is the static HOSTS_WEB array and
 * the codes that setType can overwrite on the single shared constants of ZXYBConnectType,
 * ZXYBConnectStatus and BonusPointType.
 */
package com.baijiayun.livebase.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LPConstants {
    /**
     * Fixed remote animation resources; every caller that reads these loads the same files, so
     * changing a value here changes it everywhere at once.
     */
    public static final String LIKE_URL = "https://img.livesdk.example/0tools/f5000c8c2332757d6fec37de5daec5ee/love.svga";
    public static final String SHOP_URL = "https://img.livesdk.example/0tools/f5000c8c2332757d6fec37de5daec5ee/shopping_cart.svga";
    public static final String TYPE_WHITEBOARD_DOC_ID = "0"; //0:白板
    /**
     * Appended to a document id to form a separate id for the preview, so doc id "12" becomes
     * "12_preview".
     */
    public static final String PREVIEW_PPT_DOC_ID_SUFFIX = "_preview";//预览ppt的doc id后缀
    public static final String SMALL_BLACKBOARD_SIGNAL_INFIX = "_";//小黑板信令中缀
    public static final String BASE_ANIM_PPT_URL = "http://live-cdn.livesdk.example/js-sdk/webview-v7/whiteboard/webview.html";
    public static final int ANIM_PPT_MAX_WAIT_TIME = 15;
    public static final int SHAPE_APPEND_TRIGGER_INTERVAL = 400;


    /**
     * Default building blocks for host names; how they are joined is decided by the callers that
     * read them, not here.
     */
    public static final String DEFAULT_INFIX = "at";
    public static final String DEFAULT_DOMAIN_SUFFIX = "livesdk.example";
    public static final String DEFAULT_APIPREFIX = "www";

    /**
     * Neither final nor initialised here, so it holds null until some caller assigns an array;
     * every reader must cope with null.
     */
    public static String[] HOSTS_WEB;

    /**
     * Both page sizes are 10 but are kept as separate constants, so one can change without
     * affecting the other.
     */
    public static final int SNIPPET_COUNT_PER_PAGE = 10;
    public static final int DEFAULT_COUNT_PER_PAGE = 10;
    public static final int DEFAULT_BITMAP_WIDTH = 1080;
    //消息类型
    public enum MessageType {
        /**
         * Plain enum with no codes; anything that stores or sends it relies on the constant name
         * or ordinal, so renaming or reordering constants changes that form.
         */
        Text,
        Image,
        Emoji,
        EmojiWithName,
        Reward
    }

    //appearance
    public enum LPAspectRatio {
        Fit,
        Fill
    }


    public enum MediaSource {
        /**
         * The codes match declaration order, so each ordinal equals its source value.
         */
        Camera(0),
        ScreenShare(1),
        MediaFile(2);

        private int source;

        MediaSource(int source) {
            this.source = source;
        }

        public int getSourceType() {
            return source;
        }

        /**
         * The default label shares the case 0 branch, so any unknown code, including a negative
         * one, becomes Camera rather than failing.
         */
        public static MediaSource from(int value) {
            switch (value) {
                case 0:
                default:
                    return Camera;
                case 1:
                    return ScreenShare;
                case 2:
                    return MediaFile;
            }
        }
    }

    // which stream of a user a media is: main or extra camera, main or extra screen share, media file
    public enum MediaSourceType {
        /**
         * The values run 0 to 4 in declaration order, so each ordinal equals getValue(); there is
         * no reverse lookup in this enum.
         */
        MainCamera(0),
        MainScreenShare(1),
        ExtCamera(2),
        ExtScreenShare(3),
        Media(4);

        private final int value;

        MediaSourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //布局类型
    public enum RoomLayoutMode {
        /**
         * Codes start at 1, not 0, so the ordinal is always one less than getLayoutMode().
         */
        GALLERY(1),//画廊
        BOARD(2),
        SPEECH(3);// 演讲

        private int layoutMode;

        RoomLayoutMode(int layoutMode) {
            this.layoutMode = layoutMode;
        }

        public int getLayoutMode() {
            return layoutMode;
        }

        /**
         * Only 1 and 3 pick a non-board layout; 0, 2 and any other value all return BOARD, e.g.
         * from(0) gives BOARD.
         */
        public static RoomLayoutMode from(int value) {
            switch (value) {
                case 1:
                    return GALLERY;
                case 2:
                    return BOARD;
                case 3:
                    return SPEECH;
                default:
                    return BOARD;
            }
        }

    }

    public enum StudyRoomMode {
        @SerializedName("0")
        None(0),

        @SerializedName("1")
        SelfStudy(1),

        @SerializedName("2")
        Discuss(2),

        @SerializedName("3")
        Tutor(3),

        @SerializedName("4")
        SingleTutor(4),

        @SerializedName("5")
        GroupTutor(5);

        private int mode;

        StudyRoomMode(int mode) {
            this.mode = mode;
        }

        public int getStudyRoomModeValue() {
            return mode;
        }

        /**
         * Compares the stored code, so it is true only for SelfStudy (1) and Discuss (2) and false
         * for None and the three tutor modes.
         */
        public boolean isGalleryLayout() {
            return this.mode == 1 || this.mode == 2;
        }

        /**
         * Codes 1 to 5 map directly; 0 and any other value, e.g. 9 or -1, fall to the default and
         * give None.
         */
        public static StudyRoomMode from(int value) {
            switch (value) {
                case 1:
                    return SelfStudy;
                case 2:
                    return Discuss;
                case 3:
                    return Tutor;
                case 4:
                    return SingleTutor;
                case 5:
                    return GroupTutor;
                default:
                    return None;
            }
        }
    }


    public enum LPFileType {
        @Expose(deserialize = true, serialize = true)
        @SerializedName("0")
        Origin(0),
        @Expose(deserialize = true, serialize = true)
        @SerializedName("1")
        H5(1),
        @Expose(deserialize = true, serialize = true)
        @SerializedName("2")
        Anim(2);
        /**
         * Package-private rather than private, so other code in this package can read the code
         * directly as well as through getType().
         */
        int type;

        LPFileType(int type) {
            this.type = type;
        }

        /**
         * Walks values() in declaration order and returns the first constant whose code matches.
         * With no match, e.g. from(3), it returns null, so callers must check the result before
         * use.
         */
        public static LPFileType from(int type) {
            for (LPFileType filetype : LPFileType.values()) {
                if (filetype.type == type) {
                    return filetype;
                }
            }
            return null;
        }

        public int getType() {
            return type;
        }
    }

    //连接类型
    public enum ZXYBConnectType {
        /**
         * TYPE_BLE is both code 0 and the result for any unrecognised code in from.
         */
        TYPE_BLE(0),
        TYPE_SERIALPORT(1),
        TYPE_USB(2);

        private int type;

        ZXYBConnectType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Overwrites the code on the one shared constant, so the new value is seen by every holder
         * of that constant for the life of the process.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Matches the literal codes 0 to 2 rather than the stored field; any other value, e.g. 7,
         * falls out of the switch and returns TYPE_BLE.
         */
        public static ZXYBConnectType from(int type) {
            switch (type) {
                case 0:
                    return TYPE_BLE;

                case 1:
                    return TYPE_SERIALPORT;

                case 2:
                    return TYPE_USB;

            }
            return TYPE_BLE;
        }

    }

    public enum ZXYBConnectStatus {
        /**
         * The only negative code, -1, marks the unknown state; the remaining codes run 0 to 5 in
         * declaration order.
         */
        CONNECT_STATUS_UNKOWN(-1),
        CONNECT_STATUS_DISCONNECT(0),
        CONNECT_STATUS_SUCCESS(1),
        CONNECT_STATUS_FAIL(2),
        CONNECT_STATUS_CONNECTING(3),
        CONNECT_STATUS_UNIT(4),
        CONNECT_STATUS_SLEEP(5);

        private int type;

        ZXYBConnectStatus(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The default label shares the case -1 branch, so any code outside -1 to 5 gives
         * CONNECT_STATUS_UNKOWN.
         */
        public static ZXYBConnectStatus from(int type) {
            switch (type) {
                case -1:
                default:
                    return CONNECT_STATUS_UNKOWN;
                case 0:
                    return CONNECT_STATUS_DISCONNECT;
                case 1:
                    return CONNECT_STATUS_SUCCESS;
                case 2:
                    return CONNECT_STATUS_FAIL;
                case 3:
                    return CONNECT_STATUS_CONNECTING;
                case 4:
                    return CONNECT_STATUS_UNIT;
                case 5:
                    return CONNECT_STATUS_SLEEP;
            }
        }

    }

    //唱票显示位置
    public static enum LPPosition {
        /**
         * Codes run 1 to 4 clockwise from the top-left corner.
         */
        LEFT_TOP(1),//左上角
        RIGHT_TOP(2),//右上角
        RIGHT_BOTTOM(3),//右下角
        LEFT_BOTTOM(4);//左下角

        private int position;

        LPPosition(int position) {
            this.position = position;
        }

        /**
         * Only 2, 3 and 4 are matched explicitly; 1, 0 and any other value reach the default and
         * give LEFT_TOP.
         */
        public static LPPosition from(int value) {
            switch (value) {
                case 2:
                    return RIGHT_TOP;
                case 3:
                    return RIGHT_BOTTOM;
                case 4:
                    return LEFT_BOTTOM;
                default:
                    return LEFT_TOP;
            }
        }

        public int getPosition() {
            return position;
        }
    }

    //appearance
    public enum LPVideoViewType {
        SURFACE_VIEW,
        TEXTURE_VIEW
    }


    public enum LPQuizCacheStauts {
        /**
         * The serialized strings equal the int codes 1 to 5; there is no from(int), so turning a
         * received value back into a constant goes through Gson.
         */
        @SerializedName("1")
        QUIZ_ADD(1),//新增题目
        @SerializedName("2")
        QUIZ_START(2),//开始答题
        @SerializedName("3")
        QUIZ_END(3),//结束答题
        @SerializedName("4")
        QUIZ_SOLUTION(4),//发布答案
        @SerializedName("5")
        QUIZ_DELETE(5);//删除题目

        private int type;

        LPQuizCacheStauts(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    public enum BonusPointType {
        /**
         * Serialized as "0" to "3", matching the int codes; as with ZXYBConnectType, setType
         * changes the shared constant for every user.
         */
        @SerializedName("0")
        TYPE_ALL(0),//学生列表打赏及连击效果
        @SerializedName("1")
        TYPE_GROUP(1),//仅抽仅小组排名列表
        @SerializedName("2")
        TYPE_MY(2),//学生胜利背景内容显示打赏积分
        @SerializedName("3")
        TYPE_MY_GROUP(3);//学生胜利背景内容显示小组打赏积分

        private int type;

        BonusPointType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    public static enum H5PlayMode {
        None,
        @SerializedName("teach")
        Teach,
        @SerializedName("practice")
        Practice
    }

    public enum CloudRecordStatus {
        /**
         * Codes follow declaration order from 0; this enum has no reverse lookup.
         */
        Stopped(0),
        Recording(1),
        Paused(2);

        int status;

        CloudRecordStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static enum PPTViewType {
        /**
         * Plain enum; its state is carried only by the constant itself, with no numeric code.
         */
        NOT_INIT,//未初始化
        STATIC,//静态ppt
        ANIM//动态ppt
    }

    public static enum PPTEditMode {
        /**
         * Codes 0 to 4 follow declaration order; the trailing comma before the semicolon is legal
         * and leaves room for new modes.
         */
        Normal(0),//默认模式，拖动，切换页，旋转
        SelectMode(1),//进入选择模式
        ShapeMode(2),//进入画矢量模式
        EraserMode(3),//进入擦除模式
        PPTTouchMode(4),//进入PPT内部手势操作模式
        ;

        private int type;

        PPTEditMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Codes are not unique. Rect and RectSolid share 6, Oval and OvalSolid share 7, Triangle and
     * TriangleSolid share 5, StraightLine and DottedLine share 2, and Doodle and Mouse share 1. So
     * getValue() alone cannot tell these pairs apart, which is why no from(int) is offered.
     * Declaration order also differs from code order, so neither ordinal nor position stands for
     * the code.
     */
    public static enum ShapeType {
        StraightLine(2),//直线 code=2
        Arrow(3),//箭头 code=3
        DoubleArrow(4),//双向箭头 code=4
        Rect(6),//矩形 code=6
        Oval(7),//椭圆 code=7
        Triangle(5),//三角形 code=5
        RectSolid(6),//实心矩形 code=6
        OvalSolid(7),//实心椭圆 code=7
        TriangleSolid(5),//实心三角形 code=5
        Text(9),//文字 code=9
        Point(10),//激光笔 code=10
        Bitmap(8),//图片 code=8
        Doodle(1),//涂鸦 code=1
        DottedLine(2),//虚线 code=2
        MarkerDoodle(11),//记号笔涂鸦 code=11
        Mouse(1),//鼠标 code=1
        ;
        private int value;

        ShapeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    public enum LPMediaType {
        /**
         * Video is 0 and Audio is 1; there is no reverse lookup.
         */
        Video(0),
        Audio(1);
        private int type;

        LPMediaType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPResolutionType {
        /**
         * Codes are not ordered by size: the two middle tiers, _360 and _540, were given codes 4
         * and 5, after _1080 at 3. Code order therefore cannot be used to compare resolutions; use
         * getResolutionHeight() instead.
         */
        LOW(0),//320 * 180, 180p
        HIGH(1),//640 * 360, 360p
        _720(2),//1280 * 720, 720p
        _1080(3),//1920 * 1080, 1080p
        _360(4),//480 * 270
        _540(5);//960 * 540

        private int type;

        LPResolutionType(int type) {
            this.type = type;
        }

        public int getTypeValue() {
            return type;
        }

        /**
         * Picks the largest tier whose threshold does not exceed the given height, checking from
         * 1080 down. For example, 600 is below 720 but at least 540, so it returns _540's code 5.
         * The thresholds are not the tiers' own heights: 480 maps to HIGH, whose height is 360,
         * and 360 maps to _360, whose height is 270. Anything below 360, including zero or
         * negative input, gives LOW's code 0.
         */
        public static int getTypeValue(int height) {
            if (height >= 1080) {
                return _1080.type;
            } else if (height >= 720) {
                return _720.type;
            } else if (height >= 540) {
                return _540.type;
            } else if (height >= 480) {
                return HIGH.type;
            } else if (height >= 360) {
                return _360.type;
            } else {
                return LOW.type;
            }
        }

        /**
         * Every constant has its own case, so the default label, shared with LOW, only ever serves
         * LOW; the width method below is built the same way.
         */
        public int getResolutionHeight() {
            switch (this) {
                case HIGH:
                    return 360;
                case _720:
                    return 720;
                case _1080:
                    return 1080;
                case _360:
                    return 270;
                case _540:
                    return 540;
                case LOW:
                default:
                    return 180;
            }
        }

        public int getResolutionWidth() {
            switch (this) {
                case HIGH:
                    return 640;
                case _720:
                    return 1280;
                case _1080:
                    return 1920;
                case _360:
                    return 480;
                case _540:
                    return 960;
                case LOW:
                default:
                    return 320;
            }
        }

        /**
         * 0 and any unrecognised code, e.g. 6 or -1, give LOW, the smallest tier.
         */
        public static LPResolutionType from(int value) {
            switch (value) {
                case 1:
                    return HIGH;
                case 2:
                    return _720;
                case 3:
                    return _1080;
                case 4:
                    return _360;
                case 5:
                    return _540;
                case 0:
                default:
                    return LOW;
            }
        }
    }

    public enum LPLinkType {
        TCP(0),
        UDP(1);
        private int type;

        LPLinkType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Only 1 selects UDP; 0 and every other value give TCP.
         */
        public static LPLinkType from(int value) {
            switch (value) {
                case 1:
                    return UDP;
                case 0:
                default:
                    return TCP;

            }
        }
    }


    public enum LPDeployType {
        /**
         * Codes rise 0 to 2 from test to production; this enum has no reverse lookup.
         */
        Test(0),//测试环境 0
        Beta(1), //公测环境 1
        Product(2); //正式环境 2

        private int type;

        LPDeployType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    public enum LPRoomType {
        /**
         * Codes start at 1; there is no room type for 0.
         */
        Single(1), //	单视频房间 1
        Multi(2), //多媒体房间 2
        SmallGroup(3), //分组房间 3
        NewSmallGroup(4), // 新分组房间 4
        DoubleTeachers(5),//双师房间 5
        OneOnOne(6);
        private int type;

        LPRoomType(int type) {
            this.type = type;
        }

        /**
         * Unknown codes, including 0, fall to the default and give Multi, not Single.
         */
        public static LPRoomType from(int value) {
            switch (value) {
                case 1:
                    return Single;
                case 2:
                    return Multi;
                case 3:
                    return SmallGroup;
                case 4:
                    return NewSmallGroup;
                case 5:
                    return DoubleTeachers;
                case 6:
                    return OneOnOne;
                default:
                    return Multi;
            }
        }

        public int getType() {
            return type;
        }
    }

    public enum LPPPTShowWay {
        SHOW_FULL_SCREEN(0), //满屏展示
        SHOW_COVERED(1); //涂层展示
        private int type;

        LPPPTShowWay(int type) {
            this.type = type;
        }

        /**
         * Values other than 0 and 1 leave the switch without a match and give SHOW_FULL_SCREEN,
         * the same as 0.
         */
        public static LPPPTShowWay from(int value) {
            switch (value) {
                case 0:
                    return SHOW_FULL_SCREEN;
                case 1:
                    return SHOW_COVERED;
            }
            return SHOW_FULL_SCREEN;
        }

        public int getType() {
            return type;
        }
    }


    public enum LPSpeakState {
        @SerializedName("0")
        Free(0),//禁言状态：0 自由发言
        @SerializedName("1")
        Limit(1);// 1禁言
        private int type;

        LPSpeakState(int type) {
            this.type = type;
        }

        /**
         * Any code other than 0 or 1 leaves the switch and returns Limit, so an unrecognised value
         * is treated as restricted rather than free.
         */
        public static LPSpeakState from(int value) {
            switch (value) {
                case 0:
                    return Free;
                case 1:
                    return Limit;
            }
            return Limit;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPForbidChatType {
        TYPE_ALL, //全员禁言
        TYPE_GROUP //全小组禁言
    }

    public enum LPEndType {
        /**
         * Serialized strings equal the int codes 0 to 5, so the Gson form and getType() agree.
         */
        @SerializedName("0")
        PC_HTML(0),//PC_HTML：0
        @SerializedName("1")
        PC_Client(1),// PC_Client：1
        @SerializedName("2")
        PC_H5(2),// PC_H5：2
        @SerializedName("3")
        iOS(3),// iOS：3
        @SerializedName("4")
        Android(4),// Android：4
        @SerializedName("5")
        PC_MAC_Client(5);// PC_MAC_Client：5
        private int type;

        LPEndType(int type) {
            this.type = type;
        }

        /**
         * Codes outside 0 to 5 fall through to PC_HTML, the same constant as code 0.
         */
        public static LPEndType from(int value) {
            switch (value) {
                case 0:
                    return PC_HTML;
                case 1:
                    return PC_Client;
                case 2:
                    return PC_H5;
                case 3:
                    return iOS;
                case 4:
                    return Android;
                case 5:
                    return PC_MAC_Client;
            }
            return PC_HTML;
        }

        public int getType() {
            return type;
        }
    }


    public enum LPUserState {
        @SerializedName("0")
        Online(0),//  用户状态：0在线
        @SerializedName("1")
        Invisible(1);//1隐身
        private int type;

        LPUserState(int type) {
            this.type = type;
        }

        /**
         * Any code other than 1 ends up Online, either through case 0 or the fallback after the
         * switch.
         */
        public static LPUserState from(int value) {
            switch (value) {
                case 0:
                    return Online;
                case 1:
                    return Invisible;
            }
            return Online;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPUserType {
        @Expose(deserialize = true, serialize = true)
        @SerializedName("0")
        Student(0),
        @Expose(deserialize = true, serialize = true)
        @SerializedName("1")
        Teacher(1),

        @Expose(deserialize = true, serialize = true)
        @SerializedName("2")
        Assistant(2),
        @Expose(deserialize = true, serialize = true)
        @SerializedName("3")
        Visitor(3);
        private int type;

        LPUserType(int type) {
            this.type = type;
        }

        /**
         * Unknown codes fall through to Student, the same as code 0, so an unrecognised role gets
         * the student constant.
         */
        public static LPUserType from(int value) {
            switch (value) {
                case 0:
                    return Student;
                case 1:
                    return Teacher;
                case 2:
                    return Assistant;
                case 3:
                    return Visitor;
            }
            return Student;
        }

        public int getType() {
            return type;
        }
    }

    public enum VolumeLevel {
        /**
         * Levels rise with the code, so getLevel() can be compared numerically: NONE is 0 and HIGH
         * is 3.
         */
        NONE(0),
        LOW(1),
        MIDDLE(2),
        HIGH(3);

        private int level;

        VolumeLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public enum VideoDefinition {
        /**
         * Declared from highest to lowest, but from(int) codes run the other way, with 1 for Std
         * up to 5 for _1080P; getType() returns the lower-case label, e.g. "720p".
         */
        _1080P("1080p"),
        _720P("720p"),
        Super("super"),
        High("high"),
        Std("std"),
        Low("low");

        private String type;

        VideoDefinition(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Code 0 returns null, so callers must check for it. Codes 1 to 5 give Std up to _1080P,
         * and any other value, including negatives and 6 or more, gives Low.
         */
        public static VideoDefinition from(int value) {
            switch (value) {
                case 0:
                    return null;
                case 1:
                    return Std;
                case 2:
                    return High;
                case 3:
                    return Super;
                case 4:
                    return _720P;
                case 5:
                    return _1080P;
                default:
                    return Low;
            }
        }
    }

    public static enum LPPlayerAction {
        @SerializedName("add")
        ADD("add"),
        @SerializedName("remove")
        REMOVE("remove"),
        @SerializedName("reposition")
        REPOSITION("reposition"),
        @SerializedName("stick")
        STICK("stick"),
        @SerializedName("max")
        MAX("max"),
        @SerializedName("full")
        FULL("full"),
        @SerializedName("normal")
        NORMAL("normal");

        private String action;

        LPPlayerAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    public enum MediaNetworkQuality {
        /**
         * Lower codes mean better quality: EXCELLENT is 0 and TERRIBLE is 3.
         */
        EXCELLENT(0),
        GOOD(1),
        BAD(2),
        TERRIBLE(3);

        private int quality;

        MediaNetworkQuality(int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }
    }

    public static enum MediaState {
        @SerializedName("0")
        Normal(0),
        @SerializedName("1")
        Unavailable(1),
        @SerializedName("2")
        PermissionDeny(2),
        @SerializedName("3")
        Occupied(3),
        @SerializedName("4")
        Backstage(4),
        @SerializedName("5")
        None(5);
        int state;

        MediaState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public static MediaState from(String state) {
            switch (state) {
                case "0":
                    return Normal;
                case "1":
                    return Unavailable;
                case "2":
                    return PermissionDeny;
                case "3":
                    return Occupied;
                case "4":
                    return Backstage;
                case "5":
                default:
                    return None;
            }
        }
    }

    public enum VoiceType {
        /**
         * VOICE_CALL is 0 and VOICE_MEDIA is 1; there is no reverse lookup.
         */
        VOICE_CALL(0),
        VOICE_MEDIA(1);

        private int voiceType;

        VoiceType(int voiceType) {
            this.voiceType = voiceType;
        }

        public int getVoiceType() {
            return voiceType;
        }
    }

    public enum ComponentType {
        /**
         * Each constant maps to a fixed string id read through getComponentType(); there is no
         * lookup from string back to constant.
         */
        Answerer("tool_answer"),
        Responder("tool_answer_racer"),
        Timer("tool_timer");

        private String componentType;

        ComponentType(String componentType) {
            this.componentType = componentType;
        }

        public String getComponentType() {
            return componentType;
        }
    }

    public static enum TemplateType {
        @SerializedName("elite")
        ELITE("elite"),
        @SerializedName("liveWall")
        LIVE_WALL("liveWall"),
        @SerializedName("doubleCamera")
        DOUBLE_CAMERA("doubleCamera"),
        @SerializedName("video")
        VIDEO("video");

        @SerializedName(value = "template_name", alternate = "name")
        private String templateName;

        public String getTemplateName() {
            return templateName;
        }

        TemplateType(String templateName) {
            this.templateName = templateName;
        }
    }

    public enum SmallClassTemplateType {
        /**
         * Only codes 1 and 3 exist, so any other value has no constant here.
         */
        @SerializedName("1")
        DEFAULT(1),
        @SerializedName("3")
        ONEONONE(3);
        private int type;


        SmallClassTemplateType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static enum LPQuizType {
        /**
         * Codes 1 to 4 double as the serialized strings "1" to "4".
         */
        @SerializedName("1")
        SINGLE_CHOICE(1),//单选
        @SerializedName("2")
        MUlTI_CHOICE(2),//多选
        @SerializedName("3")
        SHORT_QUIZ(3),//简答
        @SerializedName("4")
        JUDGEMENT_QUIZ(4);//判断

        private int type;

        LPQuizType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static enum LPExamQuizType {
        /**
         * EXAM_ONLY is 0 and EXAM_ALL is 1, matching the serialized strings.
         */
        @SerializedName("0")
        EXAM_ONLY(0),//考试统计
        @SerializedName("1")
        EXAM_ALL(1);//考试统计+全部统计

        private int type;

        LPExamQuizType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static enum LPCloudVideoStatus {
        /**
         * Codes 0 to 2 follow declaration order.
         */
        NOT_PLAY(0),//默认状态，未播放
        PLAYING(1),//播放中
        PAUSE(2);//暂停中

        private int status;

        LPCloudVideoStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static enum LPCDNResolution {
        /**
         * ORIGINAL is 0 and HIGH is 1; there is no reverse lookup.
         */
        ORIGINAL(0),//原始
        HIGH(1);

        private int resolution;

        LPCDNResolution(int resolution) {
            this.resolution = resolution;
        }

        public int getResolution() {
            return resolution;
        }
    }

    public static enum LPScreenShareState {
        /**
         * Plain enum with no codes; the trailing comma after ERROR is legal.
         */
        INIT,//初始
        START,//开始
        RESUME,//继续
        PAUSE,//暂停
        STOP,//结束
        ERROR,//错误
    }

    public static enum LPPKStatus {
        /**
         * Codes do not follow declaration order: PK_END is declared last but uses 0, serialized as
         * "0".
         */
        @SerializedName("1")
        PK_START(1),//挑战开始
        @SerializedName("2")
        PK_VOTE(2),//挑战者当选
        @SerializedName("0")
        PK_END(0);//PK结束

        private int status;

        LPPKStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public enum LPDualTeacherInteractionEffect {
        /**
         * The private field name is separate from the built-in name() method: getEffectName()
         * returns "like" while name() returns "LIKE".
         */
        LIKE("like"),
        GOLD("gold"),
        BOMB("bomb"),
        ;

        private String name;

        LPDualTeacherInteractionEffect(String name) {
            this.name = name;
        }

        public String getEffectName() {
            return name;
        }
    }

    public static enum LPShareType {
        /**
         * Codes 1 to 7 follow declaration order; nothing maps to 0.
         */
        LP_SHARE_WECHAT(1),//微信
        LP_SHARE_MOMENTS(2),//朋友圈
        LP_SHARE_SMS(3),//短信
        LP_SHARE_QQ(4),//QQ
        LP_SHARE_QQ_ZONE(5),//QQ空间
        LP_SHARE_WEIBO(6),//微博
        LP_SHARE_LINK(7);//复制链接

        private final int type;

        LPShareType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Codes 1 to 6 map directly; 7 and any other value, including 0 and negatives, reach the
         * default and give LP_SHARE_LINK.
         */
        public static LPShareType from(int type) {
            switch (type) {
                case 1:
                    return LPShareType.LP_SHARE_WECHAT;
                case 2:
                    return LPShareType.LP_SHARE_MOMENTS;
                case 3:
                    return LPShareType.LP_SHARE_SMS;
                case 4:
                    return LPShareType.LP_SHARE_QQ;
                case 5:
                    return LPShareType.LP_SHARE_QQ_ZONE;
                case 6:
                    return LPShareType.LP_SHARE_WEIBO;
                default:
                    return LPShareType.LP_SHARE_LINK;
            }
        }
    }
}
