package com.melrania.yaoling;

public final class R {

    public static final class color {
        public static final int bgalpha = 2130771968;
        public static final int colorAccent = 2130771969;
        public static final int colorPrimary = 2130771970;
        public static final int colorPrimaryDark = 2130771971;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130837504;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2130903040;
        public static final int ouni_loading_01 = 2130903041;
        public static final int ouni_loading_02 = 2130903042;
        public static final int ouni_loading_03 = 2130903043;
        public static final int ouni_loading_04 = 2130903044;
        public static final int ouni_loading_05 = 2130903045;
        public static final int ouni_loading_06 = 2130903046;
        public static final int ouni_loading_07 = 2130903047;
        public static final int ouni_loading_08 = 2130903048;
        public static final int ouni_loading_09 = 2130903049;
        public static final int ouni_updata_background = 2130903050;
        public static final int ouni_updata_bt = 2130903051;
        public static final int ouni_updata_icon = 2130903052;
        public static final int ouni_updata_loading = 2130903053;
        public static final int ouni_updata_loading1 = 2130903054;
        public static final int ouni_updata_loading2 = 2130903055;
        public static final int ouni_upload_loading = 2130903056;
        public static final int ouni_upload_loading_bg = 2130903057;
        public static final int x5webview_progress_dialog_img = 2130903058;
        public static final int x5webview_progress_dialog_img_drawable = 2130903059;

        private drawable() {
        }
    }

    public static final class id {
        public static final int center_layout = 2130968576;
        public static final int dialog_view = 2130968577;
        public static final int loadProgressBar = 2130968578;
        public static final int ouni_auth_bottom_tip1 = 2130968579;
        public static final int ouni_auth_bottom_tip2 = 2130968580;
        public static final int ouni_auth_bottom_tip3 = 2130968581;
        public static final int ouni_auth_bottom_tip4 = 2130968582;
        public static final int ouni_auth_logo = 2130968583;
        public static final int ouni_auth_logolayout = 2130968584;
        public static final int ouni_auth_rootlayout = 2130968585;
        public static final int ouni_auth_tip1 = 2130968586;
        public static final int ouni_auth_tip2 = 2130968587;
        public static final int ouni_auth_tip3 = 2130968588;
        public static final int ouni_auth_tip4 = 2130968589;
        public static final int ouni_auth_tiplayout = 2130968590;
        public static final int ouni_auth_tiplayout_bottom = 2130968591;
        public static final int ouni_updata_content = 2130968592;
        public static final int ouni_updata_download = 2130968593;
        public static final int ouni_updata_loading_img = 2130968594;
        public static final int ouni_updata_real = 2130968595;
        public static final int ouni_updata_speed = 2130968596;
        public static final int ouni_updata_sum = 2130968597;
        public static final int ouni_upload_loading_iv = 2130968598;
        public static final int ouni_upload_loading_llay = 2130968599;
        public static final int ouni_upload_loading_tv = 2130968600;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_x5webview = 2131034112;
        public static final int ouni_auth_layout = 2131034113;
        public static final int ouni_updata_layout = 2131034114;
        public static final int ouni_upload_loading_view = 2131034115;
        public static final int x5webview_dialog_webviewprogress = 2131034116;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131099648;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int x5webview_loading_style = 2131165186;

        private style() {
        }
    }

    public static final class xml {
        public static final int ouni_file_paths = 2131230720;

        private xml() {
        }
    }

    private R() {
    }
}
