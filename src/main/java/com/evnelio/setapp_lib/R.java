package com.evnelio.setapp_lib;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int amber_6 = 2131101247;
        public static int black_0 = 2131101248;
        public static int fontColor = 2131101249;
        public static int grd_yellow_task_list = 2131101250;
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
        public static int activator_product_dataconverter = 2131231681;
        public static int footer_logo = 2131231682;
        public static int ic_gateway = 2131231683;
        public static int ic_portia_default = 2131231285;
        public static int ic_portia_old_phase = 2131231286;
        public static int ic_portia_replacement = 2131231277;
        public static int ic_portia_replacement_st = 2131231279;
        public static int ic_portia_three_phase_new = 2131231289;
        public static int ic_portia_three_phase_old = 2131231291;
        public static int ic_repeater = 2131231684;
        public static int ic_wifi_locked = 2131231685;
        public static int ic_wrong_device_type = 2131231686;
        public static int ic_wrong_sticker = 2131231687;
        public static int scan_qr_code_gateway_se = 2131231688;
        public static int scan_qr_code_repeater_se = 2131231689;
    }

    public static final class id {
        private id() {}
        public static int active_gateway_text_1l = 2131363986;
        public static int active_gateway_text_2l = 2131363987;
        public static int active_gateway_text_3l_hard_coded = 2131363988;
        public static int active_gateway_title = 2131363989;
        public static int banner_parent = 2131363990;
        public static int banner_text_1 = 2131363991;
        public static int banner_text_2 = 2131363992;
        public static int buttons_layout = 2131363993;
        public static int check_items_layout = 2131363994;
        public static int connectivity_issue_mobile_data_button = 2131363995;
        public static int connectivity_issue_mobile_data_text = 2131363996;
        public static int connectivity_issue_mobile_data_title = 2131363997;
        public static int custom_pop_up_dialog_image_frame = 2131363998;
        public static int custom_popup_dialog_close_button = 2131363999;
        public static int custom_popup_dialog_do_not_show_again_box = 2131364000;
        public static int custom_popup_dialog_image = 2131364001;
        public static int custom_popup_dialog_main_text = 2131364002;
        public static int custom_popup_dialog_title = 2131364003;
        public static int default_failure_image = 2131364004;
        public static int default_failure_primary_button = 2131364005;
        public static int default_failure_secondary_button = 2131364006;
        public static int default_failure_text = 2131364007;
        public static int default_failure_title = 2131364008;
        public static int default_failure_try_again_button = 2131364009;
        public static int dialog_info_1l = 2131364010;
        public static int dialog_info_2l = 2131364011;
        public static int dialog_info_action = 2131364012;
        public static int dialog_info_title = 2131364013;
        public static int flashlight_button = 2131364014;
        public static int help_button = 2131362441;
        public static int home_gateway_scanned_continue_button = 2131364015;
        public static int home_gateway_scanned_icon = 2131364016;
        public static int home_gateway_scanned_retry_button = 2131364017;
        public static int home_gateway_scanned_sn = 2131364018;
        public static int home_gateway_scanned_ssid = 2131364019;
        public static int home_gateway_scanned_title = 2131364020;
        public static int homegateway_screen_logo = 2131364021;
        public static int homegateway_screen_title = 2131364022;
        public static int imgDeviceImage = 2131364023;
        public static int inputPassword = 2131364024;
        public static int inputSsid = 2131364025;
        public static int label_Large_regular_Black = 2131364026;
        public static int parent_layout = 2131364027;
        public static int precomm_banner_parent = 2131364028;
        public static int precomm_banner_text_1 = 2131364029;
        public static int precomm_banner_text_2 = 2131364030;
        public static int save_button = 2131362944;
        public static int scan_frame = 2131364031;
        public static int scan_qr_info_textview = 2131364032;
        public static int scan_qr_title_textview = 2131364033;
        public static int serial_number = 2131364034;
        public static int tilPassword = 2131364035;
        public static int tilSsid = 2131364036;
        public static int title = 2131363246;
        public static int toolbar = 2131363261;
        public static int toolbar_action_bar = 2131364037;
        public static int toolbar_back_button = 2131363262;
        public static int toolbar_logo = 2131363271;
        public static int toolbar_menu_button = 2131364038;
        public static int type_manually_link = 2131364039;
        public static int type_manually_or_text = 2131364040;
        public static int zxing_barcode_scanner = 2131364041;
    }

    public static final class layout {
        private layout() {}
        public static int activity_home_gateway_enter_credentials = 2131558955;
        public static int activity_home_gateway_failure = 2131558956;
        public static int activity_home_gateway_how_to_connect = 2131558957;
        public static int activity_home_gateway_reconnect_to_inverter = 2131558958;
        public static int activity_home_gateway_scanned = 2131558959;
        public static int connectivity_issue_mobile_data_activity = 2131558960;
        public static int dc_comm_top_banner = 2131558961;
        public static int dialog_loading = 2131558962;
        public static int dialog_pop_up_wifi = 2131558963;
        public static int precomm_top_banner = 2131558964;
        public static int scan_gateway_layout_se = 2131558965;
    }

    public static final class string {
        private string() {}
    }

    public static final class menu {
        private menu() {
        }

        public static int menu_empty = 2131689476;
    }
}
