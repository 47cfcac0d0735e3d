/*
 * Maps each id name to a fixed int as a public static final field. No method reads or changes
 * them, so the class holds no state beyond these constants and needs no call order. Every value
 * shown starts with 0x7f09, so only the low 16 bits tell two names apart. The values rise by one
 * as the names advance in case-sensitive character order. Because each field is a constant
 * variable, Java copies its value into every class that reads it when that class is compiled.
 */
package com.prisalin.yunshome;

/**
 * The class is final and has only static members, so it works purely as a namespace for the
 * constants. Changing a value here does not reach classes already compiled against the old value,
 * because those classes hold their own copy of it; recompile every user after any edit.
 */
public final class R$id  {
    /**
     * ALT has the smallest value shown, with a low half of 0x0000. The top byte 0x7f is below
     * 0x80, so the sign bit is clear and every value here is a positive int. Comparing or sorting
     * these ids as signed ints therefore keeps the same order as their hex form.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    public static final int CTRL = 0x7f090003;
    /**
     * CellRecyclerView (0x7f090004) follows CTRL (0x7f090003) because ordering is by character
     * code, not letter case. 'T' is 0x54 and 'e' is 0x65, so CTRL comes first.
     */
    public static final int CellRecyclerView = 0x7f090004;
    public static final int ColumnHeaderRecyclerView = 0x7f090005;
    public static final int FUNCTION = 0x7f090006;
    public static final int META = 0x7f090007;
    public static final int NO_DEBUG = 0x7f090008;
    public static final int RowHeaderRecyclerView = 0x7f090009;
    public static final int SHIFT = 0x7f09000a;
    public static final int SHOW_ALL = 0x7f09000b;
    public static final int SHOW_PATH = 0x7f09000c;
    public static final int SHOW_PROGRESS = 0x7f09000d;
    public static final int SYM = 0x7f09000e;
    public static final int TOP_END = 0x7f09000f;
    public static final int TOP_START = 0x7f090010;
    /**
     * accelerate (0x7f090011) is the first lowercase name. It follows TOP_START (0x7f090010)
     * because every uppercase letter sorts before every lowercase one.
     */
    public static final int accelerate = 0x7f090011;
    public static final int accessibility_action_clickable_span = 0x7f090012;
    /**
     * The accessibility_custom_action_N names cover N from 0 to 31. They take the 32 consecutive
     * values 0x7f090013 through 0x7f090032, because 0x32 minus 0x13 is 0x1f, which is 31.
     */
    public static final int accessibility_custom_action_0 = 0x7f090013;
    public static final int accessibility_custom_action_1 = 0x7f090014;
    /**
     * The numeric suffix sorts as text, not as a number. _10 (0x7f090015) comes right after _1
     * (0x7f090014), not after _9.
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
    /**
     * accessibility_custom_action_2 gets 0x7f09001f, one above _19 at 0x7f09001e. "19" sorts
     * before "2" as text, so nothing can assume value order matches suffix order.
     */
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
     * In the same way, _3 (0x7f09002a) lands right after _29 (0x7f090029), and _30 and _31 follow
     * it before _4.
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
     * action0 (0x7f090034) follows action (0x7f090033) because a name that is a prefix of another
     * sorts first.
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
    /**
     * autoComplete (0x7f09007f) sits directly after auto (0x7f09007e) by the same prefix rule.
     * autoCompleteToEnd and autoCompleteToStart come next in order.
     */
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
    /**
     * bottomLine (0x7f090099) comes before bottom_left (0x7f09009a) because 'L' (0x4c) sorts
     * before '_' (0x5f). bottom_line (0x7f09009b) is a separate constant with its own value.
     */
    public static final int bottomLine = 0x7f090099;
    public static final int bottom_left = 0x7f09009a;
    public static final int bottom_line = 0x7f09009b;
    public static final int bottom_right = 0x7f09009c;
    public static final int bottom_toolbar = 0x7f09009d;
    public static final int bounce = 0x7f09009e;
    /**
     * btnCancel, btnCheck, btnOk and btnSubmit (0x7f09009f to 0x7f0900a2) all sort ahead of
     * btn_cancel (0x7f0900a3). This is the uppercase-before-underscore rule again.
     */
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
     * chip1 to chip3 take 0x7f0900da to 0x7f0900dc, right after chip (0x7f0900d9) and before
     * chip_group (0x7f0900dd). Digits (0x31 to 0x33) sort below '_'.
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
    /**
     * Short names such as clv are ordinary constants. Their values follow from their place in the
     * ordering: clv is 0x7f090126, after clr_year_holiday at 0x7f090125.
     */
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
    public static final int crtb = 0x7f090147;
    public static final int crtb_manager_team_title = 0x7f090148;
    public static final int csb = 0x7f090149;
    public static final int ctb = 0x7f09014a;
    /**
     * ctb (0x7f09014a) is directly followed by ctb_account_and_safe (0x7f09014b). The ctb_
     * prefixed names then run in order up to ctb_work_overtime (0x7f090186).
     */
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
     * dialog_tilte (0x7f0901a5) and dialog_title (0x7f0901a6) are two separate names with their
     * own values. Code using one does not reach the view tied to the other, so they cannot be
     * swapped.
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
    /**
     * divider2 (0x7f0901ae) and divider4 (0x7f0901af) differ by one in value. Values track their
     * place in the list, not any number in the name.
     */
    public static final int divider2 = 0x7f0901ae;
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
    public static final int edit_query = 0x7f0901bf;

    /**
     * Values in this run again go up by one per name. iv_star_4 at 0x7f090384 through jump_to_todo
     * at 0x7f0903a2 spans 0x1e + 1 = 31 names.
     */
    public static final int iv_star_4 = 0x7f090384;
    public static final int iv_star_5 = 0x7f090385;
    public static final int iv_step = 0x7f090386;
    public static final int iv_step_header = 0x7f090387;
    public static final int iv_step_sign = 0x7f090388;
    public static final int iv_step_status = 0x7f090389;
    public static final int iv_switch = 0x7f09038a;
    public static final int iv_switch_news = 0x7f09038b;
    public static final int iv_switch_recently = 0x7f09038c;
    public static final int iv_tab_sort = 0x7f09038d;
    public static final int iv_team_date_next = 0x7f09038e;
    public static final int iv_team_date_pre = 0x7f09038f;
    public static final int iv_this_month = 0x7f090390;
    public static final int iv_title_arrow = 0x7f090391;
    public static final int iv_top = 0x7f090392;
    public static final int iv_tv_resume_group_arrow = 0x7f090393;
    public static final int iv_update_phone_status = 0x7f090394;
    public static final int iv_video = 0x7f090395;
    public static final int iv_year_circle_view = 0x7f090396;
    public static final int iv_yun_add_tip = 0x7f090397;
    public static final int jiguang_push = 0x7f090398;
    public static final int job = 0x7f090399;
    public static final int job_time = 0x7f09039a;
    public static final int job_value = 0x7f09039b;
    public static final int jumpToEnd = 0x7f09039c;
    public static final int jumpToStart = 0x7f09039d;
    public static final int jump_to_apply_process = 0x7f09039e;
    public static final int jump_to_process_type = 0x7f09039f;
    public static final int jump_to_process_type_frag = 0x7f0903a0;
    public static final int jump_to_process_type_num_list = 0x7f0903a1;
    public static final int jump_to_todo = 0x7f0903a2;

