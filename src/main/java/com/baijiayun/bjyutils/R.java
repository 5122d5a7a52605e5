package com.baijiayun.bjyutils;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099865;
        public static final int purple_200 = 2131100143;
        public static final int purple_500 = 2131100144;
        public static final int purple_700 = 2131100145;
        public static final int teal_200 = 2131100168;
        public static final int teal_700 = 2131100169;
        public static final int white = 2131100187;

        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820578;
        public static final int bjy_util_screen_type;

        static {
            bjy_util_screen_type = 2131821334;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Bjyutils = 2131886609;

        private style() {
        }
    }
}
