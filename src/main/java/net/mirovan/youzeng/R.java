package net.mirovan.youzeng;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int alpha_to_one = 0x7f01000c;
        public static final int alpha_to_zero = 0x7f01000d;
        public static final int fade_in = 0x7f010020;
        public static final int fade_out = 0x7f010021;
        public static final int splash = 0x7f01003a;
        public static final int top_in = 0x7f01003b;
        public static final int top_out = 0x7f01003c;

        private anim() {
        }
    }

    public static final class color {
        public static final int alpha_05_black = 0x7f05001b;
        public static final int alpha_05_white = 0x7f05001c;
        public static final int alpha_10_black = 0x7f05001d;
        public static final int alpha_10_white = 0x7f05001e;
        public static final int alpha_15_black = 0x7f05001f;
        public static final int alpha_15_white = 0x7f050020;
        public static final int alpha_20_black = 0x7f050021;
        public static final int alpha_20_white = 0x7f050022;
        public static final int alpha_25_black = 0x7f050023;
        public static final int alpha_25_white = 0x7f050024;
        public static final int alpha_30_black = 0x7f050025;
        public static final int alpha_30_white = 0x7f050026;
        public static final int alpha_35_black = 0x7f050027;
        public static final int alpha_35_white = 0x7f050028;
        public static final int alpha_40_black = 0x7f050029;
        public static final int alpha_40_white = 0x7f05002a;
        public static final int alpha_45_black = 0x7f05002b;
        public static final int alpha_45_white = 0x7f05002c;
        public static final int alpha_50_black = 0x7f05002d;
        public static final int alpha_50_white = 0x7f05002e;
        public static final int alpha_55_black = 0x7f05002f;
        public static final int alpha_55_white = 0x7f050030;
        public static final int alpha_60_black = 0x7f050031;
        public static final int alpha_60_white = 0x7f050032;
        public static final int alpha_65_black = 0x7f050033;
        public static final int alpha_65_white = 0x7f050034;
        public static final int alpha_70_black = 0x7f050035;
        public static final int alpha_70_white = 0x7f050036;
        public static final int alpha_75_black = 0x7f050037;
        public static final int alpha_75_white = 0x7f050038;
        public static final int alpha_80_black = 0x7f050039;
        public static final int alpha_80_white = 0x7f05003a;
        public static final int alpha_85_black = 0x7f05003b;
        public static final int alpha_85_white = 0x7f05003c;
        public static final int alpha_90_black = 0x7f05003d;
        public static final int alpha_90_white = 0x7f05003e;
        public static final int alpha_95_black = 0x7f05003f;
        public static final int alpha_95_white = 0x7f050040;
        public static final int black = 0x7f050047;
        public static final int button_text_color = 0x7f050059;
        public static final int card_view_bg_color = 0x7f05005a;
        public static final int colorAccent = 0x7f050060;
        public static final int colorPrimary = 0x7f050061;
        public static final int colorPrimaryDark = 0x7f050062;
        public static final int gold = 0x7f050091;
        public static final int gray = 0x7f050092;
        public static final int green = 0x7f050093;
        public static final int grey = 0x7f050094;
        public static final int grey200 = 0x7f050095;
        public static final int grey300 = 0x7f050096;
        public static final int grey400 = 0x7f050097;
        public static final int grey500 = 0x7f050098;
        public static final int grey600 = 0x7f050099;
        public static final int grey700 = 0x7f05009a;
        public static final int grey800 = 0x7f05009b;
        public static final int gun_text_color = 0x7f05009c;
        public static final int orange = 0x7f0500f6;
        public static final int pink = 0x7f0500f7;
        public static final int purple = 0x7f050100;
        public static final int red = 0x7f05012d;
        public static final int tab_unselect = 0x7f05013a;
        public static final int textColorPrimaryDark = 0x7f05013d;
        public static final int textColorPrimaryLight = 0x7f05013e;
        public static final int textColorPrimaryLightDark = 0x7f05013f;
        public static final int toolbarBackground = 0x7f050140;
        public static final int transparent = 0x7f050143;
        public static final int white = 0x7f050144;
        public static final int windowBackground = 0x7f050145;
        public static final int yellow = 0x7f050146;

        private color() {
        }
    }

    public static final class dimen {
        public static final int big_large_text = 0x7f060053;
        public static final int big_medium_text = 0x7f060054;
        public static final int big_small_text = 0x7f060055;
        public static final int bottombar_height = 0x7f060056;
        public static final int bottombar_wechat_height = 0x7f060057;
        public static final int dp24 = 0x7f060096;
        public static final int dp_0 = 0x7f060097;
        public static final int dp_1 = 0x7f060098;
        public static final int dp_10 = 0x7f060099;
        public static final int dp_100 = 0x7f06009a;
        public static final int dp_110 = 0x7f06009b;
        public static final int dp_12 = 0x7f06009c;
        public static final int dp_120 = 0x7f06009d;
        public static final int dp_130 = 0x7f06009e;
        public static final int dp_14 = 0x7f06009f;
        public static final int dp_140 = 0x7f0600a0;
        public static final int dp_150 = 0x7f0600a1;
        public static final int dp_16 = 0x7f0600a2;
        public static final int dp_160 = 0x7f0600a3;
        public static final int dp_18 = 0x7f0600a4;
        public static final int dp_180 = 0x7f0600a5;
        public static final int dp_2 = 0x7f0600a6;
        public static final int dp_20 = 0x7f0600a7;
        public static final int dp_200 = 0x7f0600a8;
        public static final int dp_22 = 0x7f0600a9;
        public static final int dp_220 = 0x7f0600aa;
        public static final int dp_24 = 0x7f0600ab;
        public static final int dp_250 = 0x7f0600ac;
        public static final int dp_26 = 0x7f0600ad;
        public static final int dp_260 = 0x7f0600ae;
        public static final int dp_28 = 0x7f0600af;
        public static final int dp_290 = 0x7f0600b0;
        public static final int dp_3 = 0x7f0600b1;
        public static final int dp_30 = 0x7f0600b2;
        public static final int dp_300 = 0x7f0600b3;
        public static final int dp_32 = 0x7f0600b4;
        public static final int dp_34 = 0x7f0600b5;
        public static final int dp_36 = 0x7f0600b6;
        public static final int dp_38 = 0x7f0600b7;
        public static final int dp_4 = 0x7f0600b8;
        public static final int dp_40 = 0x7f0600b9;
        public static final int dp_400 = 0x7f0600ba;
        public static final int dp_42 = 0x7f0600bb;
        public static final int dp_44 = 0x7f0600bc;
        public static final int dp_46 = 0x7f0600bd;
        public static final int dp_48 = 0x7f0600be;
        public static final int dp_5 = 0x7f0600bf;
        public static final int dp_50 = 0x7f0600c0;
        public static final int dp_500 = 0x7f0600c1;
        public static final int dp_52 = 0x7f0600c2;
        public static final int dp_54 = 0x7f0600c3;
        public static final int dp_56 = 0x7f0600c4;
        public static final int dp_58 = 0x7f0600c5;
        public static final int dp_6 = 0x7f0600c6;
        public static final int dp_60 = 0x7f0600c7;
        public static final int dp_600 = 0x7f0600c8;
        public static final int dp_64 = 0x7f0600c9;
        public static final int dp_66 = 0x7f0600ca;
        public static final int dp_7 = 0x7f0600cb;
        public static final int dp_70 = 0x7f0600cc;
        public static final int dp_700 = 0x7f0600cd;
        public static final int dp_72 = 0x7f0600ce;
        public static final int dp_73 = 0x7f0600cf;
        public static final int dp_75 = 0x7f0600d0;
        public static final int dp_8 = 0x7f0600d1;
        public static final int dp_80 = 0x7f0600d2;
        public static final int dp_800 = 0x7f0600d3;
        public static final int dp_82 = 0x7f0600d4;
        public static final int dp_86 = 0x7f0600d5;
        public static final int dp_88 = 0x7f0600d6;
        public static final int dp_90 = 0x7f0600d7;
        public static final int edge = 0x7f0600d8;
        public static final int gap = 0x7f0600dc;
        public static final int grid = 0x7f0600dd;
        public static final int large_text = 0x7f0600e8;
        public static final int medium_text = 0x7f06010c;
        public static final int micro_text = 0x7f06010d;
        public static final int one_dp = 0x7f0601e0;
        public static final int one_px = 0x7f0601e1;
        public static final int small_text = 0x7f0601f7;
        public static final int text_size_10 = 0x7f060205;
        public static final int text_size_11 = 0x7f060206;
        public static final int text_size_12 = 0x7f060207;
        public static final int text_size_13 = 0x7f060208;
        public static final int text_size_14 = 0x7f060209;
        public static final int text_size_15 = 0x7f06020a;
        public static final int text_size_16 = 0x7f06020b;
        public static final int text_size_17 = 0x7f06020c;
        public static final int text_size_18 = 0x7f06020d;
        public static final int text_size_19 = 0x7f06020e;
        public static final int text_size_20 = 0x7f06020f;
        public static final int text_size_21 = 0x7f060210;
        public static final int text_size_22 = 0x7f060211;
        public static final int text_size_23 = 0x7f060212;
        public static final int text_size_24 = 0x7f060213;
        public static final int text_size_25 = 0x7f060214;
        public static final int text_size_26 = 0x7f060215;
        public static final int text_size_27 = 0x7f060216;
        public static final int text_size_28 = 0x7f060217;
        public static final int text_size_29 = 0x7f060218;
        public static final int text_size_30 = 0x7f060219;
        public static final int text_size_31 = 0x7f06021a;
        public static final int text_size_32 = 0x7f06021b;
        public static final int text_size_34 = 0x7f06021c;
        public static final int text_size_36 = 0x7f06021d;
        public static final int text_size_38 = 0x7f06021e;
        public static final int text_size_40 = 0x7f06021f;
        public static final int text_size_42 = 0x7f060220;
        public static final int text_size_44 = 0x7f060221;
        public static final int text_size_46 = 0x7f060222;
        public static final int text_size_48 = 0x7f060223;
        public static final int text_size_5 = 0x7f060224;
        public static final int text_size_50 = 0x7f060225;
        public static final int text_size_6 = 0x7f060226;
        public static final int text_size_7 = 0x7f060227;
        public static final int text_size_8 = 0x7f060228;
        public static final int text_size_9 = 0x7f060229;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int actionbar_shadow_up = 0x7f070056;
        public static final int back_btn = 0x7f070059;
        public static final int buy_btn_bg = 0x7f070064;
        public static final int common_filter_arrow_down = 0x7f070065;
        public static final int common_filter_arrow_up = 0x7f070066;
        public static final int gun_bg = 0x7f070070;
        public static final int ic_launcher_background = 0x7f070073;
        public static final int ic_launcher_foreground = 0x7f070074;
        public static final int label_background = 0x7f070079;
        public static final int layer_filter_checked = 0x7f07007a;
        public static final int layer_filter_unchecked = 0x7f07007b;
        public static final int level_filter = 0x7f07007c;
        public static final int login_btn = 0x7f07007d;
        public static final int mine_bg = 0x7f070088;
        public static final int mine_member_bg = 0x7f070089;
        public static final int mine_member_btn_bg = 0x7f07008a;
        public static final int oil_bg = 0x7f0700a2;
        public static final int selector_filter_left = 0x7f0700c4;
        public static final int selector_tv_filter = 0x7f0700c5;
        public static final int yellow_btn_bg = 0x7f0700c9;

        private drawable() {
        }
    }

    public static final class id {
        public static final int account_et = 0x7f080034;
        public static final int address_tv = 0x7f08004c;
        public static final int alipay_tv = 0x7f08004f;
        public static final int balance_tv = 0x7f08005e;
        public static final int bottomBar = 0x7f080066;
        public static final int buy_btn = 0x7f08006d;
        public static final int common_toolbar = 0x7f080086;
        public static final int common_toolbar_left_image_view = 0x7f080087;
        public static final int common_toolbar_left_logo_image_view = 0x7f080088;
        public static final int common_toolbar_right_button = 0x7f080089;
        public static final int common_toolbar_text_view = 0x7f08008a;
        public static final int coupon_image = 0x7f080095;
        public static final int coupon_image_1 = 0x7f080096;
        public static final int coupon_image_2 = 0x7f080097;
        public static final int coupon_image_3 = 0x7f080098;
        public static final int coupon_image_4 = 0x7f080099;
        public static final int coupon_image_5 = 0x7f08009a;
        public static final int coupon_image_6 = 0x7f08009b;
        public static final int coupon_image_7 = 0x7f08009c;
        public static final int coupon_image_8 = 0x7f08009d;
        public static final int coupon_image_9 = 0x7f08009e;
        public static final int coupon_iv = 0x7f08009f;
        public static final int data_list = 0x7f0800a5;
        public static final int data_list_2 = 0x7f0800a6;
        public static final int description_tv = 0x7f0800ae;
        public static final int dic_sp = 0x7f0800b5;
        public static final int discount_price_tv = 0x7f0800bc;
        public static final int discount_tv = 0x7f0800bd;
        public static final int distance_tv = 0x7f0800c0;
        public static final int dropDownMenu = 0x7f0800c9;
        public static final int edit_iv = 0x7f0800cf;
        public static final int fixedTabIndicator = 0x7f0800e4;
        public static final int fl_container = 0x7f0800e5;
        public static final int gas_iv = 0x7f0800eb;
        public static final int go_btn = 0x7f0800ef;
        public static final int head_iv = 0x7f0800fe;
        public static final int item_iv = 0x7f080115;
        public static final int item_title = 0x7f080116;
        public static final int label_tv = 0x7f08011a;
        public static final int login_btn = 0x7f08012c;
        public static final int login_lyt = 0x7f08012d;
        public static final int lv_left = 0x7f08012e;
        public static final int lv_right = 0x7f08012f;
        public static final int lyt_100 = 0x7f080130;
        public static final int lyt_200 = 0x7f080131;
        public static final int lyt_500 = 0x7f080132;
        public static final int mFilterContentView = 0x7f080133;
        public static final int mark_price_tv = 0x7f080134;
        public static final int member_income_btn = 0x7f08014b;
        public static final int member_income_tv = 0x7f08014c;
        public static final int member_right_btn = 0x7f08014d;
        public static final int member_right_tv = 0x7f08014e;
        public static final int member_vouchers_btn = 0x7f08014f;
        public static final int member_vouchers_tv = 0x7f080150;
        public static final int mine_lyt = 0x7f080153;
        public static final int mobile_et = 0x7f080156;
        public static final int name_btn = 0x7f080176;
        public static final int name_et = 0x7f080177;
        public static final int name_tv = 0x7f080178;
        public static final int notice_tv = 0x7f080186;
        public static final int oil_name_tv = 0x7f08018b;
        public static final int password_et = 0x7f080198;
        public static final int payment_tv = 0x7f08019c;
        public static final int phone_tv = 0x7f08019f;
        public static final int quan1_1_tv = 0x7f0801be;
        public static final int quan1_2_tv2 = 0x7f0801bf;
        public static final int quan1_iv = 0x7f0801c0;
        public static final int quan2_1_tv = 0x7f0801c1;
        public static final int quan2_2_tv2 = 0x7f0801c2;
        public static final int quan2_iv = 0x7f0801c3;
        public static final int quan3_1_tv = 0x7f0801c4;
        public static final int quan3_2_tv2 = 0x7f0801c5;
        public static final int quan3_iv = 0x7f0801c6;
        public static final int refresh_btn = 0x7f0801ca;
        public static final int refresh_lyt = 0x7f0801cb;
        public static final int register_btn = 0x7f0801cc;
        public static final int setting_ib = 0x7f0801eb;
        public static final int splash_app_logo_text_view = 0x7f0801fd;
        public static final int splash_app_name_text_view = 0x7f0801fe;
        public static final int splash_copyright_text_view = 0x7f0801ff;
        public static final int splash_image_image_view = 0x7f080200;
        public static final int splash_slogan_text_view = 0x7f080201;
        public static final int splash_version_name_text_view = 0x7f080202;
        public static final int submit_btn = 0x7f080217;
        public static final int team_tv = 0x7f080228;
        public static final int time_tv = 0x7f08023f;
        public static final int top_up_btn = 0x7f080246;
        public static final int top_up_et = 0x7f080247;
        public static final int tv_item_filter = 0x7f080251;
        public static final int web = 0x7f080265;
        public static final int welcome_tv = 0x7f080266;
        public static final int withdrawal_btn = 0x7f080269;
        public static final int withdrawal_et = 0x7f08026a;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_buy = 0x7f0b001c;
        public static final int activity_buy_small = 0x7f0b001d;
        public static final int activity_coupon = 0x7f0b001e;
        public static final int activity_gas_detail = 0x7f0b001f;
        public static final int activity_login = 0x7f0b0020;
        public static final int activity_main = 0x7f0b0021;
        public static final int activity_oil_order = 0x7f0b0022;
        public static final int activity_pay_web = 0x7f0b0023;
        public static final int activity_register = 0x7f0b0024;
        public static final int activity_setting = 0x7f0b0025;
        public static final int activity_splash = 0x7f0b0026;
        public static final int activity_top_up = 0x7f0b0027;
        public static final int activity_withdrawal = 0x7f0b0028;
        public static final int common_toolbar = 0x7f0b002a;
        public static final int fragment_cytsszt_web = 0x7f0b003b;
        public static final int fragment_gas_station_list = 0x7f0b003c;
        public static final int fragment_mine = 0x7f0b003d;
        public static final int header_gas_detail = 0x7f0b003e;
        public static final int item_drop = 0x7f0b003f;
        public static final int item_gas = 0x7f0b0040;
        public static final int item_gun = 0x7f0b0041;
        public static final int item_mine = 0x7f0b0042;
        public static final int item_oil = 0x7f0b0043;
        public static final int item_oil_order = 0x7f0b0044;
        public static final int item_select = 0x7f0b0045;
        public static final int lv_item_filter = 0x7f0b0046;
        public static final int merge_filter_list = 0x7f0b0055;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int back = 0x7f0c0000;
        public static final int back_click = 0x7f0c0001;
        public static final int coupon_image_1 = 0x7f0c0002;
        public static final int coupon_image_2 = 0x7f0c0003;
        public static final int coupon_image_3 = 0x7f0c0004;
        public static final int coupon_image_4 = 0x7f0c0005;
        public static final int coupon_image_5 = 0x7f0c0006;
        public static final int coupon_image_6 = 0x7f0c0007;
        public static final int coupon_image_7 = 0x7f0c0008;
        public static final int coupon_image_8 = 0x7f0c0009;
        public static final int coupon_image_9 = 0x7f0c000a;
        public static final int coupon_logo = 0x7f0c000b;
        public static final int distance_bg = 0x7f0c000c;
        public static final int home1 = 0x7f0c000d;
        public static final int home2 = 0x7f0c000e;
        public static final int home3 = 0x7f0c000f;
        public static final int home4 = 0x7f0c0010;
        public static final int ic_launcher = 0x7f0c0011;
        public static final int ic_launcher_round = 0x7f0c0012;
        public static final int logo = 0x7f0c0013;
        public static final int mine1 = 0x7f0c0014;
        public static final int mine2 = 0x7f0c0015;
        public static final int mine3 = 0x7f0c0016;
        public static final int mine4 = 0x7f0c0017;
        public static final int mine5 = 0x7f0c0018;
        public static final int mine6 = 0x7f0c0019;
        public static final int mine7 = 0x7f0c001a;
        public static final int quan1 = 0x7f0c001b;
        public static final int quan2 = 0x7f0c001c;
        public static final int quan3 = 0x7f0c001d;
        public static final int refresh_button = 0x7f0c001e;
        public static final int setting = 0x7f0c001f;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account = 0x7f0d001b;
        public static final int app_name = 0x7f0d001c;
        public static final int cancel = 0x7f0d0024;
        public static final int code_error = 0x7f0d002a;
        public static final int confirm = 0x7f0d002b;
        public static final int delete = 0x7f0d002c;
        public static final int description_login = 0x7f0d002d;
        public static final int file_not_exist = 0x7f0d0032;
        public static final int get_secret = 0x7f0d0035;
        public static final int hint_account = 0x7f0d0037;
        public static final int hint_password = 0x7f0d0038;
        public static final int insert_sdcard = 0x7f0d003a;
        public static final int loading = 0x7f0d003c;
        public static final int login = 0x7f0d003d;
        public static final int login_exception = 0x7f0d003e;
        public static final int network_exception = 0x7f0d0076;
        public static final int no = 0x7f0d0077;
        public static final int password = 0x7f0d0078;
        public static final int permission_exception = 0x7f0d007e;
        public static final int server_exception = 0x7f0d0082;
        public static final int splash_copyright = 0x7f0d0083;
        public static final int splash_version = 0x7f0d0084;
        public static final int unknown_exception = 0x7f0d0086;
        public static final int unknown_version = 0x7f0d0087;
        public static final int yes = 0x7f0d0088;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f0e000c;
        public static final int AppTheme_Base = 0x7f0e000d;
        public static final int AppTheme_Fullscreen = 0x7f0e000e;
        public static final int AppTheme_Fullscreen_Base = 0x7f0e000f;
        public static final int AppTheme_NoneTranslucent = 0x7f0e0010;
        public static final int BottomShowDialog = 0x7f0e0011;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f100000;
        public static final int data_extraction_rules = 0x7f100001;
        public static final int network_config = 0x7f100002;

        private xml() {
        }
    }
}