    /**
     * labeled (0x7f0903a3) continues directly from jump_to_todo (0x7f0903a2), so the numbering
     * carries on across the blank line.
     */
    public static final int labeled = 0x7f0903a3;
    public static final int labor_company = 0x7f0903a4;
    public static final int largeLabel = 0x7f0903a5;
    public static final int lark_title_bar = 0x7f0903a6;
    public static final int last_click_time = 0x7f0903a7;
    public static final int lav_bulk_success = 0x7f0903a8;

    public static final int law_input_view = 0x7f0903a9;
    public static final int layout = 0x7f0903aa;
    public static final int layout_aspect_ratio = 0x7f0903ab;
    public static final int layout_container = 0x7f0903ac;
    public static final int layout_loading_dialog = 0x7f0903ad;
    public static final int layout_rotate_wheel = 0x7f0903ae;
    public static final int layout_scale_wheel = 0x7f0903af;
    public static final int left = 0x7f0903b0;

    public static final int left_back = 0x7f0903b1;
    public static final int lin3 = 0x7f0903b2;
    public static final int line = 0x7f0903b3;
    public static final int line1 = 0x7f0903b4;
    public static final int line3 = 0x7f0903b5;
    public static final int linear = 0x7f0903b6;

    public static final int linear_error = 0x7f0903b7;

    public static final int linear_more = 0x7f0903b8;

    public static final int linear_no_more = 0x7f0903b9;

    public static final int listMode = 0x7f0903ba;

    public static final int list_item = 0x7f0903bb;

    /**
     * Each ll_ name holds its own distinct value, from ll_account at 0x7f0903bc upward. No two
     * constants shown share a value, so any code that compares ids can tell each one apart.
     */
    public static final int ll_account = 0x7f0903bc;

    public static final int ll_add_affair = 0x7f0903bd;

    public static final int ll_add_affair_content = 0x7f0903be;

    public static final int ll_add_annex = 0x7f0903bf;

    public static final int ll_add_comment = 0x7f0903c0;

    public static final int ll_add_opinion = 0x7f0903c1;

    public static final int ll_add_transfer_info = 0x7f0903c2;

    public static final int ll_add_transfer_time = 0x7f0903c3;

    public static final int ll_add_work_overtime_info = 0x7f0903c4;

    public static final int ll_affair_content = 0x7f0903c5;

    public static final int ll_agent = 0x7f0903c6;

    public static final int ll_agree = 0x7f0903c7;

    public static final int ll_announcement_cate = 0x7f0903c8;

    public static final int ll_annual_level_image = 0x7f0903c9;

    public static final int ll_apply_again = 0x7f0903ca;

    public static final int ll_apply_time = 0x7f0903cb;

    public static final int ll_approve_button = 0x7f0903cc;

    public static final int ll_approve_content = 0x7f0903cd;

    public static final int ll_atten_root = 0x7f0903ce;

    public static final int ll_attendance = 0x7f0903cf;

    public static final int ll_attendance_empty = 0x7f0903d0;

    public static final int ll_attendance_error = 0x7f0903d1;

    public static final int ll_attendance_talk_camera = 0x7f0903d2;

    public static final int ll_back = 0x7f0903d3;

    public static final int ll_bar = 0x7f0903d4;

    public static final int ll_big_search = 0x7f0903d5;

    public static final int ll_bottom = 0x7f0903d6;

    public static final int ll_business_trip = 0x7f0903d7;

    public static final int ll_cache_content = 0x7f0903d8;

    public static final int ll_cc = 0x7f0903d9;

    public static final int ll_cc_head = 0x7f0903da;

    public static final int ll_cer_apply_root = 0x7f0903db;

    public static final int ll_cer_issue_root = 0x7f0903dc;

    public static final int ll_certificate_income = 0x7f0903dd;

    public static final int ll_certificate_incumbency = 0x7f0903de;

    public static final int ll_change = 0x7f0903df;

    public static final int ll_change_depart = 0x7f0903e0;

    public static final int ll_change_orientation = 0x7f0903e1;

    public static final int ll_check_more = 0x7f0903e2;

    public static final int ll_clear = 0x7f0903e3;

    public static final int ll_close = 0x7f0903e4;

    public static final int ll_comment = 0x7f0903e5;

    public static final int ll_comment_content = 0x7f0903e6;

    public static final int ll_common_opinion = 0x7f0903e7;

    public static final int ll_common_opinion_delete = 0x7f0903e8;

    public static final int ll_common_opinion_edit = 0x7f0903e9;

    public static final int ll_common_right_title = 0x7f0903ea;

    public static final int ll_components = 0x7f0903eb;

    public static final int ll_contact_common_contact = 0x7f0903ec;

    public static final int ll_contact_list_head = 0x7f0903ed;

    public static final int ll_contact_phone_call = 0x7f0903ee;

    public static final int ll_contact_search = 0x7f0903ef;

    public static final int ll_content = 0x7f0903f0;

    public static final int ll_cost_root = 0x7f0903f1;

    public static final int ll_data = 0x7f0903f2;

    public static final int ll_date = 0x7f0903f3;

    public static final int ll_detail = 0x7f0903f4;

    public static final int ll_detail_container = 0x7f0903f5;

    public static final int ll_detail_content = 0x7f0903f6;

    public static final int ll_dialog_item_root = 0x7f0903f7;

    public static final int ll_dialog_view_button = 0x7f0903f8;

    public static final int ll_dialog_view_root = 0x7f0903f9;

    public static final int ll_edit = 0x7f0903fa;

    public static final int ll_education_root = 0x7f0903fb;

    public static final int ll_emp_name = 0x7f0903fc;

    public static final int ll_emp_no = 0x7f0903fd;

    public static final int ll_emp_resume_root = 0x7f0903fe;

    public static final int ll_empty = 0x7f0903ff;

    public static final int ll_empty_result = 0x7f090400;

    public static final int ll_empty_used_emp = 0x7f090401;

    public static final int ll_entrance = 0x7f090402;

    public static final int ll_et_search = 0x7f090403;

    public static final int ll_extra = 0x7f090404;

    public static final int ll_feedback_attachment = 0x7f090405;

    public static final int ll_feedback_img = 0x7f090406;

    public static final int ll_feedback_text = 0x7f090407;

    public static final int ll_finger_print = 0x7f090408;

    public static final int ll_fingerprint = 0x7f090409;

    /**
     * ll_gesture (0x7f09040a) and ll_guide_points (0x7f09040b) are adjacent because "ge" sorts
     * before "gu".
     */
    public static final int ll_gesture = 0x7f09040a;
    public static final int ll_guide_points = 0x7f09040b;

    public static final int ll_had_sign = 0x7f09040c;

    public static final int ll_help = 0x7f09040d;

    public static final int ll_holiday_affair_title = 0x7f09040e;

    public static final int ll_home = 0x7f09040f;

    public static final int ll_home_suggestion = 0x7f090410;

    public static final int ll_img = 0x7f090411;

    public static final int ll_img_tip = 0x7f090412;

    public static final int ll_info_next = 0x7f090413;

    public static final int ll_info_pre = 0x7f090414;

    public static final int ll_item_apply_history_root = 0x7f090415;

    public static final int ll_item_apply_root = 0x7f090416;

    public static final int ll_item_back_account_root = 0x7f090417;

    public static final int ll_item_credentials_root = 0x7f090418;

    public static final int ll_item_employment_root = 0x7f090419;

    public static final int ll_item_nvq_root = 0x7f09041a;

    public static final int ll_item_project_about_root = 0x7f09041b;

