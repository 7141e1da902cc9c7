package com.callevex.allgames;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action_search = 2131296323;
        public static final int adView = 2131296327;
        public static final int app_bar_main = 2131296340;
        public static final int appbar = 2131296341;
        public static final int btnLayout = 2131296365;
        public static final int dialogMsg = 2131296419;
        public static final int dialogTitle = 2131296420;
        public static final int drawer_layout = 2131296437;
        public static final int editTextLayout = 2131296443;
        public static final int errorLayout = 2131296451;
        public static final int gameImg = 2131296472;
        public static final int gameList = 2131296473;
        public static final int gameNameTv = 2131296474;
        public static final int imageView = 2131296498;
        public static final int item_game = 2131296506;
        public static final int ivImage = 2131296508;
        public static final int iv_cancel_icon = 2131296509;
        public static final int middleBtn = 2131296548;
        public static final int negativeBtn = 2131296589;
        public static final int noOfflineGame = 2131296593;
        public static final int positiveBtn = 2131296621;
        public static final int progressBar = 2131296624;
        public static final int progressBarLayout = 2131296625;
        public static final int progressbar = 2131296628;
        public static final int recycler_view = 2131296632;
        public static final int searchEditText = 2131296651;
        public static final int squareImageView = 2131296688;
        public static final int swipeRefreshLayout = 2131296704;
        public static final int textView = 2131296726;
        public static final int timerText = 2131296737;
        public static final int toolbar = 2131296742;
        public static final int tvName = 2131296754;
        public static final int web = 2131296769;

        private id() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int applovin_banner_height = 2131099732;
        public static final int fab_margin = 2131099797;
        public static final int gnt_ad_indicator_height = 2131099801;
        public static final int gnt_ad_indicator_text_size = 2131099802;
        public static final int gnt_ad_indicator_top_margin = 2131099803;
        public static final int gnt_ad_indicator_width = 2131099804;
        public static final int gnt_default_margin = 2131099805;
        public static final int gnt_no_margin = 2131099806;
        public static final int gnt_no_size = 2131099807;
        public static final int gnt_small_margin = 2131099808;
        public static final int gnt_text_size_small = 2131099809;
        public static final int img_compact_height = 2131099817;
        public static final int img_compact_width = 2131099818;
        public static final int item_offset = 2131099819;
        public static final int nav_header_height = 2131100262;
        public static final int nav_header_vertical_spacing = 2131100263;
        public static final int spacing_medium = 2131100279;
        public static final int spacing_shimmer_default = 2131100280;
        public static final int spacing_small = 2131100281;
        public static final int spacing_xxlarge = 2131100282;
        public static final int text_content_sub_title_size = 2131100283;
        public static final int text_content_title_size = 2131100284;
        public static final int text_sub_title_size = 2131100285;
        public static final int text_title_size = 2131100286;

        private dimen() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ic_action_menu = 2131165336;
        public static final int ic_baseline_arrow = 2131165337;
        public static final int ic_cancel = 2131165338;
        public static final int ic_close = 2131165340;
        public static final int ic_launcher_background = 2131165342;
        public static final int ic_launcher_foreground = 2131165343;
        public static final int ic_loading = 2131165344;
        public static final int ic_search = 2131165352;
        public static final int ic_star = 2131165353;
        public static final int ic_tick = 2131165354;
        public static final int ic_wifi = 2131165355;
        public static final int logo = 2131165356;
        public static final int logo_tr = 2131165357;
        public static final int shape_round_20 = 2131165426;
        public static final int shape_round_corner = 2131165427;
        public static final int shape_round_tabs = 2131165428;

        private drawable() {
        }
    }

    public static final class color {
        public static final int back = 2131034141;
        public static final int bgMain = 2131034146;
        public static final int black = 2131034147;
        public static final int card_bg = 2131034160;
        public static final int colorAccent = 2131034165;
        public static final int colorBackgroundDark = 2131034166;
        public static final int colorBackgroundLight = 2131034167;
        public static final int colorPrimary = 2131034168;
        public static final int colorPrimaryDark = 2131034169;
        public static final int colorWhite = 2131034170;
        public static final int colorloader = 2131034171;
        public static final int green = 2131034229;
        public static final int grey = 2131034230;
        public static final int grey_blue = 2131034231;
        public static final int ic_launcher_background = 2131034234;
        public static final int lightBlack = 2131034235;
        public static final int pic_border = 2131034724;
        public static final int purple_200 = 2131034733;
        public static final int purple_500 = 2131034734;
        public static final int purple_700 = 2131034735;
        public static final int red = 2131034736;
        public static final int teal_200 = 2131034749;
        public static final int teal_700 = 2131034750;
        public static final int textColor = 2131034751;
        public static final int white = 2131034754;

        private color() {
        }
    }

    public static final class layout {
        public static final int basketball_game_i = 2131492892;
        public static final int basketball_game_play = 2131492893;
        public static final int dialog_exit = 2131492912;
        public static final int dialog_rate = 2131492913;
        public static final int home_fragment = 2131492914;
        public static final int home_layout = 2131492915;
        public static final int main_activity = 2131492920;
        public static final int offline_activity = 2131492971;
        public static final int splash_activity = 2131492975;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131623936;

        private menu() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    public static final class string {
        public static final int action_search = 2131886107;
        public static final int all_games = 2131886108;
        public static final int app_id = 2131886110;
        public static final int app_name = 2131886111;
        public static final int banner = 2131886113;
        public static final int cancel_text = 2131886120;
        public static final int categories = 2131886121;
        public static final int continue_text = 2131886144;
        public static final int error = 2131886146;
        public static final int error_game_loading = 2131886148;
        public static final int exit_game = 2131886150;
        public static final int exit_game_info = 2131886151;
        public static final int firebase_database_url = 2131886155;
        public static final int games = 2131886156;
        public static final int gcm_defaultSenderId = 2131886157;
        public static final int google_api_key = 2131886158;
        public static final int google_app_id = 2131886159;
        public static final int google_crash_reporting_api_key = 2131886160;
        public static final int google_storage_bucket = 2131886161;
        public static final int inter = 2131886164;
        public static final int navigation_drawer_close = 2131886262;
        public static final int navigation_drawer_open = 2131886263;
        public static final int no_internet_connection = 2131886264;
        public static final int no_internet_info = 2131886265;
        public static final int no_internet_info_two = 2131886266;
        public static final int no_wallpaper_found = 2131886267;
        public static final int offline = 2131886268;
        public static final int popular = 2131886281;
        public static final int project_id = 2131886282;
        public static final int rate_later = 2131886283;
        public static final int rate_us = 2131886284;
        public static final int rate_us_info = 2131886285;
        public static final int rate_yes = 2131886286;
        public static final int search = 2131886294;
        public static final int whoops = 2131886297;
        public static final int y_kleniyor = 2131886298;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_NoActionBar = 2131951623;
        public static final int DialogButton = 2131951890;
        public static final int Menu_icon = 2131951910;
        public static final int Menu_text = 2131951911;
        public static final int Theme_Game = 2131952133;
        public static final int Theme_Game_AppBarOverlay = 2131952134;
        public static final int Theme_Game_PopupOverlay = 2131952135;
        public static final int ToolbarTheme = 2131952315;
        public static final int roundedCornersImageView = 2131952675;

        private style() {
        }
    }

    public static final class font {
        public static final int bold = 2131230720;
        public static final int custom_font = 2131230721;
        public static final int poppinsmedium = 2131230722;
        public static final int poppinsregular = 2131230723;
        public static final int poppinssemibold = 2131230724;
        public static final int regular = 2131230725;

        private font() {
        }
    }
}
