package com.evvato.notes.callreminder;

public final class R {

    public static final class array {
        public static int reminder_RepeatAlarmTypes = 2130903040;
        public static int reminder_types = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int background = 2131099698;
        public static int background_button = 2131099699;
        public static int black = 2131099704;
        public static int bluedark = 2131099705;
        public static int colorAccent = 2131099724;
        public static int colorPrimary = 2131099725;
        public static int colorPrimaryDark = 2131099726;
        public static int color_eightth = 2131099727;
        public static int color_eightth_back = 2131099728;
        public static int color_fifth = 2131099729;
        public static int color_fifth_back = 2131099730;
        public static int color_first = 2131099731;
        public static int color_first_back = 2131099732;
        public static int color_fourth = 2131099733;
        public static int color_fourth_back = 2131099734;
        public static int color_second = 2131099735;
        public static int color_second_back = 2131099736;
        public static int color_seventh = 2131099737;
        public static int color_seventh_back = 2131099738;
        public static int color_sixth = 2131099739;
        public static int color_sixth_back = 2131099740;
        public static int color_third = 2131099741;
        public static int color_third_back = 2131099742;
        public static int gray = 2131099800;
        public static int grey = 2131099801;
        public static int grey_bg = 2131099802;
        public static int info_arrow_color = 2131099805;
        public static int info_icon_color = 2131099806;
        public static int info_privacy_color = 2131099807;
        public static int info_text_color = 2131099808;
        public static int nav = 2131100463;
        public static int transparent = 2131100490;
        public static int white = 2131100491;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int arrow_size = 2131165276;
        public static int button_height = 2131165279;
        public static int fab_margin = 2131165343;
        public static int icon_size_36 = 2131165354;
        public static int info_layout_divider_height = 2131165355;
        public static int info_layout_height = 2131165356;
        public static int margin_10dp = 2131165748;
        public static int margin_15dp = 2131165749;
        public static int margin_20dp = 2131165750;
        public static int margin_25dp = 2131165751;
        public static int margin_30dp = 2131165752;
        public static int margin_35dp = 2131165753;
        public static int margin_40dp = 2131165754;
        public static int margin_45dp = 2131165755;
        public static int margin_50dp = 2131165756;
        public static int margin_5dp = 2131165757;
        public static int margin_8dp = 2131165758;
        public static int nav_header_height = 2131165994;
        public static int nav_header_vertical_spacing = 2131165995;
        public static int padding_10dp = 2131166011;
        public static int padding_15dp = 2131166012;
        public static int padding_20dp = 2131166013;
        public static int padding_25dp = 2131166014;
        public static int padding_30dp = 2131166015;
        public static int padding_5dp = 2131166016;
        public static int padding_8dp = 2131166017;
        public static int pointer_size = 2131166018;
        public static int text10sp = 2131166030;
        public static int text12sp = 2131166031;
        public static int text14sp = 2131166032;
        public static int text16sp = 2131166033;
        public static int text18size = 2131166034;
        public static int text20sp = 2131166035;
        public static int text40sp = 2131166036;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ad_remove_subscription = 2131230849;
        public static int addcontact = 2131230850;
        public static int background_blue = 2131230906;
        public static int background_blue_fill = 2131230907;
        public static int background_blue_round = 2131230908;
        public static int background_dialog = 2131230909;
        public static int background_in_app_not_now = 2131230910;
        public static int background_in_app_purchase = 2131230911;
        public static int bg_60x60 = 2131230912;
        public static int bg_bsd_rounded_top = 2131230913;
        public static int bsd_top = 2131230914;
        public static int calendar = 2131230923;
        public static int call = 2131230924;
        public static int call_fab_icon = 2131230925;
        public static int call_icon = 2131230926;
        public static int call_note_fab_icon = 2131230927;
        public static int call_notes = 2131230928;
        public static int call_notes_icon = 2131230929;
        public static int call_reminder = 2131230930;
        public static int close = 2131230931;
        public static int countrycode_unselected = 2131230951;
        public static int delete = 2131230952;
        public static int edit = 2131230958;
        public static int ic_ad_subcription = 2131230961;
        public static int ic_arrow_back_black_24dp = 2131230963;
        public static int ic_arrow_forward = 2131230965;
        public static int icon = 2131230983;
        public static int icon_contact_us = 2131230984;
        public static int icon_facebook = 2131230985;
        public static int icon_info = 2131230986;
        public static int icon_instagram = 2131230987;
        public static int icon_more_apps = 2131230988;
        public static int icon_privacy = 2131230989;
        public static int icon_rate_app = 2131230990;
        public static int icon_share_app = 2131230991;
        public static int icon_splash = 2131230992;
        public static int icon_twitter = 2131230993;
        public static int icon_web = 2131230994;
        public static int img_fri = 2131230995;
        public static int img_fri_selected = 2131230996;
        public static int img_mon = 2131230997;
        public static int img_mon_selected = 2131230998;
        public static int img_sat = 2131230999;
        public static int img_sat_selected = 2131231000;
        public static int img_sun = 2131231001;
        public static int img_sun_selected = 2131231002;
        public static int img_thu = 2131231003;
        public static int img_thu_selected = 2131231004;
        public static int img_tue = 2131231005;
        public static int img_tue_selected = 2131231006;
        public static int img_wed = 2131231007;
        public static int img_wed_selected = 2131231008;
        public static int incoming = 2131231009;
        public static int info = 2131231011;
        public static int info_privacy = 2131231012;
        public static int linear_layout_border_white = 2131231013;
        public static int message = 2131231035;
        public static int misscall = 2131231036;
        public static int native_ad_bg = 2131231074;
        public static int outgoing = 2131231091;
        public static int oval = 2131231092;
        public static int ovel_image_eight = 2131231093;
        public static int ovel_image_fifth = 2131231094;
        public static int ovel_image_first = 2131231095;
        public static int ovel_image_fourth = 2131231096;
        public static int ovel_image_second = 2131231097;
        public static int ovel_image_seventh = 2131231098;
        public static int ovel_image_sixth = 2131231099;
        public static int ovel_image_third = 2131231100;
        public static int plus = 2131231101;
        public static int refresh = 2131231103;
        public static int repeatalarm = 2131231104;
        public static int rounded_corner_search_country = 2131231105;
        public static int search = 2131231106;
        public static int setting = 2131231107;
        public static int side_nav_bar = 2131231108;
        public static int sms_fab_icon = 2131231109;
        public static int sms_icon = 2131231110;
        public static int time = 2131231112;
        public static int user = 2131231115;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_refresh = 2131296325;
        public static int action_subscription = 2131296327;
        public static int ad_app_icon = 2131296331;
        public static int ad_body = 2131296332;
        public static int ad_call_to_action = 2131296333;
        public static int ad_headline = 2131296336;
        public static int ad_image = 2131296337;
        public static int ad_price = 2131296339;
        public static int ad_store = 2131296340;
        public static int ad_view_container = 2131296341;
        public static int addcontactimg = 2131296343;
        public static int addcontactimg_add = 2131296344;
        public static int btn_dissmiss_popup = 2131296405;
        public static int btnok_popup = 2131296406;
        public static int callList = 2131296409;
        public static int call_delete = 2131296411;
        public static int call_edit = 2131296412;
        public static int call_fab = 2131296413;
        public static int call_list_recycler_view = 2131296414;
        public static int call_note = 2131296415;
        public static int call_note_fab = 2131296416;
        public static int call_note_recycler_view = 2131296417;
        public static int call_or_sms = 2131296418;
        public static int call_reminder_recycler_view = 2131296419;
        public static int call_reminder_recycler_view_history = 2131296420;
        public static int card_view = 2131296423;
        public static int close = 2131296441;
        public static int collapsing_toolbar = 2131296444;
        public static int container = 2131296448;
        public static int delete = 2131296467;
        public static int dialogButtonOK = 2131296476;
        public static int dialog_title = 2131296478;
        public static int dialog_title_call = 2131296479;
        public static int drawer_layout = 2131296495;
        public static int edit = 2131296502;
        public static int edtName = 2131296505;
        public static int edttxt_name = 2131296506;
        public static int edttxt_number = 2131296507;
        public static int edttxt_text = 2131296508;
        public static int fab = 2131296521;
        public static int fab_call_note = 2131296522;
        public static int frame_main = 2131296538;
        public static int imageView = 2131296565;
        public static int image_call = 2131296566;
        public static int image_message = 2131296567;
        public static int imgCountryCode = 2131296569;
        public static int imgDate = 2131296570;
        public static int imgFri = 2131296571;
        public static int imgMon = 2131296572;
        public static int imgRemoveAds = 2131296573;
        public static int imgSat = 2131296574;
        public static int imgSpinnerIcon = 2131296575;
        public static int imgSun = 2131296576;
        public static int imgThu = 2131296577;
        public static int imgTime = 2131296578;
        public static int imgTue = 2131296579;
        public static int imgUser = 2131296580;
        public static int imgWed = 2131296581;
        public static int img_back_arrow = 2131296582;
        public static int img_info = 2131296583;
        public static int img_type = 2131296584;
        public static int imgeighth = 2131296585;
        public static int imgfifth = 2131296586;
        public static int imgfirst = 2131296587;
        public static int imgfourth = 2131296588;
        public static int imgfri = 2131296589;
        public static int imgmon = 2131296590;
        public static int imgnine = 2131296591;
        public static int imgreminder = 2131296592;
        public static int imgrepeat = 2131296593;
        public static int imgsat = 2131296594;
        public static int imgsecond = 2131296595;
        public static int imgseventh = 2131296596;
        public static int imgsixth = 2131296597;
        public static int imgsplashicon = 2131296598;
        public static int imgsun = 2131296599;
        public static int imgthird = 2131296600;
        public static int imgthu = 2131296601;
        public static int imgtue = 2131296602;
        public static int imgwed = 2131296603;
        public static int included = 2131296605;
        public static int inputSearch = 2131296608;
        public static int linearCall = 2131296627;
        public static int linearLogs = 2131296628;
        public static int linearSMS = 2131296629;
        public static int linearWeekdays = 2131296630;
        public static int listview = 2131296634;
        public static int llBsdHeader = 2131296635;
        public static int llFontLanguage = 2131296636;
        public static int llUpgradeOption = 2131296637;
        public static int ll_Dialog = 2131296638;
        public static int ll_SingleContactMain = 2131296639;
        public static int ll_contact_us = 2131296640;
        public static int ll_follow_us_on_instagram = 2131296641;
        public static int ll_follow_us_on_twitter = 2131296642;
        public static int ll_like_us_on_facebook = 2131296643;
        public static int ll_main = 2131296644;
        public static int ll_more_app = 2131296645;
        public static int ll_native_ads_main = 2131296646;
        public static int ll_privacy = 2131296647;
        public static int ll_rate_this_app = 2131296648;
        public static int ll_remove_Ad = 2131296649;
        public static int ll_share_app = 2131296650;
        public static int ll_title = 2131296651;
        public static int ll_toolbar = 2131296652;
        public static int ll_visit_our_website = 2131296653;
        public static int llalarmtype = 2131296654;
        public static int lldate = 2131296655;
        public static int llrepeatalarm = 2131296656;
        public static int llspashscreen = 2131296657;
        public static int lltime = 2131296658;
        public static int lstCallLOG = 2131296660;
        public static int main = 2131296663;
        public static int medium_rectangle_view = 2131296690;
        public static int medium_rectangle_view_home = 2131296691;
        public static int native_ad = 2131296729;
        public static int nav_action_settings = 2131296735;
        public static int nav_bg = 2131296736;
        public static int nav_call_reminder = 2131296737;
        public static int nav_info = 2131296738;
        public static int nav_view = 2131296739;
        public static int onlineimg = 2131296764;
        public static int reminder_btnCancel = 2131296807;
        public static int reminder_btnSave = 2131296808;
        public static int reminder_edtname = 2131296809;
        public static int reminder_edtnumber = 2131296810;
        public static int reminder_txtDateValue = 2131296811;
        public static int reminder_txtTimeValue = 2131296812;
        public static int settings_container = 2131296850;
        public static int sms_fab = 2131296863;
        public static int spinner_RepeatAlarmType = 2131296872;
        public static int swipe_container = 2131296896;
        public static int tabs = 2131296899;
        public static int text1 = 2131296914;
        public static int textView = 2131296921;
        public static int textView2 = 2131296922;
        public static int toolbar = 2131296937;
        public static int tvTitle = 2131296952;
        public static int tv_ContactName = 2131296953;
        public static int txtDate = 2131296954;
        public static int txtLifetimePrice = 2131296955;
        public static int txtName = 2131296956;
        public static int txtName_popup = 2131296957;
        public static int txtNotNow = 2131296958;
        public static int txtNumber = 2131296959;
        public static int txtNumber_popup = 2131296960;
        public static int txtPurchase = 2131296961;
        public static int txtRestore = 2131296962;
        public static int txtSpinnerText = 2131296963;
        public static int txtTime = 2131296964;
        public static int txt_app_version = 2131296965;
        public static int txt_empty_detail = 2131296966;
        public static int txt_header_title = 2131296967;
        public static int txt_privacy = 2131296968;
        public static int txtdate_list = 2131296969;
        public static int txtdate_popup = 2131296970;
        public static int txtdate_reminder = 2131296971;
        public static int txtname_call_list = 2131296972;
        public static int txtname_call_note = 2131296973;
        public static int txtname_call_reminder = 2131296974;
        public static int txtnote_call_note = 2131296975;
        public static int txtnotedialog = 2131296976;
        public static int txtnum_call_list = 2131296977;
        public static int txtnumber_call_list = 2131296978;
        public static int txtnumber_call_note = 2131296979;
        public static int txtnumber_call_reminder = 2131296980;
        public static int txtreset = 2131296981;
        public static int txttime_list = 2131296982;
        public static int txttime_popup = 2131296983;
        public static int txttime_reminder = 2131296984;
        public static int viewpager = 2131296998;
        public static int webview = 2131297001;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_countrycode = 2131492892;
        public static int activity_info = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_settings = 2131492895;
        public static int ad_unified = 2131492896;
        public static int addreminder = 2131492897;
        public static int adview_layout = 2131492899;
        public static int app_bar_main = 2131492900;
        public static int appactionbar = 2131492901;
        public static int bsd_header = 2131492906;
        public static int bsd_in_app_purchase = 2131492907;
        public static int call_list = 2131492908;
        public static int call_notes = 2131492909;
        public static int call_notes_dialog = 2131492910;
        public static int call_notes_fab = 2131492911;
        public static int call_reminder = 2131492912;
        public static int call_reminder_onclick = 2131492913;
        public static int card_view_row = 2131492914;
        public static int card_view_row_list = 2131492915;
        public static int card_view_row_reminder = 2131492916;
        public static int contact_tab = 2131492917;
        public static int content_main = 2131492918;
        public static int d_i_s_c_edit = 2131492921;
        public static int dialog_contact = 2131492937;
        public static int dialog_reminder = 2131492938;
        public static int dialog_xml = 2131492939;
        public static int edit = 2131492940;
        public static int fab_activity = 2131492942;
        public static int fragment_addreminder = 2131492943;
        public static int header_layout = 2131492944;
        public static int history = 2131492945;
        public static int main_reminder = 2131492954;
        public static int medium_rectangle_ad = 2131492987;
        public static int native_ad_unified_custom = 2131493020;
        public static int nav_header_main = 2131493021;
        public static int repeat_layout = 2131493054;
        public static int row_contact = 2131493055;
        public static int row_countrycode = 2131493056;
        public static int single_contact = 2131493060;
        public static int spinner_layout = 2131493061;
        public static int splash = 2131493062;
        public static int theme_color = 2131493064;
        public static int webview_acticity = 2131493065;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131623936;
        public static int contact = 2131623937;
        public static int main = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int pointer = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static int AboutUS = 2131886080;
        public static int About_US = 2131886081;
        public static int Cancel = 2131886082;
        public static int ContactUS = 2131886084;
        public static int Contact_US = 2131886085;
        public static int Date = 2131886086;
        public static int Description = 2131886087;
        public static int Dismiss = 2131886088;
        public static int GOOGLE_Admob_API_KEY = 2131886089;
        public static int GOOGLE_Admob_BANNERS_KEY = 2131886090;
        public static int GOOGLE_Admob_INTERSTITIAL_KEY = 2131886091;
        public static int GOOGLE_Admob_Native_KEY = 2131886092;
        public static int GOOGLE_Admob_OpenAd_KEY = 2131886093;
        public static int Info = 2131886094;
        public static int OK = 2131886096;
        public static int Please_set_date_time_after_current_datetime = 2131886097;
        public static int Profile_hint = 2131886098;
        public static int Rate_This_App = 2131886099;
        public static int RepeatDaily = 2131886100;
        public static int RepeatYearly = 2131886101;
        public static int Repeatmonthly = 2131886102;
        public static int Repeatweekdays = 2131886103;
        public static int Repeatweekly = 2131886104;
        public static int Save = 2131886105;
        public static int Select_Alarm_Tone = 2131886106;
        public static int Select_Alarm_Type = 2131886107;
        public static int Select_reminder_Type = 2131886108;
        public static int Send = 2131886110;
        public static int Settings_Select_Reset_Theme_Format = 2131886111;
        public static int Settings_Select_Theme_Format = 2131886112;
        public static int Share_Andoird = 2131886113;
        public static int Share_App = 2131886114;
        public static int Share_App_Body_bottom = 2131886115;
        public static int Share_App_Body_middle = 2131886116;
        public static int Share_App_Body_top = 2131886117;
        public static int Share_App_Sub = 2131886118;
        public static int Share_Application = 2131886119;
        public static int Time = 2131886120;
        public static int Title = 2131886121;
        public static int action_settings = 2131886149;
        public static int add_reminder = 2131886150;
        public static int already_paid = 2131886151;
        public static int already_purchased = 2131886152;
        public static int app_name = 2131886154;
        public static int benefits = 2131886167;
        public static int call = 2131886174;
        public static int call_list = 2131886175;
        public static int call_note = 2131886176;
        public static int call_note_fab = 2131886177;
        public static int call_note_fab_TEXT = 2131886178;
        public static int call_note_fab_code = 2131886179;
        public static int call_note_fab_name = 2131886180;
        public static int call_note_fab_number = 2131886181;
        public static int call_reminder = 2131886189;
        public static int call_reminder_fab = 2131886190;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886195;
        public static int confirm_dailog_message = 2131886214;
        public static int confirm_delete_no = 2131886215;
        public static int confirm_delete_yes = 2131886216;
        public static int contacts = 2131886217;
        public static int default_web_client_id = 2131886220;
        public static int delete = 2131886221;
        public static int edit = 2131886222;
        public static int error_details = 2131886224;
        public static int error_title = 2131886226;
        public static int fcm_default_channel = 2131886234;
        public static int feedback_for = 2131886235;
        public static int finished_sub = 2131886236;
        public static int firebase_database_url = 2131886237;
        public static int follow_us_on_instagram = 2131886238;
        public static int follow_us_on_twitter = 2131886239;
        public static int gcm_defaultSenderId = 2131886240;
        public static int google_api_key = 2131886241;
        public static int google_app_id = 2131886242;
        public static int google_crash_reporting_api_key = 2131886243;
        public static int google_storage_bucket = 2131886244;
        public static int history = 2131886246;
        public static int info = 2131886248;
        public static int invalid_purchase = 2131886249;
        public static int item_purchased = 2131886250;
        public static int lifetime = 2131886252;
        public static int like_us_on_facebook = 2131886253;
        public static int nav_header_desc = 2131886357;
        public static int navigation_drawer_close = 2131886358;
        public static int navigation_drawer_open = 2131886359;
        public static int no_call_reminder_available = 2131886360;
        public static int no_history_data_available = 2131886361;
        public static int oneTime = 2131886374;
        public static int one_twenty_reupee_symbol = 2131886375;
        public static int pre_sms = 2131886382;
        public static int privacy = 2131886384;
        public static int privacy_policy = 2131886385;
        public static int project_id = 2131886386;
        public static int purchase_canceled = 2131886387;
        public static int purchase_item_not_found = 2131886388;
        public static int purchase_pending_please_complete_transaction = 2131886389;
        public static int purchase_status_unknown = 2131886390;
        public static int remove_ad = 2131886391;
        public static int repeat = 2131886392;
        public static int restore_it = 2131886393;
        public static int select_all_first = 2131886405;
        public static int select_color = 2131886406;
        public static int sms = 2131886409;
        public static int sms_reminder_fab = 2131886410;
        public static int str_Cancel = 2131886412;
        public static int str_Info = 2131886413;
        public static int str_MoreApps = 2131886414;
        public static int str_Send = 2131886415;
        public static int str_dialog_check_internet_connection = 2131886416;
        public static int str_dialog_ok = 2131886417;
        public static int str_dialog_title_no_internetconncetion = 2131886418;
        public static int str_new_Cancel = 2131886419;
        public static int str_new_Send = 2131886420;
        public static int str_not_now = 2131886421;
        public static int str_upgrade_title = 2131886422;
        public static int str_upgrade_to_premium = 2131886423;
        public static int tap_here = 2131886425;
        public static int title_about = 2131886426;
        public static int title_app_name = 2131886427;
        public static int title_app_version = 2131886428;
        public static int title_device_model = 2131886429;
        public static int title_licences = 2131886430;
        public static int title_os_version = 2131886431;
        public static int title_purchase = 2131886432;
        public static int version = 2131886435;
        public static int visit_our_website = 2131886436;

        private string() {
        }
    }

    public static final class style {
        public static int AdTheme = 2131951616;
        public static int AlertDialogTheme = 2131951619;
        public static int AppBottomSheetDialogTheme = 2131951629;
        public static int AppTheme = 2131951630;
        public static int AppTheme_AdAttribution = 2131951631;
        public static int AppTheme_AppBarOverlay = 2131951632;
        public static int AppTheme_NoActionBar = 2131951633;
        public static int AppTheme_PopupOverlay = 2131951634;
        public static int CustomBottomSheetStyle = 2131951915;
        public static int Theme_Transparent_Oreos = 2131952407;

        private style() {
        }
    }

    public static final class xml {
        public static int preference = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