    public static final int ll_item_relatives_un_same = 0x7f09041c;

    public static final int ll_level_in_lieu_image = 0x7f09041d;

    public static final int ll_list_root = 0x7f09041e;

    public static final int ll_loading = 0x7f09041f;

    public static final int ll_login_header = 0x7f090420;

    public static final int ll_login_magic_box = 0x7f090421;

    public static final int ll_magic_login = 0x7f090422;

    public static final int ll_manage_root = 0x7f090423;

    public static final int ll_mine = 0x7f090424;

    public static final int ll_more_operation = 0x7f090425;

    public static final int ll_more_scan = 0x7f090426;

    public static final int ll_my_attendance_root = 0x7f090427;
    public static final int ll_my_salary_root = 0x7f090428;

    public static final int ll_my_top_pop_root = 0x7f090429;

    public static final int ll_news_less = 0x7f09042a;

    public static final int ll_news_more = 0x7f09042b;

    public static final int ll_news_search = 0x7f09042c;

    public static final int ll_nomal = 0x7f09042d;

    public static final int ll_none_list = 0x7f09042e;

    public static final int ll_not_fill_name_list = 0x7f09042f;

    public static final int ll_not_sign = 0x7f090430;

    public static final int ll_notice_bottom = 0x7f090431;

    public static final int ll_number_and_name = 0x7f090432;

    /**
     * ll_oneKey_login (0x7f090433) falls between ll_number_and_name (0x7f090432) and
     * ll_opinion_add (0x7f090434). It sorts there because 'n' comes before 'p' in the second
     * letter after "o".
     */
    public static final int ll_oneKey_login = 0x7f090433;

    public static final int ll_opinion_add = 0x7f090434;

    public static final int ll_opinion_close = 0x7f090435;

    public static final int ll_opinion_delete = 0x7f090436;

    public static final int ll_opinion_divider = 0x7f090437;

    public static final int ll_opinion_edit = 0x7f090438;

    public static final int ll_org = 0x7f090439;

    public static final int ll_org_tree = 0x7f09043a;

    public static final int ll_performance_root = 0x7f09043b;

    public static final int ll_phone_login = 0x7f09043c;

    public static final int ll_post_search = 0x7f09043d;

    public static final int ll_process_add_extra = 0x7f09043e;

    public static final int ll_process_add_pic = 0x7f09043f;

    public static final int ll_process_button = 0x7f090440;

    public static final int ll_process_desc = 0x7f090441;

    public static final int ll_process_number = 0x7f090442;

    public static final int ll_process_step = 0x7f090443;

    public static final int ll_process_submit_again = 0x7f090444;

    public static final int ll_process_type = 0x7f090445;

    public static final int ll_project_company = 0x7f090446;

    public static final int ll_reject = 0x7f090447;

    public static final int ll_relatives_company_root = 0x7f090448;

    public static final int ll_relatives_number_root = 0x7f090449;

    public static final int ll_rest = 0x7f09044a;

    public static final int ll_salary_actual_icon = 0x7f09044b;

    public static final int ll_salary_after_icon = 0x7f09044c;

    public static final int ll_salary_pre_icon = 0x7f09044d;

    public static final int ll_score = 0x7f09044e;

    public static final int ll_search = 0x7f09044f;

    public static final int ll_search_all_announce = 0x7f090450;

    public static final int ll_search_all_app = 0x7f090451;

    public static final int ll_search_all_apply = 0x7f090452;

    public static final int ll_search_all_process = 0x7f090453;

    public static final int ll_search_entrance = 0x7f090454;

    public static final int ll_search_oa_process = 0x7f090455;

    public static final int ll_search_process_head = 0x7f090456;

    public static final int ll_search_result = 0x7f090457;

    public static final int ll_select_address = 0x7f090458;

    public static final int ll_select_process = 0x7f090459;

    public static final int ll_send_msg = 0x7f09045a;

    public static final int ll_should_sign = 0x7f09045b;

    public static final int ll_sign = 0x7f09045c;

    public static final int ll_sign_outside_bottom = 0x7f09045d;

    public static final int ll_star = 0x7f09045e;

    public static final int ll_sub_detail = 0x7f09045f;

    public static final int ll_success = 0x7f090460;

    public static final int ll_table_edit = 0x7f090461;

    public static final int ll_table_more = 0x7f090462;

    public static final int ll_team_analysis = 0x7f090463;

    public static final int ll_team_cost_root = 0x7f090464;

    public static final int ll_team_member = 0x7f090465;

    public static final int ll_team_performance_root = 0x7f090466;

    public static final int ll_tech = 0x7f090467;

    public static final int ll_text = 0x7f090468;

    public static final int ll_things_search = 0x7f090469;

    public static final int ll_time_range = 0x7f09046a;

    public static final int ll_tips = 0x7f09046b;

    public static final int ll_title_arrow = 0x7f09046c;

    public static final int ll_title_tips = 0x7f09046d;

    public static final int ll_todo = 0x7f09046e;

    public static final int ll_todo_center_button = 0x7f09046f;

    public static final int ll_top = 0x7f090470;

    public static final int ll_total = 0x7f090471;

    public static final int ll_total_line_one = 0x7f090472;

    public static final int ll_total_line_otwo = 0x7f090473;

    public static final int ll_two = 0x7f090474;

    public static final int ll_user = 0x7f090475;

    public static final int ll_user_info_header = 0x7f090476;

    public static final int ll_user_number_copy = 0x7f090477;

    public static final int ll_vacate = 0x7f090478;

    public static final int ll_vp_banner_points = 0x7f090479;

    public static final int ll_vp_title = 0x7f09047a;

    public static final int ll_webview = 0x7f09047b;

    public static final int ll_whw_not_fill = 0x7f09047c;

    public static final int ll_work_overtime_average = 0x7f09047d;

    public static final int ll_work_overtime_total = 0x7f09047e;

    public static final int ll_working_time = 0x7f09047f;

    public static final int ll_yun_add = 0x7f090480;

    public static final int ll_prisalin = 0x7f090481;

    public static final int loading = 0x7f090482;

    public static final int loading_view = 0x7f090483;

    public static final int longImg = 0x7f090484;

    public static final int lottie_layer_name = 0x7f090485;

    public static final int lv_lock = 0x7f090486;

    public static final int lv_pop_list = 0x7f090487;

    public static final int man_left = 0x7f090488;

    public static final int man_right = 0x7f090489;

    public static final int map = 0x7f09048a;

    public static final int masked = 0x7f09048b;
    /**
     * The md_ names run from md_buttonDefaultNegative (0x7f09048c) to md_titleFrame (0x7f09049b),
     * 16 consecutive values. Within them, md_contentListViewFrame sorts before
     * md_contentRecyclerView because 'L' is below 'R'.
     */
    public static final int md_buttonDefaultNegative = 0x7f09048c;
    public static final int md_buttonDefaultNeutral = 0x7f09048d;
    public static final int md_buttonDefaultPositive = 0x7f09048e;
    public static final int md_content = 0x7f09048f;
    public static final int md_contentListViewFrame = 0x7f090490;
    public static final int md_contentRecyclerView = 0x7f090491;
    public static final int md_contentScrollView = 0x7f090492;
    public static final int md_control = 0x7f090493;
    public static final int md_customViewFrame = 0x7f090494;
    public static final int md_icon = 0x7f090495;
    public static final int md_label = 0x7f090496;
    public static final int md_minMax = 0x7f090497;
    public static final int md_promptCheckbox = 0x7f090498;
    public static final int md_root = 0x7f090499;
    public static final int md_title = 0x7f09049a;
    public static final int md_titleFrame = 0x7f09049b;
    public static final int media_actions = 0x7f09049c;
    public static final int media_thumbnail = 0x7f09049d;
    public static final int member_age_rose_view = 0x7f09049e;
    public static final int member_man = 0x7f09049f;
    public static final int member_woman = 0x7f0904a0;
    public static final int menu_crop = 0x7f0904a1;
    public static final int menu_loader = 0x7f0904a2;
    public static final int message = 0x7f0904a3;
    public static final int mhl = 0x7f0904a4;
    public static final int middle = 0x7f0904a5;
    public static final int middle_edit = 0x7f0904a6;
    public static final int min = 0x7f0904a7;
    public static final int mini = 0x7f0904a8;

