package com.prisalin.yunshome;

/**
 * Each constant is an Android view ID, read by the platform as 0xPPTTEEEE: package byte 0x7f, type
 * byte 0x09, then a 16-bit entry index. Every value in this class shares the 0x7f09 prefix, and
 * the entry indices run without gaps from 0x0000 to 0x01bf, giving 448 IDs. Each ID is unique
 * within this class, so two names never resolve to the same view ID. The fields are static final
 * ints set from constant expressions, so Java inlines them into every class that reads them. If a
 * value here changes, classes that were not recompiled keep the old number. Because the high byte
 * is 0x7f, every value is a positive, non-zero int, so none can equal 0 or View.NO_ID (-1).
 */
public final class R$id  {
    /**
     * The entry index is the low 16 bits of the value. For example, 0x7f090000 gives entry 0, and
     * SHIFT below (0x7f09000a) gives entry 10.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    public static final int CTRL = 0x7f090003;
    /**
     * Names are ordered by raw character code, not by letter case. "CTRL" comes before
     * "CellRecyclerView" because 'T' (0x54) sorts before 'e' (0x65), and the indices simply follow
     * that order.
     */
    public static final int CellRecyclerView = 0x7f090004;
    public static final int ColumnHeaderRecyclerView = 0x7f090005;
    public static final int FUNCTION = 0x7f090006;
    public static final int META = 0x7f090007;
    public static final int NO_DEBUG = 0x7f090008;
    /**
     * This name starts with uppercase 'R', so it still sorts among the uppercase names, ahead of
     * every name that starts with a lowercase letter.
     */
    public static final int RowHeaderRecyclerView = 0x7f090009;
    public static final int SHIFT = 0x7f09000a;
    public static final int SHOW_ALL = 0x7f09000b;
    public static final int SHOW_PATH = 0x7f09000c;
    public static final int SHOW_PROGRESS = 0x7f09000d;
    public static final int SYM = 0x7f09000e;
    public static final int TOP_END = 0x7f09000f;
    public static final int TOP_START = 0x7f090010;
    /**
     * This is the first name starting with a lowercase letter, so every ID from here to the end
     * has a higher index than all the uppercase-initial names above.
     */
    public static final int accelerate = 0x7f090011;
    public static final int accessibility_action_clickable_span = 0x7f090012;
    public static final int accessibility_custom_action_0 = 0x7f090013;
    public static final int accessibility_custom_action_1 = 0x7f090014;
    /**
     * Numeric suffixes sort as text, not as numbers. "_10" through "_19" come between "_1" and
     * "_2", so the index of a custom action does not follow its number. Here "_10" is entry 0x15
     * (21), while "_2" is 0x1f (31).
     */
    public static final int accessibility_custom_action_10 = 0x7f090015;
    public static final int accessibility_custom_action_11 = 0x7f090016;
    public static final int accessibility_custom_action_12 = 0x7f090017;
    public static final int accessibility_custom_action_13 = 0x7f090018;
    public static final int accessibility_custom_action_14 = 0x7f090019;
    public static final int accessibility_custom_action_15 = 0x7f09001a;
    public static final int accessibility_custom_action_16 = 0x7f09001b;
    public static final int accessibility_custom_action_17 = 0x7f09001c;
    public static final int accessibility_custom_action_18 = 0x7f09001d;
    public static final int accessibility_custom_action_19 = 0x7f09001e;
    public static final int accessibility_custom_action_2 = 0x7f09001f;
    public static final int accessibility_custom_action_20 = 0x7f090020;
    public static final int accessibility_custom_action_21 = 0x7f090021;
    public static final int accessibility_custom_action_22 = 0x7f090022;
    public static final int accessibility_custom_action_23 = 0x7f090023;
    public static final int accessibility_custom_action_24 = 0x7f090024;
    public static final int accessibility_custom_action_25 = 0x7f090025;
    public static final int accessibility_custom_action_26 = 0x7f090026;
    public static final int accessibility_custom_action_27 = 0x7f090027;
    public static final int accessibility_custom_action_28 = 0x7f090028;
    public static final int accessibility_custom_action_29 = 0x7f090029;
    /**
     * After "_2" and "_20" to "_29", "_3" is followed by "_30" and "_31", then "_4" to "_9". Code
     * that turns a suffix into an ID must look it up by name and cannot add an offset to action_0.
     */
    public static final int accessibility_custom_action_3 = 0x7f09002a;
    public static final int accessibility_custom_action_30 = 0x7f09002b;
    public static final int accessibility_custom_action_31 = 0x7f09002c;
    public static final int accessibility_custom_action_4 = 0x7f09002d;
    public static final int accessibility_custom_action_5 = 0x7f09002e;
    public static final int accessibility_custom_action_6 = 0x7f09002f;
    public static final int accessibility_custom_action_7 = 0x7f090030;
    public static final int accessibility_custom_action_8 = 0x7f090031;
    public static final int accessibility_custom_action_9 = 0x7f090032;
    public static final int action = 0x7f090033;
    /**
     * "action0" sorts after "action" and before "action_bar" because '0' (0x30) comes before '_'
     * (0x5f). Each is a separate ID, and none is derived from another.
     */
    public static final int action0 = 0x7f090034;
    public static final int action_bar = 0x7f090035;
    public static final int action_bar_activity_content = 0x7f090036;
    public static final int action_bar_container = 0x7f090037;
    public static final int action_bar_root = 0x7f090038;
    public static final int action_bar_spinner = 0x7f090039;
    public static final int action_bar_subtitle = 0x7f09003a;
    public static final int action_bar_title = 0x7f09003b;
    public static final int action_container = 0x7f09003c;
    public static final int action_context_bar = 0x7f09003d;
    public static final int action_divider = 0x7f09003e;
    public static final int action_image = 0x7f09003f;
    public static final int action_menu_divider = 0x7f090040;
    public static final int action_menu_presenter = 0x7f090041;
    public static final int action_mode_bar = 0x7f090042;
    public static final int action_mode_bar_stub = 0x7f090043;
    public static final int action_mode_close_button = 0x7f090044;
    public static final int action_text = 0x7f090045;
    /**
     * "actions" sorts after every "action_" name because 's' (0x73) comes after '_' (0x5f).
     */
    public static final int actions = 0x7f090046;
    public static final int activity_chooser_view_content = 0x7f090047;
    public static final int add = 0x7f090048;
    public static final int add_property = 0x7f090049;
    public static final int administration_level = 0x7f09004a;
    public static final int age = 0x7f09004b;
    public static final int album_cover = 0x7f09004c;
    public static final int album_media_count = 0x7f09004d;
    public static final int album_name = 0x7f09004e;
    public static final int alertTitle = 0x7f09004f;
    public static final int aligned = 0x7f090050;
    public static final int all = 0x7f090051;
    public static final int allsize_textview = 0x7f090052;
    public static final int always = 0x7f090053;
    public static final int animateToEnd = 0x7f090054;
    public static final int animateToStart = 0x7f090055;
    public static final int appiont_removal_apartment = 0x7f090056;
    public static final int appiont_removal_company = 0x7f090057;
    public static final int appiont_removal_lead = 0x7f090058;
    public static final int appiont_removal_level = 0x7f090059;
    public static final int appiont_removal_time = 0x7f09005a;
    public static final int appiont_removal_type = 0x7f09005b;
    public static final int appiont_removal_work = 0x7f09005c;
    public static final int apply_require_job = 0x7f09005d;
    public static final int apply_type = 0x7f09005e;
    public static final int appsize_textview = 0x7f09005f;
    public static final int arrive_time = 0x7f090060;
    public static final int arrive_time_value = 0x7f090061;
    public static final int asConfigured = 0x7f090062;
    public static final int async = 0x7f090063;
    public static final int attendance_date = 0x7f090064;
    public static final int attendance_date_str = 0x7f090065;
    public static final int attendance_init_summary = 0x7f090066;
    public static final int attendance_org_list = 0x7f090067;
    public static final int attendance_parent_id = 0x7f090068;
    public static final int attendance_reject_node = 0x7f090069;
    public static final int attendance_summary_bean = 0x7f09006a;
    public static final int authentication_back = 0x7f09006b;
    public static final int authsdk_back_btn = 0x7f09006c;
    public static final int authsdk_checkbox_view = 0x7f09006d;
    public static final int authsdk_iv_loading = 0x7f09006e;
    public static final int authsdk_lly_loading = 0x7f09006f;
    public static final int authsdk_login_view = 0x7f090070;
    public static final int authsdk_logorl_view = 0x7f090071;
    public static final int authsdk_nologobg_view = 0x7f090072;
    public static final int authsdk_number_view = 0x7f090073;
    public static final int authsdk_privacy_body_view = 0x7f090074;
    public static final int authsdk_privacy_protocol_view = 0x7f090075;
    public static final int authsdk_privacy_title_view = 0x7f090076;
    public static final int authsdk_progressBar = 0x7f090077;
    public static final int authsdk_protocol_view = 0x7f090078;
    public static final int authsdk_switch_view = 0x7f090079;
    public static final int authsdk_title_rl = 0x7f09007a;
    public static final int authsdk_title_tv = 0x7f09007b;
    public static final int authsdk_title_view = 0x7f09007c;
    public static final int authsdk_webview = 0x7f09007d;
    public static final int auto = 0x7f09007e;
    public static final int autoComplete = 0x7f09007f;
    public static final int autoCompleteToEnd = 0x7f090080;
    public static final int autoCompleteToStart = 0x7f090081;
    public static final int auto_focus = 0x7f090082;
    public static final int automatic = 0x7f090083;
    public static final int av = 0x7f090084;
    public static final int average_grade = 0x7f090085;
    public static final int back_img_in = 0x7f090086;
    public static final int back_layout = 0x7f090087;
    public static final int back_layout_landscape = 0x7f090088;
    public static final int barChart = 0x7f090089;
    public static final int bar_hor = 0x7f09008a;
    public static final int barrier = 0x7f09008b;
    public static final int baseline = 0x7f09008c;
    public static final int bc_performance = 0x7f09008d;
    public static final int bc_sub_performance = 0x7f09008e;
    public static final int bc_team_analysis_education = 0x7f09008f;
    public static final int bc_team_talk_result = 0x7f090090;
    public static final int beginOnFirstDraw = 0x7f090091;
    public static final int beginning = 0x7f090092;
    public static final int bgaqrcode_camera_preview = 0x7f090093;
    public static final int bind_push_id = 0x7f090094;
    public static final int birthday = 0x7f090095;
    public static final int black = 0x7f090096;
    public static final int blocking = 0x7f090097;
    public static final int bottom = 0x7f090098;
    public static final int bottomLine = 0x7f090099;
    public static final int bottom_left = 0x7f09009a;
    public static final int bottom_line = 0x7f09009b;
    public static final int bottom_right = 0x7f09009c;
    public static final int bottom_toolbar = 0x7f09009d;
    public static final int bounce = 0x7f09009e;
    public static final int btnCancel = 0x7f09009f;
    public static final int btnCheck = 0x7f0900a0;
    public static final int btnOk = 0x7f0900a1;
    public static final int btnSubmit = 0x7f0900a2;
    public static final int btn_cancel = 0x7f0900a3;
    public static final int btn_capsule = 0x7f0900a4;
    public static final int btn_commit = 0x7f0900a5;
    public static final int btn_common_opinion = 0x7f0900a6;
    public static final int btn_dialog_sure = 0x7f0900a7;
    public static final int btn_edit = 0x7f0900a8;
    public static final int btn_update = 0x7f0900a9;
    public static final int buttonPanel = 0x7f0900aa;
    public static final int button_apply = 0x7f0900ab;
    public static final int button_back = 0x7f0900ac;
    public static final int button_preview = 0x7f0900ad;
    public static final int cache_measures = 0x7f0900ae;
    public static final int cameraPreviewView = 0x7f0900af;
    public static final int cameraView = 0x7f0900b0;
    public static final int cancel = 0x7f0900b1;
    public static final int cancel_action = 0x7f0900b2;
    public static final int cancel_bg = 0x7f0900b3;
    public static final int cancel_button = 0x7f0900b4;
    public static final int cancel_imageview = 0x7f0900b5;
    public static final int capture_layout = 0x7f0900b6;
    public static final int cb_cancel = 0x7f0900b7;
    public static final int cb_edit = 0x7f0900b8;
    public static final int cb_original = 0x7f0900b9;
    public static final int cbc_quit_rate = 0x7f0900ba;
    public static final int cc_overtime = 0x7f0900bb;
    public static final int cc_performance = 0x7f0900bc;
    public static final int cc_sub_performance = 0x7f0900bd;
    public static final int ccv = 0x7f0900be;
    public static final int cell_container = 0x7f0900bf;
    public static final int cell_data = 0x7f0900c0;
    public static final int center = 0x7f0900c1;
    public static final int center_horizontal = 0x7f0900c2;
    public static final int center_vertical = 0x7f0900c3;
    public static final int chain = 0x7f0900c4;
    public static final int chains = 0x7f0900c5;
    public static final int change_home_page = 0x7f0900c6;
    public static final int change_man = 0x7f0900c7;
    public static final int change_message_page = 0x7f0900c8;
    public static final int change_table = 0x7f0900c9;
    public static final int change_todo_page = 0x7f0900ca;
    public static final int changing_time = 0x7f0900cb;
    public static final int changing_type = 0x7f0900cc;
    public static final int channelView = 0x7f0900cd;
    public static final int check = 0x7f0900ce;
    public static final int check_box = 0x7f0900cf;
    public static final int check_deal_next_process = 0x7f0900d0;
    public static final int check_image = 0x7f0900d1;
    public static final int check_manager_limit = 0x7f0900d2;
    public static final int check_manager_limit_new = 0x7f0900d3;
    public static final int check_message_time = 0x7f0900d4;
    public static final int check_pay_info = 0x7f0900d5;
    public static final int check_view = 0x7f0900d6;
    public static final int checkbox = 0x7f0900d7;
    public static final int checked = 0x7f0900d8;
    public static final int chip = 0x7f0900d9;
    /**
     * chip1 to chip3 (0xda to 0xdc) happen to be consecutive only because nothing else sorts
     * between them. Inserting a name in that range would shift every later index.
     */
    public static final int chip1 = 0x7f0900da;
    public static final int chip2 = 0x7f0900db;
    public static final int chip3 = 0x7f0900dc;
    public static final int chip_group = 0x7f0900dd;
    public static final int chronometer = 0x7f0900de;
    public static final int circular = 0x7f0900df;
    public static final int cl_add_annex = 0x7f0900e0;
    public static final int cl_add_comment = 0x7f0900e1;
    public static final int cl_address_select = 0x7f0900e2;
    public static final int cl_all = 0x7f0900e3;
    public static final int cl_attendance_item_root = 0x7f0900e4;
    public static final int cl_bottom = 0x7f0900e5;
    public static final int cl_calendar_cell = 0x7f0900e6;
    public static final int cl_closed = 0x7f0900e7;
    public static final int cl_common_title_bar = 0x7f0900e8;
    public static final int cl_contact = 0x7f0900e9;
    public static final int cl_content = 0x7f0900ea;
    public static final int cl_day = 0x7f0900eb;
    public static final int cl_detail_bottom = 0x7f0900ec;
    public static final int cl_emp_info = 0x7f0900ed;
    public static final int cl_end_time = 0x7f0900ee;
    public static final int cl_header = 0x7f0900ef;
    public static final int cl_home_boss_needs_header = 0x7f0900f0;
    public static final int cl_home_lock_parent = 0x7f0900f1;
    public static final int cl_hour = 0x7f0900f2;
    public static final int cl_item = 0x7f0900f3;
    public static final int cl_item_team_talk_root = 0x7f0900f4;
    public static final int cl_left = 0x7f0900f5;
    public static final int cl_lock_parent = 0x7f0900f6;
    public static final int cl_matter = 0x7f0900f7;
    public static final int cl_menu = 0x7f0900f8;
    public static final int cl_message = 0x7f0900f9;
    public static final int cl_my = 0x7f0900fa;
    public static final int cl_native_container = 0x7f0900fb;
    public static final int cl_news = 0x7f0900fc;
    public static final int cl_no_data = 0x7f0900fd;
    public static final int cl_one = 0x7f0900fe;
    public static final int cl_opinion_header = 0x7f0900ff;
    public static final int cl_org = 0x7f090100;
    public static final int cl_other = 0x7f090101;
    public static final int cl_parent = 0x7f090102;
    public static final int cl_process_approve = 0x7f090103;
    public static final int cl_process_bottom = 0x7f090104;
    public static final int cl_process_read = 0x7f090105;
    public static final int cl_question_info_tips = 0x7f090106;
    public static final int cl_root = 0x7f090107;
    public static final int cl_search = 0x7f090108;
    public static final int cl_search_to_more_announce = 0x7f090109;
    public static final int cl_search_to_more_app = 0x7f09010a;
    public static final int cl_search_to_more_apply = 0x7f09010b;
    public static final int cl_search_to_more_process = 0x7f09010c;
    public static final int cl_select_img = 0x7f09010d;
    public static final int cl_select_transfer_type = 0x7f09010e;
    public static final int cl_start_time = 0x7f09010f;
    public static final int cl_step_content = 0x7f090110;
    public static final int cl_step_extra = 0x7f090111;
    public static final int cl_team_member_root = 0x7f090112;
    public static final int cl_team_search = 0x7f090113;
    public static final int cl_team_sex_root = 0x7f090114;
    public static final int cl_things_dispose = 0x7f090115;
    public static final int cl_things_show = 0x7f090116;
    public static final int cl_three = 0x7f090117;
    public static final int cl_time = 0x7f090118;
    public static final int cl_tip = 0x7f090119;
    public static final int cl_title = 0x7f09011a;
    public static final int cl_title_bar = 0x7f09011b;
    public static final int cl_water_root = 0x7f09011c;
    public static final int clear_text = 0x7f09011d;
    public static final int clip_horizontal = 0x7f09011e;
    public static final int clip_vertical = 0x7f09011f;
    public static final int clr_absent = 0x7f090120;
    public static final int clr_early = 0x7f090121;
    public static final int clr_gooff_work = 0x7f090122;
    public static final int clr_goto_work = 0x7f090123;
    public static final int clr_late = 0x7f090124;
    public static final int clr_year_holiday = 0x7f090125;
    public static final int clv = 0x7f090126;
    public static final int cmcc_ouath_image_logo = 0x7f090127;
    public static final int cmcc_ouath_other_way = 0x7f090128;
    public static final int cmcc_ouath_state_text = 0x7f090129;
    public static final int code_left = 0x7f09012a;
    public static final int code_right = 0x7f09012b;
    public static final int collapseActionView = 0x7f09012c;
    public static final int column = 0x7f09012d;
    public static final int column_header_container = 0x7f09012e;
    public static final int column_header_textView = 0x7f09012f;
    public static final int column_reverse = 0x7f090130;
    public static final int combinedChart = 0x7f090131;
    public static final int compare_count = 0x7f090132;
    public static final int compare_count_l = 0x7f090133;
    public static final int compare_count_p = 0x7f090134;
    public static final int compatible = 0x7f090135;
    public static final int compound = 0x7f090136;
    public static final int computer_level = 0x7f090137;
    public static final int confirm_button = 0x7f090138;
    public static final int container = 0x7f090139;
    public static final int content = 0x7f09013a;
    public static final int contentPanel = 0x7f09013b;
    public static final int content_container = 0x7f09013c;
    public static final int content_layout = 0x7f09013d;
    public static final int content_textview = 0x7f09013e;
    public static final int controls_shadow = 0x7f09013f;
    public static final int controls_wrapper = 0x7f090140;
    public static final int coordinator = 0x7f090141;
    public static final int cos = 0x7f090142;
    public static final int count_day = 0x7f090143;
    public static final int cpb_bulk = 0x7f090144;
    public static final int cpb_last_month = 0x7f090145;
    public static final int cpb_this_month = 0x7f090146;
    /**
     * "crtb", "csb" and "ctb" are separate IDs. The many "ctb_" names that follow are each their
     * own entry, with no link to plain "ctb" beyond sorting next to it.
     */
    public static final int crtb = 0x7f090147;
    public static final int crtb_manager_team_title = 0x7f090148;
    public static final int csb = 0x7f090149;
    public static final int ctb = 0x7f09014a;
    public static final int ctb_account_and_safe = 0x7f09014b;
    public static final int ctb_add_attendance = 0x7f09014c;
    public static final int ctb_apply_holiday = 0x7f09014d;
    public static final int ctb_apply_oa_process = 0x7f09014e;
    public static final int ctb_apply_promotion = 0x7f09014f;
    public static final int ctb_apply_resignation = 0x7f090150;
    public static final int ctb_apply_rewards_punishments = 0x7f090151;
    public static final int ctb_apply_transfer_vacation = 0x7f090152;
    public static final int ctb_apply_upgrade = 0x7f090153;
    public static final int ctb_apply_work_overtime = 0x7f090154;
    public static final int ctb_approve = 0x7f090155;
    public static final int ctb_approve_full_member = 0x7f090156;
    public static final int ctb_bulk_approve = 0x7f090157;
    public static final int ctb_cc = 0x7f090158;
    public static final int ctb_cc_history = 0x7f090159;
    public static final int ctb_certificate_apply_show = 0x7f09015a;
    public static final int ctb_change_common_opinion = 0x7f09015b;
    public static final int ctb_change_opinion_detail = 0x7f09015c;
    public static final int ctb_clear_cache = 0x7f09015d;
    public static final int ctb_comment = 0x7f09015e;
    public static final int ctb_contact = 0x7f09015f;
    public static final int ctb_contact_info = 0x7f090160;
    public static final int ctb_cost = 0x7f090161;
    public static final int ctb_discover = 0x7f090162;
    public static final int ctb_employee_resume_show = 0x7f090163;
    public static final int ctb_feedback = 0x7f090164;
    public static final int ctb_holiday_affair_times = 0x7f090165;
    public static final int ctb_image_viewpager = 0x7f090166;
    public static final int ctb_lock = 0x7f090167;
    public static final int ctb_lock_setting = 0x7f090168;
    public static final int ctb_matter = 0x7f090169;
    public static final int ctb_my_performance = 0x7f09016a;
    public static final int ctb_my_salary = 0x7f09016b;
    public static final int ctb_my_sign = 0x7f09016c;
    public static final int ctb_news = 0x7f09016d;
    public static final int ctb_oa = 0x7f09016e;
    public static final int ctb_part_edit = 0x7f09016f;
    public static final int ctb_post = 0x7f090170;
    public static final int ctb_process_sended = 0x7f090171;
    public static final int ctb_push_setting = 0x7f090172;
    public static final int ctb_qr_code = 0x7f090173;
    public static final int ctb_salary_empty_title = 0x7f090174;
    public static final int ctb_search_process_type = 0x7f090175;
    public static final int ctb_select_account = 0x7f090176;
    public static final int ctb_select_at_emp = 0x7f090177;
    public static final int ctb_sign_outside = 0x7f090178;
    public static final int ctb_sub_title = 0x7f090179;
    public static final int ctb_tbs_reader = 0x7f09017a;
    public static final int ctb_team_talk_detail_title = 0x7f09017b;
    public static final int ctb_team_talk_result_detail_title = 0x7f09017c;
    public static final int ctb_team_talk_title = 0x7f09017d;
    public static final int ctb_test = 0x7f09017e;
    public static final int ctb_things_dispose = 0x7f09017f;
    public static final int ctb_things_show = 0x7f090180;
    public static final int ctb_title = 0x7f090181;
    public static final int ctb_update_log = 0x7f090182;
    public static final int ctb_update_phone = 0x7f090183;
    public static final int ctb_update_pwd = 0x7f090184;
    public static final int ctb_webview = 0x7f090185;
    public static final int ctb_work_overtime = 0x7f090186;
    public static final int custom = 0x7f090187;
    public static final int customPanel = 0x7f090188;
    public static final int cut = 0x7f090189;
    public static final int cvp_process = 0x7f09018a;
    public static final int date = 0x7f09018b;
    public static final int date_picker_actions = 0x7f09018c;
    public static final int datetime = 0x7f09018d;
    public static final int day = 0x7f09018e;
    public static final int days = 0x7f09018f;
    public static final int decelerate = 0x7f090190;
    public static final int decelerateAndComplete = 0x7f090191;
    public static final int decor_content_parent = 0x7f090192;
    public static final int default_activity_button = 0x7f090193;
    public static final int delete_property = 0x7f090194;
    public static final int deltaRelative = 0x7f090195;
    public static final int department = 0x7f090196;
    public static final int department_level = 0x7f090197;
    public static final int department_value = 0x7f090198;
    public static final int dependency_ordering = 0x7f090199;
    public static final int design_bottom_sheet = 0x7f09019a;
    public static final int design_menu_item_action_area = 0x7f09019b;
    public static final int design_menu_item_action_area_stub = 0x7f09019c;
    public static final int design_menu_item_text = 0x7f09019d;
    public static final int design_navigation_view = 0x7f09019e;
    public static final int dialog_button = 0x7f09019f;
    public static final int dialog_message = 0x7f0901a0;
    public static final int dialog_negative = 0x7f0901a1;
    public static final int dialog_positive = 0x7f0901a2;
    public static final int dialog_select_emp_and_org = 0x7f0901a3;
    public static final int dialog_sure_btn = 0x7f0901a4;
    /**
     * "dialog_tilte" and "dialog_title" are two different IDs (0x1a5 and 0x1a6). A view found by
     * one of them is not found by the other.
     */
    public static final int dialog_tilte = 0x7f0901a5;
    public static final int dialog_title = 0x7f0901a6;
    public static final int dimensions = 0x7f0901a7;
    public static final int direct = 0x7f0901a8;
    public static final int direct_leader = 0x7f0901a9;
    public static final int disableHome = 0x7f0901aa;
    public static final int disablePostScroll = 0x7f0901ab;
    public static final int disableScroll = 0x7f0901ac;
    public static final int divider = 0x7f0901ad;
    public static final int divider2 = 0x7f0901ae;
    /**
     * divider, divider2 and divider4 are distinct consecutive entries. No divider3 ID exists in
     * this class, so a lookup by that name would not compile.
     */
    public static final int divider4 = 0x7f0901af;
    public static final int download_info_progress = 0x7f0901b0;
    public static final int dragDown = 0x7f0901b1;
    public static final int dragEnd = 0x7f0901b2;
    public static final int dragLeft = 0x7f0901b3;
    public static final int dragRight = 0x7f0901b4;
    public static final int dragStart = 0x7f0901b5;
    public static final int dragUp = 0x7f0901b6;
    public static final int drop_down_list_view = 0x7f0901b7;
    public static final int dropdown_menu = 0x7f0901b8;
    public static final int dynamic = 0x7f0901b9;
    public static final int easeIn = 0x7f0901ba;
    public static final int easeInOut = 0x7f0901bb;
    public static final int easeOut = 0x7f0901bc;
    public static final int edit_menu = 0x7f0901bd;
    public static final int edit_part = 0x7f0901be;
    /**
     * This is the last entry, at index 0x1bf (447). Any name sorting after "edit_query" would take
     * the next index, 0x7f0901c0.
     */
    public static final int edit_query = 0x7f0901bf;
}
