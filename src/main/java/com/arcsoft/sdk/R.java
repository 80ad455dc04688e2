package com.arcsoft.sdk;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f0f00b3;
    }
    public static final class drawable {
        public static final int checkbox = 0x7f08006e;
        public static final int bg_vertical_seekbar_thumb = 0x7f080066;
        public static final int bg_vertical_seekbar_progress = 0x7f080064;
        public static final int bgxml_checkbox = 0x7f080067;
        public static final int bg_checkbox_checker = 0x7f08005e;
        public static final int bg_seekbar_thumb = 0x7f080063;
        public static final int ic_launcher = 0x7f080234;
        public static final int progress = 0x7f0802a9;
        public static final int bg_seekbar_progress = 0x7f080061;
        public static final int bg_checkbox_box = 0x7f08005d;
        public static final int bg_seekbar_secondary = 0x7f080062;
        public static final int bg_vertical_seekbar_secondary = 0x7f080065;
    }
    public static final class id {
        public static final int textView = 0x7f0904c0;
        public static final int id_tvTitle = 0x7f090299;
        public static final int hlistView = 0x7f09016a;
        public static final int LinearLayout2 = 0x7f090008;
        public static final int button2 = 0x7f090084;
        public static final int imageView1 = 0x7f090338;
        public static final int LinearLayout1 = 0x7f090007;
        public static final int imageView = 0x7f090337;
        public static final int textView1 = 0x7f0904c1;
        public static final int glsurfaceView = 0x7f090158;
        public static final int button1 = 0x7f090083;
        public static final int editview = 0x7f0900f8;
        public static final int extimageview = 0x7f090113;
        public static final int surfaceView = 0x7f0904a2;
    }
    public static final class attr {
        public static final int itemOffsetLeft = 0x7f0400dc;
        public static final int dividerHeight = 0x7f040087;
        public static final int itemAlineBottom = 0x7f0400d8;
        public static final int itemOffsetTop = 0x7f0400dd;
        public static final int itemCenter = 0x7f0400da;
        public static final int listSelector = 0x7f0400fa;
    }
    public static final class color {
        public static final int colorPrimary = 0x7f060066;
        public static final int colorAccent = 0x7f060065;
        public static final int colorPrimaryDark = 0x7f060067;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
    }
    public static final class layout {
        public static final int activity_register = 0x7f0b001d;
        public static final int main_test = 0x7f0b0157;
        public static final int item_sample = 0x7f0b0149;
        public static final int activity_camera = 0x7f0b001b;
        public static final int dialog_register = 0x7f0b00e2;
    }
    public static final class styleable {
        public static final int[] HCSListView = { 0x7f0400d8, 0x7f0400da, 0x7f0400dc, 0x7f0400dd };
        public static final int[] HListView = { 0x7f040087, 0x7f0400fa };
        public static final int HCSListView_itemAlineBottom = 0x0;
        public static final int HCSListView_itemCenter = 0x1;
        public static final int HCSListView_itemOffsetLeft = 0x2;
        public static final int HCSListView_itemOffsetTop = 0x3;
        public static final int HListView_dividerHeight = 0x0;
        public static final int HListView_listSelector = 0x1;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f10000e;
        public static final int VerticalSeekBar = 0x7f100139;
        public static final int AppTheme = 0x7f10000f;
        public static final int CustomCheckBox = 0x7f1000ac;
    }
}