    public static final int month = 0x7f0904a9;
    public static final int month_grid = 0x7f0904aa;
    public static final int month_navigation_bar = 0x7f0904ab;
    public static final int month_navigation_fragment_toggle = 0x7f0904ac;
    public static final int month_navigation_next = 0x7f0904ad;
    public static final int month_navigation_previous = 0x7f0904ae;
    public static final int month_title = 0x7f0904af;
    public static final int motion_base = 0x7f0904b0;
    /**
     * The mtrl_ names take 0x7f0904b1 through 0x7f0904c5, which is 21 values, all grouped by their
     * shared prefix.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0904b1;
    public static final int mtrl_calendar_days_of_week = 0x7f0904b2;
    public static final int mtrl_calendar_frame = 0x7f0904b3;
    public static final int mtrl_calendar_main_pane = 0x7f0904b4;
    public static final int mtrl_calendar_months = 0x7f0904b5;
    public static final int mtrl_calendar_selection_frame = 0x7f0904b6;
    public static final int mtrl_calendar_text_input_frame = 0x7f0904b7;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0904b8;
    public static final int mtrl_card_checked_layer_id = 0x7f0904b9;
    public static final int mtrl_child_content_container = 0x7f0904ba;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0904bb;
    public static final int mtrl_motion_snapshot_view = 0x7f0904bc;
    public static final int mtrl_picker_fullscreen = 0x7f0904bd;
    public static final int mtrl_picker_header = 0x7f0904be;
    public static final int mtrl_picker_header_selection_text = 0x7f0904bf;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0904c0;
    public static final int mtrl_picker_header_toggle = 0x7f0904c1;
    public static final int mtrl_picker_text_input_date = 0x7f0904c2;
    public static final int mtrl_picker_text_input_range_end = 0x7f0904c3;
    public static final int mtrl_picker_text_input_range_start = 0x7f0904c4;
    public static final int mtrl_picker_title_text = 0x7f0904c5;

    public static final int multiply = 0x7f0904c6;
    public static final int musicSeekBar = 0x7f0904c7;

    public static final int name = 0x7f0904c8;

    public static final int name_layout = 0x7f0904c9;

    public static final int name_left = 0x7f0904ca;

    public static final int name_right = 0x7f0904cb;

    public static final int name_text = 0x7f0904cc;

    public static final int name_textview = 0x7f0904cd;

    public static final int navigation_header_container = 0x7f0904ce;

    public static final int never = 0x7f0904cf;

    public static final int news_folder = 0x7f0904d0;

    public static final int niv_applier_phone = 0x7f0904d1;

    public static final int niv_budget_balance = 0x7f0904d2;

    public static final int niv_budget_num = 0x7f0904d3;

    public static final int niv_budget_org = 0x7f0904d4;

    public static final int niv_budget_type = 0x7f0904d5;

    public static final int niv_cost_code = 0x7f0904d6;

    public static final int niv_cost_org = 0x7f0904d7;

    public static final int niv_examine_number = 0x7f0904d8;

    public static final int niv_formal_salary = 0x7f0904d9;

    public static final int niv_full_member_org = 0x7f0904da;

    public static final int niv_inspect_period_salary = 0x7f0904db;

    public static final int niv_promotion_department = 0x7f0904dc;

    public static final int niv_promotion_unit = 0x7f0904dd;

    public static final int niv_salary = 0x7f0904de;

    public static final int niv_salary_full_member = 0x7f0904df;

    public static final int niv_satisfaction = 0x7f0904e0;

    public static final int niv_score = 0x7f0904e1;

    public static final int niv_test_title = 0x7f0904e2;

    /**
     * noScroll (0x7f0904e3) comes before none (0x7f0904e4) because 'S' (0x53) sorts below 'e'
     * (0x65). Mixed-case names therefore do not follow dictionary order.
     */
    public static final int noScroll = 0x7f0904e3;
    public static final int none = 0x7f0904e4;
    public static final int normal = 0x7f0904e5;
    public static final int notification_background = 0x7f0904e6;
    public static final int notification_main_column = 0x7f0904e7;
    public static final int notification_main_column_container = 0x7f0904e8;
    public static final int nowrap = 0x7f0904e9;

    public static final int nsv = 0x7f0904ea;

    public static final int nsv_list_root = 0x7f0904eb;

    public static final int num = 0x7f0904ec;

    public static final int num_left = 0x7f0904ed;

    public static final int num_right = 0x7f0904ee;

    public static final int number = 0x7f0904ef;
    /**
     * numberDecimal, numberPassword and numberSigned (0x7f0904f0 to 0x7f0904f2) follow number
     * (0x7f0904ef) by the prefix rule, then in order of their uppercase letter.
     */
    public static final int numberDecimal = 0x7f0904f0;
    public static final int numberPassword = 0x7f0904f1;
    public static final int numberSigned = 0x7f0904f2;

    public static final int off = 0x7f0904f3;
    public static final int on = 0x7f0904f4;

    /**
     * options1 to options3 take 0x7f0904f5 to 0x7f0904f7. optionspicker (0x7f0904f8) follows them,
     * because digits sort below lowercase letters.
     */
    public static final int options1 = 0x7f0904f5;
    public static final int options2 = 0x7f0904f6;
    public static final int options3 = 0x7f0904f7;

    public static final int optionspicker = 0x7f0904f8;

    public static final int original = 0x7f0904f9;
    public static final int originalLayout = 0x7f0904fa;
    public static final int outline = 0x7f0904fb;
    public static final int outmost_container = 0x7f0904fc;
    public static final int outsideInset = 0x7f0904fd;
    public static final int outsideOverlay = 0x7f0904fe;

    public static final int packed = 0x7f0904ff;
    public static final int pager = 0x7f090500;

    public static final int paiv = 0x7f090501;

    public static final int parallax = 0x7f090502;
    public static final int parent = 0x7f090503;
    public static final int parentPanel = 0x7f090504;
    public static final int parentRelative = 0x7f090505;
    public static final int parent_layout = 0x7f090506;
    public static final int parent_matrix = 0x7f090507;
    public static final int password_toggle = 0x7f090508;
    public static final int path = 0x7f090509;
    public static final int pathRelative = 0x7f09050a;

    public static final int pb_dialog_loading = 0x7f09050b;

    public static final int pb_webiew = 0x7f09050c;

    public static final int pb_year_view = 0x7f09050d;
    public static final int pc_team_talk_detail_rank = 0x7f09050e;
    public static final int pc_team_talk_detail_state = 0x7f09050f;

    public static final int pchart_team_att = 0x7f090510;

    public static final int pdv = 0x7f090511;

    public static final int peekHeight = 0x7f090512;
    public static final int percent = 0x7f090513;

