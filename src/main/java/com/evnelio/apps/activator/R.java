package com.evnelio.apps.activator;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class attr {
        private attr() {
        }
        public static int drawer_item_icon = 2130970087;
        public static int drawer_item_underline = 2130970088;
        public static int is_selected = 2130969260;
        public static int is_separated = 2130969261;
        public static int label_size = 2130969296;
    }

    public static final class bool {
        private bool() {
        }
    }

    public static final class color {
        private color() {
        }
        public static int Black = 2131101235;
        public static int blue_dark = 2131101236;
        public static int blue_lighter = 2131101237;
        public static int blue_lightest = 2131099732;
        public static int blue_medium = 2131101238;
        public static int buttonDisabled = 2131101239;
        public static int firmware_table_divider = 2131099928;
        public static int font_1c = 2131101240;
        public static int go_gray_button = 2131101241;
        public static int init_status_bg_color = 2131101242;
        public static int init_status_color = 2131101243;
        public static int red = 2131101133;
        public static int status_subtitle_color = 2131101244;
        public static int tertiary_black = 2131101245;
        public static int white = 2131101246;
    }

    public static final class dimen {
        private dimen() {
        }
        public static int commissioning_group_header_height = 2131166276;
        public static int firmware_version_extra_space_height = 2131166277;
        public static int firmware_version_table_view_header_height = 2131166278;
        public static int firmware_version_table_view_row_height = 2131166279;
        public static int view_only_bar_height = 2131166266;
    }

    public static final class drawable {
        private drawable() {
        }
        public static int activator_rss_take_pic_card = 2131231640;
        public static int blue_exclamation_mark = 2131231641;
        public static int central_comm_complete_gif = 2131231642;
        public static int central_comm_error_gif = 2131231643;
        public static int connecting = 2131231644;
        public static int dummy_failure_fw_update = 2131231217;
        public static int dummy_failure_network = 2131231249;
        public static int dummy_failure_view_only = 2131231117;
        public static int dummy_fw_available = 2131231220;
        public static int dummy_fw_grayed = 2131231222;
        public static int dummy_fw_regular = 2131231221;
        public static int dummy_fw_uploading = 2131231196;
        public static int dummy_gateway_help = 2131231496;
        public static int dummy_gateway_icon = 2131231018;
        public static int dummy_gateway_scanned = 2131231123;
        public static int dummy_repeater_icon = 2131231497;
        public static int dummy_show_ev_charger = 2131231004;
        public static int dummy_show_non_lcd_inverter = 2131231280;
        public static int error_small = 2131231645;
        public static int gif_activated = 2131231646;
        public static int gif_ongoing_cv = 2131231647;
        public static int hd_wave_gif_new = 2131231648;
        public static int ic_activator_arrows_up = 2131231649;
        public static int ic_activator_failed = 2131231650;
        public static int ic_activator_waiting_clock = 2131231651;
        public static int ic_ev_serial = 2131231652;
        public static int ic_exclamation_red = 2131231653;
        public static int ic_phase3_dialog = 2131231654;
        public static int ic_select_model_dark = 2131231655;
        public static int ic_single_selector_disabled = 2131231656;
        public static int ic_single_selector_normal = 2131231657;
        public static int ic_warning_dailog = 2131231658;
        public static int img_scan_serial2 = 2131231659;
        public static int inverter_lcd_off = 2131231660;
        public static int login_background = 2131231661;
        public static int main_help_make_sure_scanned_non_arc_fl = 2131231662;
        public static int portia_movement_animation = 2131231663;
        public static int portia_movement_animation_1_optimizer = 2131231664;
        public static int portia_st_movement_animation = 2131231665;
        public static int right_arrows = 2131231666;
        public static int scan_2d_serial = 2131231667;
        public static int selected = 2131231668;
        public static int status_image_failure = 2131231669;
        public static int status_image_failure_evsa = 2131231670;
        public static int status_image_partial_success = 2131231671;
        public static int status_image_partial_success_evsa = 2131231672;
        public static int status_image_success = 2131231673;
        public static int status_image_success_evsa = 2131231674;
        public static int svg1 = 2131231675;
        public static int transparent_gif = 2131231676;
        public static int upgrade_failed_icon = 2131231677;
        public static int uploading_ic = 2131231678;
        public static int warning_wait = 2131231679;
        public static int wifi_not_found_icon = 2131231680;
    }

    public static final class id {
        private id() {
        }
        public static int about_Version = 2131363512;
        public static int about_api_Version = 2131363513;
        public static int about_item = 2131363514;
        public static int activate_another_inverter_btn = 2131363515;
        public static int activate_another_inverter_layout = 2131363516;
        public static int activate_another_inverter_text = 2131363517;
        public static int activation_input = 2131363518;
        public static int activation_label = 2131363519;
        public static int activation_test_item = 2131363520;
        public static int activator_progress_bar = 2131363521;
        public static int activity_test_settings_dummy_controller_layout = 2131363522;
        public static int activity_test_settings_ip_spinner_hint = 2131363523;
        public static int activity_test_settings_skip_fw_checkbox = 2131363524;
        public static int activity_test_settings_toolbar = 2131363525;
        public static int activity_test_settings_use_simulation_checkbox = 2131363526;
        public static int additional_text1_textview = 2131363527;
        public static int additional_text2_textview = 2131363528;
        public static int appmart_item = 2131363529;
        public static int back_to_app_btn = 2131363530;
        public static int banner_description = 2131363531;
        public static int banner_title = 2131363532;
        public static int batteryCharged = 2131363533;
        public static int body = 2131361976;
        public static int body_textview = 2131363534;
        public static int bottomActionView = 2131363535;
        public static int bottomActionsView = 2131363536;
        public static int bottomButton = 2131363537;
        public static int bottomDividerView = 2131363538;
        public static int bottomText = 2131363539;
        public static int bottom_continue_button = 2131363540;
        public static int bottom_layout = 2131363541;
        public static int bottom_view = 2131363542;
        public static int btn_common_button_1 = 2131363543;
        public static int btn_continue = 2131363544;
        public static int btn_devices = 2131363545;
        public static int btn_submit = 2131363546;
        public static int btn_try_again = 2131363547;
        public static int btn_update = 2131363548;
        public static int btr_error_bullet_4_row = 2131363549;
        public static int bullet_point_1_text = 2131363550;
        public static int bullet_point_2_text = 2131363551;
        public static int bullet_point_3_text = 2131363552;
        public static int bullet_point_4_text = 2131363553;
        public static int button = 2131363554;
        public static int button0 = 2131363555;
        public static int button3 = 2131363556;
        public static int button_cancel = 2131363557;
        public static int button_date = 2131363558;
        public static int button_ok = 2131363559;
        public static int button_set = 2131363560;
        public static int button_time = 2131363561;
        public static int cb_dont_show_again = 2131363562;
        public static int centerImageView = 2131363563;
        public static int central_commissioning_banner_layout = 2131363564;
        public static int checkBox_doNotShowAgain = 2131363565;
        public static int checkIcon = 2131363566;
        public static int check_button_version_lite = 2131363567;
        public static int check_updates_button = 2131363568;
        public static int clear_simulation_ip = 2131363569;
        public static int clipper = 2131363570;
        public static int collecting_logs_text = 2131363571;
        public static int commissioningLabel = 2131363572;
        public static int communicationsIssuesTextView = 2131363573;
        public static int communicationsIssuesView = 2131363574;
        public static int confirmButton = 2131363575;
        public static int connectBtn = 2131363576;
        public static int connect_button = 2131363577;
        public static int container = 2131363578;
        public static int containerLayout = 2131363579;
        public static int content_container = 2131363580;
        public static int content_layout = 2131363581;
        public static int continueButton = 2131363582;
        public static int continueWith = 2131363583;
        public static int continue_btn = 2131363584;
        public static int continue_button = 2131363585;
        public static int continue_loading_progress = 2131363586;
        public static int controllerSpinner = 2131363587;
        public static int controllerTextView = 2131363588;
        public static int copy_password = 2131363589;
        public static int country_checkbox = 2131363590;
        public static int country_checkbox_container = 2131363591;
        public static int country_checkbox_label_text = 2131363592;
        public static int csip_data_stored_text = 2131363593;
        public static int csip_enter_nmi_hint = 2131363594;
        public static int csip_header_toolbar = 2131363595;
        public static int csip_save_button = 2131363596;
        public static int csip_skip_button = 2131363597;
        public static int csip_text_1 = 2131363598;
        public static int csip_text_2 = 2131363599;
        public static int csip_text_3 = 2131363600;
        public static int csip_utility_selector_layout = 2131363601;
        public static int current_grid_code_env = 2131363602;
        public static int current_locale_label = 2131363603;
        public static int custom_login_common_background = 2131363604;
        public static int custom_login_common_login_button = 2131363605;
        public static int custom_login_common_progressbar = 2131363606;
        public static int custom_login_common_signup_button = 2131363607;
        public static int custom_login_common_subtitle = 2131363608;
        public static int custom_login_common_title = 2131363609;
        public static int custom_login_common_view_only_button = 2131363610;
        public static int dashboard_item = 2131363611;
        public static int date_text = 2131363612;
        public static int description = 2131363613;
        public static int description_textview = 2131363614;
        public static int dev_env = 2131363615;
        public static int device_not_activated_title = 2131363616;
        public static int device_setup_item = 2131363617;
        public static int dialog_title = 2131362245;
        public static int disconnectTextView = 2131363618;
        public static int disconnect_button = 2131363619;
        public static int disconnect_layout = 2131363620;
        public static int disk_disclamer_text = 2131363621;
        public static int drawer_container = 2131363622;
        public static int dropdown_complete = 2131363623;
        public static int dropdown_header_text = 2131363624;
        public static int dummy_activate_another_button = 2131361877;
        public static int dummy_activate_another_text = 2131361878;
        public static int dummy_bullet1 = 2131362505;
        public static int dummy_bullet2 = 2131362506;
        public static int dummy_bullet3 = 2131362507;
        public static int dummy_bullet4 = 2131362508;
        public static int dummy_connect_manually = 2131363368;
        public static int dummy_continue_button = 2131362156;
        public static int dummy_controller_current_version = 2131363625;
        public static int dummy_controller_target_version = 2131363626;
        public static int dummy_controller_type_spinner = 2131363627;
        public static int dummy_controller_version_layout = 2131363628;
        public static int dummy_copy = 2131362167;
        public static int dummy_description = 2131363199;
        public static int dummy_device_gif = 2131362227;
        public static int dummy_device_icon = 2131363156;
        public static int dummy_directions = 2131363200;
        public static int dummy_disconnect_button = 2131362253;
        public static int dummy_dont_show_again = 2131362096;
        public static int dummy_failure_activate_another_text = 2131362369;
        public static int dummy_failure_description = 2131362830;
        public static int dummy_failure_description1 = 2131363390;
        public static int dummy_failure_description2 = 2131363391;
        public static int dummy_failure_icon = 2131362370;
        public static int dummy_failure_icon_description = 2131362454;
        public static int dummy_failure_icon_description_layout = 2131362371;
        public static int dummy_failure_icon_layout = 2131362925;
        public static int dummy_failure_update_title = 2131362374;
        public static int dummy_fetching_top = 2131363388;
        public static int dummy_firmware_table = 2131362389;
        public static int dummy_go_to_website = 2131363305;
        public static int dummy_manual_wifi_continue = 2131362781;
        public static int dummy_manual_wifi_paragraph1 = 2131362137;
        public static int dummy_manual_wifi_paragraph2 = 2131362138;
        public static int dummy_manual_wifi_title = 2131362139;
        public static int dummy_ok_button = 2131361864;
        public static int dummy_open_app_layout = 2131361987;
        public static int dummy_or = 2131363372;
        public static int dummy_out_of_date = 2131363389;
        public static int dummy_parent_layout = 2131363283;
        public static int dummy_password = 2131362799;
        public static int dummy_password_layout = 2131362800;
        public static int dummy_process_update_top = 2131362852;
        public static int dummy_retry_button = 2131362950;
        public static int dummy_scan_help = 2131362955;
        public static int dummy_scanned_description = 2131363099;
        public static int dummy_scanned_ssid = 2131363127;
        public static int dummy_scanned_title = 2131362413;
        public static int dummy_screen_title = 2131363154;
        public static int dummy_searching_wifi_description = 2131362998;
        public static int dummy_searching_wifi_sub_title = 2131362999;
        public static int dummy_searching_wifi_title = 2131363000;
        public static int dummy_secondary_button = 2131362847;
        public static int dummy_section_title = 2131362512;
        public static int dummy_serial_number = 2131363201;
        public static int dummy_skip_cta = 2131363096;
        public static int dummy_skip_serial = 2131362699;
        public static int dummy_ssid_title = 2131362738;
        public static int dummy_ssid_value = 2131362801;
        public static int dummy_time_left = 2131362866;
        public static int dummy_update_button = 2131362926;
        public static int dummy_update_version_cta = 2131363387;
        public static int dummy_username = 2131363128;
        public static int dummy_username_layout = 2131363129;
        public static int dummy_web_view_top = 2131362879;
        public static int dummy_welcome_description = 2131363437;
        public static int dummy_welcome_ok_button = 2131363136;
        public static int dummy_welcome_sub_description = 2131363440;
        public static int dummy_welcome_title = 2131363442;
        public static int dummy_welcome_warning = 2131363441;
        public static int dummy_wifi_connected_name = 2131363130;
        public static int dummy_wifi_connected_text = 2131363446;
        public static int dummy_wifi_connected_title = 2131363447;
        public static int dummy_wifi_name = 2131363448;
        public static int edit_text = 2131363629;
        public static int environmentIndicator = 2131363630;
        public static int environmentIndicatorText = 2131363631;
        public static int environment_indicator_wrapper = 2131363632;
        public static int error_text_1 = 2131363633;
        public static int error_text_2 = 2131363634;
        public static int et_serial = 2131362343;
        public static int ev_charger_tester_item = 2131363635;
        public static int evtester_connectivity_test_back_button = 2131364600;
        public static int evtester_connectivity_test_begin_button = 2131364601;
        public static int evtester_connectivity_test_dip_switch_more_info = 2131364602;
        public static int evtester_connectivity_test_dip_switch_text = 2131364603;
        public static int evtester_connectivity_test_input_layout = 2131364604;
        public static int evtester_connectivity_test_ip_info = 2131364605;
        public static int evtester_connectivity_test_ip_input = 2131364606;
        public static int evtester_connectivity_test_ip_title = 2131364607;
        public static int evtester_connectivity_test_progress_layout = 2131364608;
        public static int evtester_connectivity_test_result_item = 2131364609;
        public static int evtester_connectivity_test_result_layout = 2131364610;
        public static int evtester_connectivity_test_result_steps = 2131364611;
        public static int evtester_connectivity_test_result_title = 2131364612;
        public static int evtester_connectivity_test_time_text = 2131364613;
        public static int evtester_connectivity_test_title = 2131364614;
        public static int evtester_start_continue_button = 2131364615;
        public static int evtester_start_more_info = 2131364616;
        public static int evtester_start_text = 2131364617;
        public static int evtester_start_title = 2131364618;
        public static int evtester_wifi_connected_body = 2131363636;
        public static int evtester_wifi_connected_continue_button = 2131363637;
        public static int evtester_wifi_connected_image = 2131363638;
        public static int evtester_wifi_connected_ssid_text = 2131363639;
        public static int evtester_wifi_connected_title = 2131363640;
        public static int exportLayout = 2131363641;
        public static int exportTextView = 2131363642;
        public static int export_layout = 2131363643;
        public static int failedLabelTextView = 2131363644;
        public static int fetch_button = 2131363645;
        public static int fileText = 2131363646;
        public static int files_url_et = 2131363647;
        public static int firmwareGifImageView = 2131363648;
        public static int firmwareTextView = 2131363649;
        public static int firmware_status = 2131363650;
        public static int firmware_table = 2131363651;
        public static int firmware_table_view = 2131363652;
        public static int firstLabelTextView = 2131363653;
        public static int firstLabelUpdateTextView = 2131363654;
        public static int first_label_textview = 2131363655;
        public static int formLayout = 2131363656;
        public static int gif_upgrade_in_progress = 2131363657;
        public static int grid_code_custom_mapping = 2131363658;
        public static int grid_code_env = 2131363659;
        public static int grid_custom_mapping_container = 2131363660;
        public static int grid_env_container = 2131363661;
        public static int groupTextView = 2131363662;
        public static int help = 2131363663;
        public static int help_btn = 2131363664;
        public static int help_item = 2131363665;
        public static int icon = 2131363666;
        public static int icon_text = 2131363667;
        public static int icon_view = 2131363668;
        public static int icon_wrapper = 2131363669;
        public static int imageView = 2131363670;
        public static int image_view = 2131363671;
        public static int indicationView = 2131363672;
        public static int info_text = 2131363673;
        public static int input_execute_button = 2131363674;
        public static int input_url_field = 2131363675;
        public static int installation_toolkit_item = 2131363676;
        public static int installer_home_item = 2131363677;
        public static int iv_check = 2131363678;
        public static int lBackgroundSync = 2131363679;
        public static int lGridCodeSettings = 2131363680;
        public static int lLoaded = 2131363681;
        public static int lLocale = 2131363682;
        public static int lTesterConfig = 2131363683;
        public static int label_view = 2131363684;
        public static int last_update_layout = 2131363685;
        public static int last_update_value = 2131363686;
        public static int layout_content = 2131363687;
        public static int le_progress_bar = 2131363688;
        public static int light_warning_icon = 2131363689;
        public static int light_warning_text_view = 2131363690;
        public static int list = 2131363691;
        public static int llBanner = 2131363692;
        public static int ll_button = 2131363693;
        public static int ll_current_device = 2131363694;
        public static int ll_error = 2131363695;
        public static int ll_loading = 2131363696;
        public static int ll_models_container = 2131363697;
        public static int ll_other_issues = 2131363698;
        public static int ll_progress = 2131363699;
        public static int ll_scan_serial = 2131363700;
        public static int ll_top = 2131363701;
        public static int load_animation_iv2 = 2131363702;
        public static int locale_list_view = 2131363703;
        public static int logoImageView = 2131363704;
        public static int logo_export_info = 2131363705;
        public static int logout_item = 2131363706;
        public static int main = 2131363707;
        public static int main_button = 2131363708;
        public static int main_text = 2131363709;
        public static int main_title = 2131363710;
        public static int main_web_view_layout = 2131363711;
        public static int mandatoryCheckBox = 2131363712;
        public static int mandatoryText = 2131363713;
        public static int manual_instruction_layout = 2131363714;
        public static int manual_mode_fw_button = 2131364200;
        public static int manual_mode_fw_file_text = 2131364201;
        public static int manual_mode_fw_files_list = 2131364202;
        public static int manual_mode_mapping_button = 2131364203;
        public static int manual_mode_mapping_file_text = 2131364204;
        public static int manual_mode_off_layout = 2131364205;
        public static int manual_mode_on_layout = 2131364206;
        public static int manual_mode_toggle = 2131364207;
        public static int manual_step_1 = 2131363715;
        public static int manual_step_2 = 2131363716;
        public static int manual_step_3 = 2131363717;
        public static int manual_step_4 = 2131363718;
        public static int mapping_url_et = 2131363719;
        public static int maxVersionText = 2131363720;
        public static int menu_export = 2131363721;
        public static int menu_settings = 2131363722;
        public static int messageTextView = 2131363723;
        public static int message_textview = 2131363724;
        public static int minVersionText = 2131363725;
        public static int monitoring_communication = 2131363726;
        public static int moreActionsButton = 2131363727;
        public static int more_options_content = 2131363728;
        public static int more_options_expand_icon = 2131363729;
        public static int more_options_first_row = 2131363730;
        public static int more_options_link = 2131363731;
        public static int more_options_second_row = 2131363732;
        public static int more_options_toggle = 2131363733;
        public static int newVersionTextView = 2131363734;
        public static int nextStepTextView = 2131363735;
        public static int next_button = 2131363736;
        public static int notice = 2131363737;
        public static int options_container = 2131363738;
        public static int options_more_lite = 2131363739;
        public static int or_text = 2131363740;
        public static int out_of_date = 2131363741;
        public static int overlay_layout = 2131363742;
        public static int paragraph1 = 2131363743;
        public static int paragraph2 = 2131363744;
        public static int partNumberLabel = 2131363745;
        public static int partNumberView = 2131363746;
        public static int part_number_edit_text_version_lite = 2131363747;
        public static int part_number_input = 2131363748;
        public static int part_number_label = 2131363749;
        public static int password = 2131363750;
        public static int percentTextView = 2131363751;
        public static int percent_textview = 2131363752;
        public static int portia_gif_imageview = 2131363753;
        public static int precommissioning_top_view = 2131363754;
        public static int preview_image = 2131363755;
        public static int primary_btn = 2131363756;
        public static int primary_button = 2131363757;
        public static int privacyLink = 2131363758;
        public static int processUpdateView = 2131363759;
        public static int process_top_view = 2131363760;
        public static int process_update_top_view = 2131363761;
        public static int process_view = 2131363762;
        public static int processingView = 2131363763;
        public static int production_env = 2131363764;
        public static int progress = 2131363765;
        public static int progressBar = 2131363766;
        public static int progress_bar = 2131362865;
        public static int progress_horizontal = 2131363767;
        public static int progress_layout = 2131363768;
        public static int progress_percent = 2131363769;
        public static int progress_top_view = 2131363770;
        public static int progress_webview = 2131363771;
        public static int progressbar = 2131363772;
        public static int questions_container = 2131363773;
        public static int recycler_view = 2131362910;
        public static int release_notes_description = 2131363774;
        public static int release_notes_title = 2131363775;
        public static int remoteSetAppBanner = 2131363776;
        public static int remoteSetAppDisconnectButton = 2131363777;
        public static int remoteSetAppTimer = 2131363778;
        public static int reset_inverter_text = 2131363779;
        public static int reset_wifi_and_hold_message = 2131363780;
        public static int reset_wifi_message = 2131363781;
        public static int reset_wifi_title = 2131363782;
        public static int reset_wifi_warning = 2131363783;
        public static int restart_button = 2131363784;
        public static int resultsContainer = 2131363785;
        public static int retry_button = 2131363786;
        public static int retry_layout = 2131363787;
        public static int root_screen_data = 2131363788;
        public static int rowContainer = 2131363789;
        public static int rss_banner_layout = 2131363790;
        public static int rss_charger_item = 2131363791;
        public static int save_simulation_ip = 2131363792;
        public static int scanSerialView = 2131363793;
        public static int scan_button_more_lite = 2131363794;
        public static int scan_inverter_button = 2131363795;
        public static int scan_more_options_loading_qr_from_image_layout = 2131363796;
        public static int scan_more_options_loading_qr_from_image_text_view = 2131363797;
        public static int scan_more_options_loading_qr_from_image_title_view = 2131363798;
        public static int scan_more_options_loading_qr_title_view = 2131363799;
        public static int scan_more_options_loading_qr_type_manually_layout = 2131363800;
        public static int scan_more_options_loading_qr_type_manually_text_view = 2131363801;
        public static int scan_more_options_loading_qr_type_manually_title_view = 2131363802;
        public static int scan_serial_view = 2131363803;
        public static int screens_list_view = 2131363804;
        public static int scrollContainer = 2131363805;
        public static int scrollView = 2131363806;
        public static int scroll_view = 2131363807;
        public static int searching_bottom_textview = 2131363808;
        public static int searching_subtitle_textview = 2131363809;
        public static int searching_title_textview = 2131363810;
        public static int searching_wifi_progress = 2131363811;
        public static int secondLabelTextView = 2131363812;
        public static int secondLabelUpdateTextView = 2131363813;
        public static int second_label_textview = 2131363814;
        public static int secondary_btn = 2131363815;
        public static int secondary_button = 2131363816;
        public static int secondary_text = 2131363817;
        public static int selectable_item_title = 2131363022;
        public static int send_logs_issue_edit_text = 2131363818;
        public static int send_logs_issue_title = 2131363819;
        public static int send_logs_item = 2131363820;
        public static int serialNumber = 2131363821;
        public static int serialNumberLabel = 2131363822;
        public static int serialView = 2131363823;
        public static int serial_input = 2131363824;
        public static int serial_number_label = 2131363825;
        public static int server_url = 2131363826;
        public static int setAppEnvironment = 2131363827;
        public static int setAppLogo = 2131363828;
        public static int setModeSettingsToolbar = 2131363829;
        public static int settings_item = 2131363830;
        public static int show_more = 2131363831;
        public static int simulation_ip_layout = 2131363832;
        public static int simulation_ip_spinner = 2131363833;
        public static int skip = 2131363834;
        public static int skip_button = 2131363835;
        public static int skip_connect_button = 2131363836;
        public static int skip_logs_clipper = 2131363837;
        public static int skip_logs_link = 2131363838;
        public static int slavesNotScanned = 2131363839;
        public static int slavesSucceeded = 2131363840;
        public static int sliderView = 2131363841;
        public static int ssid = 2131363842;
        public static int ssid_textview = 2131363843;
        public static int status = 2131363844;
        public static int statusTitle = 2131363845;
        public static int status_icon = 2131363498;
        public static int status_layout = 2131363846;
        public static int status_subtitle_text = 2131363847;
        public static int status_text = 2131363499;
        public static int status_value_layout = 2131363848;
        public static int status_value_text = 2131363849;
        public static int step_1_text = 2131363850;
        public static int step_1_title = 2131363851;
        public static int steps_title = 2131363852;
        public static int subTitleTextView = 2131363853;
        public static int sub_title_text = 2131363854;
        public static int submit_btn = 2131363855;
        public static int subtitle = 2131363856;
        public static int subtitleTextView = 2131363857;
        public static int subtitleView = 2131363858;
        public static int succeededLabelTextView = 2131363859;
        public static int support_item = 2131363860;
        public static int sv = 2131363861;
        public static int table_layout = 2131363862;
        public static int termsLink = 2131363863;
        public static int tertiaryLabelTextView = 2131363864;
        public static int test_configuration_list = 2131363865;
        public static int test_mode_item = 2131363866;
        public static int testing_env = 2131363867;
        public static int text1 = 2131363868;
        public static int text2 = 2131363869;
        public static int textBody1 = 2131363870;
        public static int textBody2 = 2131363871;
        public static int textTV = 2131363872;
        public static int textView = 2131363873;
        public static int textViewDontShowAgain = 2131363874;
        public static int text_view_active_devices = 2131363875;
        public static int text_view_image = 2131363876;
        public static int text_view_no_devices_message = 2131363877;
        public static int text_view_title = 2131363878;
        public static int textview_activate_another = 2131363879;
        public static int thumbView = 2131363880;
        public static int til_serial = 2131363881;
        public static int time_text = 2131363882;
        public static int title = 2131363246;
        public static int titleTV = 2131363883;
        public static int titleTextView = 2131363884;
        public static int titleView = 2131363885;
        public static int title_date_time_text = 2131363886;
        public static int title_subtext = 2131363887;
        public static int title_text = 2131363888;
        public static int title_textview = 2131363889;
        public static int togo_header_this_title = 2131363890;
        public static int toolBar = 2131363891;
        public static int toolbar = 2131363261;
        public static int toolbarBackImageView = 2131363892;
        public static int toolbarRightTextView = 2131363893;
        public static int top_subtitle_text = 2131363894;
        public static int top_view = 2131363895;
        public static int totalLabelTextView = 2131363896;
        public static int troubleshooting_more_options_open_case_button = 2131363897;
        public static int troubleshooting_more_options_request_rma_button = 2131363898;
        public static int troubleshooting_more_options_view_support_cases_button = 2131363899;
        public static int troubleshooting_options_ai_chat_card = 2131363900;
        public static int troubleshooting_options_knowledge_base_button = 2131363901;
        public static int troubleshooting_options_knowledge_base_text = 2131363902;
        public static int troubleshooting_options_knowledge_base_title = 2131363903;
        public static int troubleshooting_options_link_description = 2131363904;
        public static int troubleshooting_options_link_footer = 2131363905;
        public static int troubleshooting_options_link_title = 2131363906;
        public static int troubleshooting_options_more_options_button = 2131363907;
        public static int troubleshooting_options_more_options_text = 2131363908;
        public static int troubleshooting_options_open_case_text = 2131363909;
        public static int troubleshooting_options_request_rma_text = 2131363910;
        public static int troubleshooting_options_title = 2131363911;
        public static int troubleshooting_options_view_support_cases_text = 2131363912;
        public static int troubleshooting_support_divider = 2131363913;
        public static int try_again_button = 2131363914;
        public static int tvBackgroundSyncLabel = 2131363915;
        public static int tvBackgroundSyncModeValue = 2131363916;
        public static int tvGridCodeSettingsEntry = 2131363917;
        public static int tvLanguage = 2131363918;
        public static int tvLocale = 2131363919;
        public static int tvPleaseWait = 2131363920;
        public static int tvProcessPleaseWait = 2131363921;
        public static int tvProcessing = 2131363922;
        public static int tvVerifyTopicFirstDescription = 2131363923;
        public static int tvVerifyTopicSecondDescription = 2131363924;
        public static int tvVerifyTopicsTitle = 2131363925;
        public static int tvWarningText = 2131363926;
        public static int tv_another_serial_text = 2131363927;
        public static int tv_another_serial_title = 2131363928;
        public static int tv_description = 2131363929;
        public static int tv_empty_view = 2131363930;
        public static int tv_error_bullet_1 = 2131363931;
        public static int tv_error_bullet_2 = 2131363932;
        public static int tv_error_bullet_3 = 2131363933;
        public static int tv_error_bullet_4 = 2131363934;
        public static int tv_error_message = 2131363935;
        public static int tv_error_title = 2131363936;
        public static int tv_last_update = 2131363937;
        public static int tv_message = 2131363938;
        public static int tv_model_name = 2131363939;
        public static int tv_name = 2131363940;
        public static int tv_other_issues_text = 2131363941;
        public static int tv_other_issues_title = 2131363942;
        public static int tv_second_title = 2131363943;
        public static int tv_serial = 2131363944;
        public static int tv_serial_text = 2131363945;
        public static int tv_title = 2131363359;
        public static int tv_title_current = 2131363946;
        public static int underline_view = 2131363947;
        public static int update = 2131363948;
        public static int upgrade_now_btn = 2131363949;
        public static int upload_message = 2131363950;
        public static int ustProcessUpdateView = 2131363951;
        public static int utility_drop_down = 2131363952;
        public static int versionText = 2131363953;
        public static int version_button_activation_lite = 2131363954;
        public static int version_container = 2131363955;
        public static int version_edit_text_version_lite = 2131363956;
        public static int viewOnlyLabel = 2131363957;
        public static int view_only_text = 2131363958;
        public static int view_title = 2131363959;
        public static int view_top_of_image = 2131363960;
        public static int virtualChargerTextView = 2131363961;
        public static int virtual_charger_layout = 2131363962;
        public static int virtual_charger_web_view_banner_layout = 2131363423;
        public static int vwVerifyTopics = 2131363963;
        public static int wait_message = 2131363964;
        public static int wait_message_textview = 2131363965;
        public static int waitingView = 2131363966;
        public static int waiting_layout = 2131363967;
        public static int waiting_textview = 2131363968;
        public static int welcome_doNotShowCheckBox = 2131363969;
        public static int welcome_doNotShowText = 2131363970;
        public static int welcome_image = 2131363971;
        public static int welcome_startButton = 2131363972;
        public static int welcome_titleText = 2131363973;
        public static int welcome_welcomeText1 = 2131363974;
        public static int welcome_welcomeText2 = 2131363975;
        public static int welcome_welcomeText3 = 2131363976;
        public static int welcome_welcomeViewOnlyText4 = 2131363977;
        public static int where_to_find_nmi = 2131363978;
        public static int wifi_disabled_info = 2131363979;
        public static int wifi_disabled_title = 2131363980;
        public static int wifi_network_value_textview = 2131363981;
        public static int wifi_password_input = 2131363982;
        public static int wifi_password_label = 2131363983;
        public static int wifi_settings_button = 2131363984;
        public static int zxing_view = 2131363985;
    }

    public static final class layout {
        private layout() {
        }
        public static int activation_info_item = 2131558857;
        public static int activator_collecting_logs_bar = 2131558858;
        public static int activity_about = 2131558859;
        public static int activity_alerady_activated = 2131558860;
        public static int activity_available_updates = 2131558861;
        public static int activity_background_sync_mode = 2131558862;
        public static int activity_central_commissioning_intro = 2131558863;
        public static int activity_central_commissioning_processing = 2131558864;
        public static int activity_central_commissioning_processing_summary = 2131558865;
        public static int activity_central_commissioning_scan = 2131558866;
        public static int activity_central_firmware_upgrade = 2131558867;
        public static int activity_common_failure = 2131558868;
        public static int activity_connect_to_wifi = 2131558869;
        public static int activity_connect_to_wifi_manually = 2131558870;
        public static int activity_continue_previous_session_popup = 2131558871;
        public static int activity_csip = 2131558872;
        public static int activity_device_not_activated_screen = 2131558873;
        public static int activity_drawer_view = 2131558874;
        public static int activity_enter_device_details_manually = 2131558875;
        public static int activity_ev_installation_charger_not_detected = 2131558876;
        public static int activity_ev_installation_done = 2131558877;
        public static int activity_ev_installation_progress = 2131558878;
        public static int activity_ev_installation_start = 2131558879;
        public static int activity_evtester_connectivity_test = 2131559100;
        public static int activity_evtester_start = 2131559101;
        public static int activity_evtester_wifi_connected = 2131558880;
        public static int activity_failure = 2131558881;
        public static int activity_firmware_update_status_screen = 2131558882;
        public static int activity_grid_code_env = 2131558883;
        public static int activity_grid_code_settings = 2131558884;
        public static int activity_invalid_installation = 2131558885;
        public static int activity_locale_list = 2131558476;
        public static int activity_manual_mode = 2131559000;
        public static int activity_manual_mode_more_options = 2131558886;
        public static int activity_manual_mode_remote_mapping = 2131558887;
        public static int activity_no_updates_found = 2131558888;
        public static int activity_process_update = 2131558889;
        public static int activity_processing = 2131558890;
        public static int activity_processing_blacklist = 2131558891;
        public static int activity_scan_serial = 2131558892;
        public static int activity_search_wifi = 2131558893;
        public static int activity_select_country = 2131558894;
        public static int activity_select_model = 2131558895;
        public static int activity_send_logs = 2131558896;
        public static int activity_senddatatoolcover = 2131558897;
        public static int activity_settings = 2131558898;
        public static int activity_show_screens = 2131558899;
        public static int activity_start = 2131558900;
        public static int activity_support_options = 2131558901;
        public static int activity_support_type_serial = 2131558902;
        public static int activity_test_settings = 2131558903;
        public static int activity_troubleshooting_options = 2131558904;
        public static int activity_updating_firmware_failed = 2131558905;
        public static int activity_updating_summary = 2131558906;
        public static int activity_upgrade_receiving_files = 2131558907;
        public static int activity_web_view = 2131558908;
        public static int activity_welcome_screen = 2131558909;
        public static int activity_wifi_disabled_screen = 2131558910;
        public static int central_commissioning_banner = 2131558911;
        public static int charger_list_item = 2131558912;
        public static int commissioning_before_upgrade_fetch_data = 2131558913;
        public static int commissioning_before_upgrade_fetch_data_failed = 2131558914;
        public static int commissioning_before_upgrade_intro_screen = 2131558915;
        public static int commissioning_before_upgrade_not_allowed = 2131558916;
        public static int commissioning_before_upgrade_question = 2131558917;
        public static int commissioning_before_upgrade_questions_screen = 2131558918;
        public static int drawer_item_view = 2131558919;
        public static int drawer_view = 2131558920;
        public static int drop_down_item = 2131558921;
        public static int dummy_already_activated = 2131558624;
        public static int dummy_available_updates = 2131558529;
        public static int dummy_connect_to_wifi_manually = 2131558480;
        public static int dummy_controller_layout = 2131558922;
        public static int dummy_failure = 2131558462;
        public static int dummy_fetching_firmware = 2131558465;
        public static int dummy_home_gateway_enter_credentials = 2131558513;
        public static int dummy_home_gateway_how_to_connect = 2131558471;
        public static int dummy_home_gateway_reconnect = 2131558487;
        public static int dummy_home_gateway_scanned = 2131558466;
        public static int dummy_processing = 2131558486;
        public static int dummy_scan_home_gateway = 2131558472;
        public static int dummy_scan_serial = 2131558491;
        public static int dummy_searching_wifi = 2131558492;
        public static int dummy_updating_firmware_failure = 2131558515;
        public static int dummy_updating_summary = 2131558840;
        public static int dummy_web_view = 2131558846;
        public static int dummy_welcome = 2131558522;
        public static int dummy_wifi_connected = 2131558523;
        public static int environment_configuration_layout = 2131558923;
        public static int fetch_qr_data_from_server_screen = 2131558924;
        public static int fileitem_info_item = 2131558925;
        public static int firmware_version_group_header = 2131558926;
        public static int firmware_version_table_view = 2131558927;
        public static int firmware_version_table_view_header = 2131558928;
        public static int firmware_version_table_view_row = 2131558929;
        public static int item_ira_model = 2131558930;
        public static int layout_environment_indicator = 2131558931;
        public static int layout_fetching_firmware = 2131558932;
        public static int layout_precommissioning_activity = 2131558933;
        public static int layout_release_notes_activity = 2131558934;
        public static int layout_scan_more_options_loading_qr_activity = 2131558935;
        public static int layout_wifi_connected = 2131558936;
        public static int logged_in_user_actions_list = 2131558937;
        public static int process_update_top_view = 2131558938;
        public static int reset_wifi_activation_layout = 2131558939;
        public static int rss_session_banner = 2131558940;
        public static int rss_session_ended_layout = 2131558941;
        public static int scan_2d_serial = 2131558942;
        public static int scan_serial_view = 2131558943;
        public static int screen_portia_replacement_enter_2d_details = 2131558944;
        public static int selectable_item_view = 2131558945;
        public static int support_check_for_updates = 2131558946;
        public static int support_connect_to_device = 2131558947;
        public static int view_only_bar = 2131558948;
        public static int view_only_toggle_view = 2131558949;
        public static int view_text_dropdown_menu_popup_item = 2131558950;
        public static int virtual_charger_activity_turn_off_battery_info = 2131558951;
        public static int virtual_charger_list_activity = 2131558952;
        public static int virtual_charger_take_picture_layout = 2131558953;
        public static int virtual_charger_web_view_banner = 2131558844;
        public static int where_to_find_nmi = 2131558954;
    }

    public static final class menu {
        private menu() {
        }
        public static int menu_show_screens = 2131689475;
    }

    public static final class mipmap {
        private mipmap() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] DrawerItemView = new int[]{
                2130969295,
                2130970087,
                2130970088
        };

        public static int[] SelectableItemView = new int[]{
                2130969260,
                2130969261,
                2130969295,
                2130969296
        };

        public static int[] baseAttrs = new int[]{
                2130969052,
                2130969219,
                2130969256
        };

        public static int[] extraAttrs = new int[]{
                2130969254,
                2130969255,
                2130969884,
                2130969945
        };
    }

    public static final class xml {
        private xml() {
        }
    }
}
