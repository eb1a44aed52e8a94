package com.renvevia.android;

public final class R {
    public static final class attr {
        public static final int xnkv_deleteBackgroundColor = 0x7f04026b;
        public static final int xnkv_deleteDrawable = 0x7f04026c;
        public static final int xnkv_deleteHeight = 0x7f04026d;
        public static final int xnkv_deleteWidth = 0x7f04026e;
    }

    public static final class styleable {
        public static final int[] RenveViaView = new int[]{attr.xnkv_deleteBackgroundColor, attr.xnkv_deleteDrawable, attr.xnkv_deleteHeight, attr.xnkv_deleteWidth};
        public static final int RenveViaView_xnkv_deleteBackgroundColor = 0x00000000;
        public static final int RenveViaView_xnkv_deleteDrawable = 0x00000001;
        public static final int RenveViaView_xnkv_deleteHeight = 0x00000002;
        public static final int RenveViaView_xnkv_deleteWidth = 0x00000003;
    }

    public static final class xml {
        public static final int keyboard_number = 0x7f110000;
    }
}