    public static final int percent_downLoad = 0x7f090514;

    public static final int percent_sex = 0x7f090515;

    public static final int performance = 0x7f090516;

    public static final int phone = 0x7f090517;

    /**
     * pictureLeftBack (0x7f090518) precedes picture_id_editor (0x7f090519). 'L' (0x4c) is below
     * '_' (0x5f), the same rule that orders bottomLine before bottom_left.
     */
    public static final int pictureLeftBack = 0x7f090518;

    public static final int picture_id_editor = 0x7f090519;
    public static final int picture_id_preview = 0x7f09051a;

    public static final int picture_recycler = 0x7f09051b;

    public static final int picture_right = 0x7f09051c;

    public static final int picture_title = 0x7f09051d;

    public static final int picture_tv_cancel = 0x7f09051e;

    public static final int picture_tv_ok = 0x7f09051f;

    public static final int picture_tv_photo = 0x7f090520;

    public static final int picture_tv_video = 0x7f090521;

    public static final int pie_age_chart = 0x7f090522;
    public static final int pie_chart = 0x7f090523;
    public static final int pin = 0x7f090524;

    public static final int pns_nav_return = 0x7f090525;

    public static final int pns_nav_title = 0x7f090526;

    public static final int pns_optional_layer_container = 0x7f090527;

    public static final int pns_protocol_checkbox = 0x7f090528;

    public static final int pns_protocol_textview = 0x7f090529;

    public static final int point = 0x7f09052a;

    public static final int position = 0x7f09052b;

    public static final int postLayout = 0x7f09052c;

    public static final int preview_image = 0x7f09052d;
    public static final int preview_pager = 0x7f09052e;

    public static final int process_add_deal_log = 0x7f09052f;

    public static final int process_agree_num = 0x7f090530;

    public static final int process_state = 0x7f090531;

    public static final int process_sub_detail = 0x7f090532;

    public static final int process_todo_num = 0x7f090533;

    public static final int process_type = 0x7f090534;

    public static final int profession_require = 0x7f090535;

    public static final int profession_skill = 0x7f090536;

    public static final int progress = 0x7f090537;
    public static final int progressBar1 = 0x7f090538;

    public static final int progressBar_download = 0x7f090539;
    public static final int progress_circular = 0x7f09053a;
    public static final int progress_horizontal = 0x7f09053b;

    public static final int property_layout = 0x7f09053c;

    public static final int psv = 0x7f09053d;

    public static final int ptr_layout = 0x7f09053e;

    public static final int push_big_bigtext_defaultView = 0x7f09053f;

    public static final int push_big_bigview_defaultView = 0x7f090540;

    public static final int push_big_defaultView = 0x7f090541;

    /**
     * This run also rises by one per name: tv_process_score_sure at 0x7f090a24 through
     * tv_year_text at 0x7f090aff.
     */
    public static final int tv_process_score_sure = 0x7f090a24;
    public static final int tv_process_select = 0x7f090a25;
    public static final int tv_process_status = 0x7f090a26;
    public static final int tv_process_submit_again = 0x7f090a27;
    public static final int tv_process_talk_num = 0x7f090a28;
    public static final int tv_process_time = 0x7f090a29;
    public static final int tv_process_title = 0x7f090a2a;
    public static final int tv_process_todo_num = 0x7f090a2b;
    public static final int tv_process_type = 0x7f090a2c;
    public static final int tv_process_type_name = 0x7f090a2d;
    public static final int tv_process_type_num = 0x7f090a2e;
    public static final int tv_progress = 0x7f090a2f;
    public static final int tv_prompt = 0x7f090a30;
    public static final int tv_quit_percent = 0x7f090a31;
    public static final int tv_quit_rate = 0x7f090a32;
    public static final int tv_quit_rate_marker_date = 0x7f090a33;
    public static final int tv_re_location = 0x7f090a34;
    public static final int tv_read = 0x7f090a35;
    public static final int tv_reason_num = 0x7f090a36;
    public static final int tv_recover = 0x7f090a37;
    public static final int tv_reject_node = 0x7f090a38;
    public static final int tv_reject_title = 0x7f090a39;
    public static final int tv_relatives_address = 0x7f090a3a;
    public static final int tv_relatives_address_text = 0x7f090a3b;
    public static final int tv_required = 0x7f090a3c;
    public static final int tv_reset = 0x7f090a3d;
    public static final int tv_rest_days = 0x7f090a3e;
    public static final int tv_resume_group_title = 0x7f090a3f;
    public static final int tv_resume_head_name = 0x7f090a40;
    public static final int tv_resume_position = 0x7f090a41;
    public static final int tv_right = 0x7f090a42;
    public static final int tv_right_title = 0x7f090a43;
    public static final int tv_rose_view_empty = 0x7f090a44;
    public static final int tv_rp_type = 0x7f090a45;
    public static final int tv_rp_type_str = 0x7f090a46;
    public static final int tv_rule_text = 0x7f090a47;
    public static final int tv_salary_actual = 0x7f090a48;
    public static final int tv_salary_after_tax = 0x7f090a49;
    public static final int tv_salary_cost = 0x7f090a4a;
    public static final int tv_salary_cost_string = 0x7f090a4b;
    public static final int tv_salary_empty = 0x7f090a4c;
    public static final int tv_salary_month = 0x7f090a4d;
    public static final int tv_salary_pre_tax = 0x7f090a4e;
    public static final int tv_salary_up_down = 0x7f090a4f;
    public static final int tv_save = 0x7f090a50;
    public static final int tv_score = 0x7f090a51;
    public static final int tv_search_cancel = 0x7f090a52;
    public static final int tv_search_depart = 0x7f090a53;
    public static final int tv_search_name = 0x7f090a54;
    public static final int tv_select = 0x7f090a55;
    public static final int tv_select_account = 0x7f090a56;
    public static final int tv_select_title = 0x7f090a57;
    public static final int tv_selected = 0x7f090a58;
    public static final int tv_should_sign = 0x7f090a59;
    public static final int tv_sign = 0x7f090a5a;
    public static final int tv_sign_address = 0x7f090a5b;
    public static final int tv_sign_appeal = 0x7f090a5c;
    public static final int tv_sign_appeal_submit = 0x7f090a5d;
    public static final int tv_sign_appeal_title = 0x7f090a5e;
    public static final int tv_sign_beizhu = 0x7f090a5f;
    public static final int tv_sign_detail = 0x7f090a60;
    public static final int tv_sign_num = 0x7f090a61;
    public static final int tv_sign_outside = 0x7f090a62;
    public static final int tv_sign_statistics = 0x7f090a63;
    public static final int tv_sign_time = 0x7f090a64;
    public static final int tv_sign_to_appeal = 0x7f090a65;
    public static final int tv_star_score_desc = 0x7f090a66;
    public static final int tv_star_score_hint = 0x7f090a67;
    public static final int tv_start_time = 0x7f090a68;
    public static final int tv_start_time_string = 0x7f090a69;
    public static final int tv_statistics_date = 0x7f090a6a;
    public static final int tv_statistics_day = 0x7f090a6b;
    public static final int tv_statistics_month = 0x7f090a6c;
    public static final int tv_status = 0x7f090a6d;
    public static final int tv_step_advice = 0x7f090a6e;
    public static final int tv_step_date = 0x7f090a6f;
    public static final int tv_step_name = 0x7f090a70;
    public static final int tv_step_status = 0x7f090a71;
    public static final int tv_step_title = 0x7f090a72;
    public static final int tv_stop = 0x7f090a73;
    public static final int tv_sub_detail_title = 0x7f090a74;
    public static final int tv_sub_detail_value = 0x7f090a75;
    public static final int tv_sub_performance_date = 0x7f090a76;
    public static final int tv_sub_team = 0x7f090a77;
    public static final int tv_sub_team_rank = 0x7f090a78;
    public static final int tv_sub_team_rank_more = 0x7f090a79;
    public static final int tv_sub_title = 0x7f090a7a;
    public static final int tv_submit = 0x7f090a7b;
    public static final int tv_submit_feedback = 0x7f090a7c;
    public static final int tv_suggestion_num = 0x7f090a7d;
    public static final int tv_support_transfer_string = 0x7f090a7e;
    public static final int tv_support_transfer_time = 0x7f090a7f;
    public static final int tv_support_transfer_time_string = 0x7f090a80;
    public static final int tv_sure = 0x7f090a81;
    public static final int tv_sure_login = 0x7f090a82;
    public static final int tv_sure_select = 0x7f090a83;
    public static final int tv_tab_name = 0x7f090a84;
    public static final int tv_talk_result_level = 0x7f090a85;
    public static final int tv_talk_title = 0x7f090a86;
    public static final int tv_team = 0x7f090a87;
    public static final int tv_team_analysis = 0x7f090a88;
    public static final int tv_team_attendance_week = 0x7f090a89;
    public static final int tv_team_contract_count = 0x7f090a8a;
    public static final int tv_team_cost_marker_date = 0x7f090a8b;
    public static final int tv_team_cost_marker_num = 0x7f090a8c;
    public static final int tv_team_cost_marker_rate = 0x7f090a8d;
    public static final int tv_team_cost_marker_title = 0x7f090a8e;
    public static final int tv_team_crowdsourcing_count = 0x7f090a8f;
    public static final int tv_team_date_mid = 0x7f090a90;
    public static final int tv_team_date_month = 0x7f090a91;
    public static final int tv_team_date_year = 0x7f090a92;
    public static final int tv_team_fp_count = 0x7f090a93;
    public static final int tv_team_fq_count = 0x7f090a94;
    public static final int tv_team_gw_count = 0x7f090a95;
    public static final int tv_team_labor_count = 0x7f090a96;
    public static final int tv_team_member = 0x7f090a97;
    public static final int tv_team_member_count = 0x7f090a98;
    public static final int tv_team_newer_count = 0x7f090a99;
    public static final int tv_team_outsource_count = 0x7f090a9a;
    public static final int tv_team_sex_empty = 0x7f090a9b;
    public static final int tv_team_talk_select_date = 0x7f090a9c;
    public static final int tv_team_temp_count = 0x7f090a9d;
    public static final int tv_things_bulk_approval = 0x7f090a9e;
    public static final int tv_things_cancel_select = 0x7f090a9f;
    public static final int tv_things_search_cancel = 0x7f090aa0;
    public static final int tv_things_select_all = 0x7f090aa1;
    public static final int tv_this_month = 0x7f090aa2;
    public static final int tv_this_month_score = 0x7f090aa3;
    public static final int tv_this_week = 0x7f090aa4;
    public static final int tv_three_day = 0x7f090aa5;
    public static final int tv_three_group = 0x7f090aa6;
    public static final int tv_three_month = 0x7f090aa7;
    public static final int tv_time = 0x7f090aa8;
    public static final int tv_time_event = 0x7f090aa9;
    public static final int tv_time_range = 0x7f090aaa;
    public static final int tv_time_range_end = 0x7f090aab;
    public static final int tv_time_range_middle = 0x7f090aac;
    public static final int tv_time_range_start = 0x7f090aad;
    public static final int tv_tip = 0x7f090aae;
    public static final int tv_tip1 = 0x7f090aaf;
    public static final int tv_tip2 = 0x7f090ab0;
    public static final int tv_tip_edit = 0x7f090ab1;
    public static final int tv_tip_finish = 0x7f090ab2;
    public static final int tv_title = 0x7f090ab3;
    public static final int tv_title_num = 0x7f090ab4;
    public static final int tv_title_two = 0x7f090ab5;
    public static final int tv_to_deal = 0x7f090ab6;
    public static final int tv_today = 0x7f090ab7;
    public static final int tv_total = 0x7f090ab8;
    public static final int tv_total_overtime_hour = 0x7f090ab9;
    public static final int tv_total_time = 0x7f090aba;
    public static final int tv_total_title = 0x7f090abb;
    public static final int tv_total_value = 0x7f090abc;
    public static final int tv_total_work_overtime_hour = 0x7f090abd;
    public static final int tv_total_work_overtime_hour_title = 0x7f090abe;
    public static final int tv_transfer_end_time = 0x7f090abf;
    public static final int tv_transfer_end_time_string = 0x7f090ac0;
    public static final int tv_transfer_normal = 0x7f090ac1;
    public static final int tv_transfer_start_time = 0x7f090ac2;
    public static final int tv_transfer_start_time_string = 0x7f090ac3;
    public static final int tv_transfer_statistic_total = 0x7f090ac4;
    public static final int tv_transfer_statistic_total_string = 0x7f090ac5;
    public static final int tv_transfer_support = 0x7f090ac6;
    public static final int tv_transfer_total = 0x7f090ac7;
    public static final int tv_transfer_total_string = 0x7f090ac8;
    public static final int tv_transfer_vacation_and_leave_days = 0x7f090ac9;
    public static final int tv_transfer_vacation_and_leave_days_title = 0x7f090aca;
    public static final int tv_transfer_vacation_days = 0x7f090acb;
    public static final int tv_transfer_vacation_title = 0x7f090acc;
    public static final int tv_transfer_vacation_type = 0x7f090acd;
    public static final int tv_trip_end_time = 0x7f090ace;
    public static final int tv_trip_end_time_string = 0x7f090acf;
    public static final int tv_trip_start_time = 0x7f090ad0;
    public static final int tv_trip_start_time_string = 0x7f090ad1;
    public static final int tv_trip_time_total = 0x7f090ad2;
    public static final int tv_trip_time_total_string = 0x7f090ad3;
    public static final int tv_two_name = 0x7f090ad4;
    public static final int tv_two_part = 0x7f090ad5;
    public static final int tv_two_title = 0x7f090ad6;
    public static final int tv_two_week = 0x7f090ad7;
    public static final int tv_tx_emp_name = 0x7f090ad8;
    public static final int tv_type = 0x7f090ad9;
    /**
     * tv_type3_key (0x7f090ada) and tv_type3_value (0x7f090adb) come before tv_type_string
     * (0x7f090adc). The digit '3' (0x33) sorts below '_' (0x5f), and tv_type (0x7f090ad9) comes
     * first of all as a prefix.
     */
    public static final int tv_type3_key = 0x7f090ada;
    public static final int tv_type3_value = 0x7f090adb;
    public static final int tv_type_string = 0x7f090adc;
    public static final int tv_type_system = 0x7f090add;
    public static final int tv_type_tip = 0x7f090ade;
    public static final int tv_unit = 0x7f090adf;
    public static final int tv_update = 0x7f090ae0;
    public static final int tv_update_phone = 0x7f090ae1;
    public static final int tv_update_phone_get_code = 0x7f090ae2;
    public static final int tv_update_phone_status_confirm = 0x7f090ae3;
    public static final int tv_update_phone_status_desc = 0x7f090ae4;
    public static final int tv_update_pwd_get_code = 0x7f090ae5;
    public static final int tv_used = 0x7f090ae6;
    public static final int tv_user_info_close = 0x7f090ae7;
    public static final int tv_user_job = 0x7f090ae8;
    public static final int tv_user_name = 0x7f090ae9;
    public static final int tv_user_number = 0x7f090aea;
    public static final int tv_user_org = 0x7f090aeb;
    public static final int tv_user_phone = 0x7f090aec;
    public static final int tv_value = 0x7f090aed;
    public static final int tv_version_content = 0x7f090aee;
    public static final int tv_version_name = 0x7f090aef;
    public static final int tv_version_title = 0x7f090af0;
    public static final int tv_whw_time = 0x7f090af1;
    public static final int tv_woman_count = 0x7f090af2;
    public static final int tv_woman_percent = 0x7f090af3;
    public static final int tv_work_overtime_end = 0x7f090af4;
    public static final int tv_work_overtime_end_string = 0x7f090af5;
    public static final int tv_work_overtime_start = 0x7f090af6;
    public static final int tv_work_overtime_start_string = 0x7f090af7;
    public static final int tv_work_overtime_str = 0x7f090af8;
    public static final int tv_work_overtime_total = 0x7f090af9;
    public static final int tv_work_overtime_total_string = 0x7f090afa;
    public static final int tv_work_overtime_type = 0x7f090afb;
    public static final int tv_worker = 0x7f090afc;
    public static final int tv_year_count = 0x7f090afd;
    public static final int tv_year_count_percent = 0x7f090afe;
    public static final int tv_year_text = 0x7f090aff;
    /**
     * The txt_ names start at 0x7f090b00, one above tv_year_text (0x7f090aff), because 'v' sorts
     * before 'x'.
     */
    public static final int txt_add_menu = 0x7f090b00;
    public static final int txt_age = 0x7f090b01;
    public static final int txt_cancel = 0x7f090b02;
    public static final int txt_cancel_login = 0x7f090b03;
    public static final int txt_compare = 0x7f090b04;
    public static final int txt_compare_count = 0x7f090b05;
    public static final int txt_compare_l = 0x7f090b06;
    public static final int txt_compare_p = 0x7f090b07;
    public static final int txt_content = 0x7f090b08;
    public static final int txt_count = 0x7f090b09;
    public static final int txt_count_compare = 0x7f090b0a;
    public static final int txt_department_desc = 0x7f090b0b;
    public static final int txt_done_tip = 0x7f090b0c;
    public static final int txt_edit_title = 0x7f090b0d;
    public static final int txt_edu_bg = 0x7f090b0e;
    public static final int txt_emp = 0x7f090b0f;
    public static final int txt_emp_count = 0x7f090b10;
    public static final int txt_entry = 0x7f090b11;
    public static final int txt_entry_compare = 0x7f090b12;
    public static final int txt_entry_time = 0x7f090b13;
    public static final int txt_extra_count = 0x7f090b14;
    public static final int txt_extra_work = 0x7f090b15;
    public static final int txt_jd = 0x7f090b16;
    public static final int txt_job_time = 0x7f090b17;
    public static final int txt_leave = 0x7f090b18;
    public static final int txt_leave_compare = 0x7f090b19;
    public static final int txt_leave_count = 0x7f090b1a;
    public static final int txt_leave_rate = 0x7f090b1b;
    public static final int txt_load_percent = 0x7f090b1c;
    public static final int txt_load_tip = 0x7f090b1d;
    public static final int txt_manager = 0x7f090b1e;
    public static final int txt_module = 0x7f090b1f;
    public static final int txt_name = 0x7f090b20;
    public static final int txt_new_count = 0x7f090b21;
    public static final int txt_new_entry = 0x7f090b22;
    public static final int txt_new_mate = 0x7f090b23;
    public static final int txt_new_tag = 0x7f090b24;
    public static final int txt_news_title = 0x7f090b25;
    public static final int txt_num = 0x7f090b26;
    public static final int txt_out_tip = 0x7f090b27;
    public static final int txt_positive = 0x7f090b28;
    public static final int txt_positive_compare = 0x7f090b29;
    public static final int txt_positive_count = 0x7f090b2a;
    public static final int txt_professional = 0x7f090b2b;
    public static final int txt_rate = 0x7f090b2c;
    public static final int txt_recently = 0x7f090b2d;
    public static final int txt_salary = 0x7f090b2e;
    public static final int txt_salary_count = 0x7f090b2f;
    public static final int txt_search = 0x7f090b30;
    public static final int txt_sex = 0x7f090b31;
    public static final int txt_skip = 0x7f090b32;
    public static final int txt_switch_news = 0x7f090b33;
    public static final int txt_switch_recently = 0x7f090b34;
    public static final int txt_talk_tip = 0x7f090b35;
    public static final int txt_technology = 0x7f090b36;
    public static final int txt_time = 0x7f090b37;
    public static final int txt_tip = 0x7f090b38;
    public static final int txt_title = 0x7f090b39;
    public static final int txt_todo_tip = 0x7f090b3a;
    public static final int txt_total = 0x7f090b3b;
    public static final int txt_total_count = 0x7f090b3c;
    public static final int txt_unit = 0x7f090b3d;
    public static final int txt_version = 0x7f090b3e;
    public static final int type_group = 0x7f090b3f;
    public static final int type_image = 0x7f090b40;
    public static final int type_left = 0x7f090b41;
    public static final int type_right = 0x7f090b42;
    public static final int ucrop = 0x7f090b43;
    public static final int ucrop_frame = 0x7f090b44;
    public static final int ucrop_photobox = 0x7f090b45;
    public static final int unchecked = 0x7f090b46;
    public static final int uniform = 0x7f090b47;
    public static final int unlabeled = 0x7f090b48;
    public static final int unread_message_num = 0x7f090b49;
    public static final int unread_num = 0x7f090b4a;
    public static final int up = 0x7f090b4b;
    public static final int useLogo = 0x7f090b4c;
    /**
     * v_bar_1 to v_bar_5 take five consecutive values, 0x7f090b4d to 0x7f090b51. Here the
     * single-digit suffixes happen to match value order.
     */
    public static final int v_bar_1 = 0x7f090b4d;
    public static final int v_bar_2 = 0x7f090b4e;
    public static final int v_bar_3 = 0x7f090b4f;
    public static final int v_bar_4 = 0x7f090b50;
    public static final int v_bar_5 = 0x7f090b51;
    public static final int v_bg_blank = 0x7f090b52;
    public static final int v_bottom_divider = 0x7f090b53;
    public static final int v_common_dialog_divide = 0x7f090b54;
    public static final int v_contact_line_below_search = 0x7f090b55;
    public static final int v_dialog_line = 0x7f090b56;
    public static final int v_divider = 0x7f090b57;
    public static final int v_head = 0x7f090b58;
    public static final int v_help_tips_point_one = 0x7f090b59;
    public static final int v_help_tips_point_three = 0x7f090b5a;
    public static final int v_help_tips_point_two = 0x7f090b5b;
    public static final int v_line = 0x7f090b5c;
    public static final int v_line_below_rv = 0x7f090b5d;
    public static final int v_line_bottom = 0x7f090b5e;
    public static final int v_line_match = 0x7f090b5f;
    public static final int v_line_step_below = 0x7f090b60;
    public static final int v_line_step_top = 0x7f090b61;
    public static final int v_line_top = 0x7f090b62;
    public static final int v_list_one = 0x7f090b63;
    public static final int v_list_two = 0x7f090b64;
    public static final int v_margin = 0x7f090b65;
    public static final int v_normal_point = 0x7f090b66;
    public static final int v_number_login_under_number = 0x7f090b67;
    public static final int v_number_login_under_pwd = 0x7f090b68;
    public static final int v_person = 0x7f090b69;
    public static final int v_phone_login_under_code = 0x7f090b6a;
    public static final int v_phone_login_under_phone = 0x7f090b6b;
    public static final int v_process_node_line = 0x7f090b6c;
    public static final int v_red_point = 0x7f090b6d;
    public static final int v_select_point = 0x7f090b6e;
    public static final int v_team = 0x7f090b6f;
    public static final int v_top = 0x7f090b70;
    public static final int v_update_date_phone_status_line = 0x7f090b71;
    public static final int validate_date = 0x7f090b72;
    public static final int validate_time = 0x7f090b73;
    public static final int value = 0x7f090b74;
    public static final int version_layout = 0x7f090b75;
    public static final int version_textview = 0x7f090b76;
    public static final int vertical = 0x7f090b77;
    public static final int vf_notice = 0x7f090b78;
    public static final int video_duration = 0x7f090b79;
    public static final int video_line = 0x7f090b7a;
    public static final int video_play_button = 0x7f090b7b;
    public static final int video_play_preview = 0x7f090b7c;
    public static final int video_view = 0x7f090b7d;
    public static final int view = 0x7f090b7e;
    public static final int viewBorder = 0x7f090b7f;
    public static final int viewClickMask = 0x7f090b80;
    public static final int view_bar = 0x7f090b81;
    public static final int view_bg = 0x7f090b82;
    public static final int view_certificate_item_divider = 0x7f090b83;
    public static final int view_code_line = 0x7f090b84;
    public static final int view_count_tag = 0x7f090b85;
    public static final int view_dialog_view_divider = 0x7f090b86;
    public static final int view_dialog_view_middle_line = 0x7f090b87;
    public static final int view_div = 0x7f090b88;
    public static final int view_div_left = 0x7f090b89;
    public static final int view_div_one = 0x7f090b8a;
    public static final int view_div_right = 0x7f090b8b;
    public static final int view_div_two = 0x7f090b8c;
    public static final int view_index_tag = 0x7f090b8d;
    public static final int view_item_cer_apply_divider = 0x7f090b8e;
    public static final int view_item_education_line_bottom = 0x7f090b8f;
    public static final int view_item_education_line_top = 0x7f090b90;
    public static final int view_item_position_divider = 0x7f090b91;
    public static final int view_item_position_line_bottom = 0x7f090b92;
    public static final int view_item_position_line_top = 0x7f090b93;
    public static final int view_item_relatives_divider = 0x7f090b94;
    public static final int view_item_resume_orange_line = 0x7f090b95;
    public static final int view_item_team_talk_divider = 0x7f090b96;
    public static final int view_line = 0x7f090b97;
    public static final int view_line2 = 0x7f090b98;
    public static final int view_model_id = 0x7f090b99;
    public static final int view_offset_helper = 0x7f090b9a;
    public static final int view_overlay = 0x7f090b9b;
    public static final int view_point = 0x7f090b9c;
    public static final int view_tag = 0x7f090b9d;
    public static final int view_team_analysis_bar = 0x7f090b9e;
    public static final int view_team_member_bar = 0x7f090b9f;
    /**
     * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
     * view_tree_view_model_store_owner hold 0x7f090ba0 to 0x7f090ba2, ordered by the word after
     * view_tree_.
     */
    public static final int view_tree_lifecycle_owner = 0x7f090ba0;
    public static final int view_tree_saved_state_registry_owner = 0x7f090ba1;
    public static final int view_tree_view_model_store_owner = 0x7f090ba2;
    public static final int viewfinderView = 0x7f090ba3;
    public static final int viewpager = 0x7f090ba4;
    /**
     * visible (0x7f090ba5) precedes visible_removing_fragment_view_tag (0x7f090ba6) because it is
     * a prefix of that name.
     */
    public static final int visible = 0x7f090ba5;
    public static final int visible_removing_fragment_view_tag = 0x7f090ba6;
    public static final int vp_attendance = 0x7f090ba7;
    public static final int vp_banner = 0x7f090ba8;
    public static final int vp_chart = 0x7f090ba9;
    public static final int vp_guide = 0x7f090baa;
    public static final int vp_message = 0x7f090bab;
    public static final int vp_news = 0x7f090bac;
    public static final int vp_process = 0x7f090bad;
    public static final int vp_search_content = 0x7f090bae;
    public static final int vp_team = 0x7f090baf;
    public static final int wage_class = 0x7f090bb0;
    public static final int wage_inner_class = 0x7f090bb1;
    public static final int wage_recommend = 0x7f090bb2;
    public static final int wb_common = 0x7f090bb3;
    public static final int web_container = 0x7f090bb4;
    public static final int web_page_finished = 0x7f090bb5;
    public static final int web_view = 0x7f090bb6;
    public static final int webview = 0x7f090bb7;
    public static final int weeks = 0x7f090bb8;
    public static final int white = 0x7f090bb9;
    public static final int withText = 0x7f090bba;
    public static final int withinBounds = 0x7f090bbb;
    public static final int working_time_type = 0x7f090bbc;
    public static final int working_year_end = 0x7f090bbd;
    public static final int working_year_left = 0x7f090bbe;
    public static final int worth_apply_change_price = 0x7f090bbf;
    public static final int worth_apply_change_price_price_list_data = 0x7f090bc0;
    public static final int worth_apply_change_price_process_data = 0x7f090bc1;
    public static final int wrap = 0x7f090bc2;
    public static final int wrap_content = 0x7f090bc3;
    public static final int wrap_reverse = 0x7f090bc4;
    public static final int wrapper_controls = 0x7f090bc5;
    public static final int wrapper_reset_rotate = 0x7f090bc6;
    public static final int wrapper_rotate_by_angle = 0x7f090bc7;
    public static final int wrapper_states = 0x7f090bc8;
    /**
     * The yd_h5_ names hold 0x7f090bc9 through 0x7f090bd0, eight consecutive values. Names
     * beginning fl_, iv_, and tv_ follow one another in that order.
     */
    public static final int yd_h5_fl_back = 0x7f090bc9;
    public static final int yd_h5_fl_right = 0x7f090bca;
    public static final int yd_h5_fl_title = 0x7f090bcb;
    public static final int yd_h5_iv_left = 0x7f090bcc;
    public static final int yd_h5_iv_right = 0x7f090bcd;
    public static final int yd_h5_tv_left = 0x7f090bce;
    public static final int yd_h5_tv_right = 0x7f090bcf;
    public static final int yd_h5_tv_title = 0x7f090bd0;
    public static final int year = 0x7f090bd1;
    public static final int year_end = 0x7f090bd2;
    public static final int year_left = 0x7f090bd3;
    public static final int zero_corner_chip = 0x7f090bd4;
    /**
     * zxview holds the largest value shown, 0x7f090bd5. Its low half, 0x0bd5, is 3029 in decimal
     * (11*256 + 13*16 + 5), so every value shown fits in the 0x7f09 range without carrying into
     * the upper bits.
     */
    public static final int zxview = 0x7f090bd5;

    /**
     * The private constructor, with the class being final, means no instance or subclass can
     * exist. The constants are reached only through the class name.
     */
    private R$id() {
    }
}
