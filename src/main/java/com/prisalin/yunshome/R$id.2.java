package com.prisalin.yunshome;

/**
 * Each constant is a resource id packed as 0xPPTTEEEE: a package byte, a type byte, then a 16-bit
 * entry index. Every value here shares package 0x7f and type 0x09. A value must match its entry in
 * the resource table packaged with the app. Otherwise a lookup such as findViewById with it finds
 * nothing or the wrong view.
 */
public final class R$id {

    /**
     * Worked split of 0x7f090384: package 0x7f, type 0x09, entry 0x0384, which is 900. Because the
     * top byte is 0x7f, below 0x80, every value here stays positive in a 32-bit int.
     */
    public static final int iv_star_4 = 0x7f090384;
    public static final int iv_star_5 = 0x7f090385;
    /**
     * These are static final ints with constant initializers, so Java copies each value into every
     * class that reads it. That also lets them serve as switch case labels. Code built against an
     * older value keeps that older value until it is rebuilt.
     */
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
    /**
     * Names sort by ASCII code, not by word. jumpToEnd at 0x7f09039c comes before
     * jump_to_apply_process at 0x7f09039e because 'T' (0x54) is below '_' (0x5F).
     */
    public static final int jumpToEnd = 0x7f09039c;
    public static final int jumpToStart = 0x7f09039d;
    public static final int jump_to_apply_process = 0x7f09039e;
    public static final int jump_to_process_type = 0x7f09039f;
    public static final int jump_to_process_type_frag = 0x7f0903a0;
    public static final int jump_to_process_type_num_list = 0x7f0903a1;
    public static final int jump_to_todo = 0x7f0903a2;

    /**
     * Entry indexes run on without a gap across initial letters. jump_to_todo is 0x03a2 and
     * labeled is 0x03a3, so no two names in this class share a value.
     */
    public static final int labeled = 0x7f0903a3;
    public static final int labor_company = 0x7f0903a4;
    public static final int largeLabel = 0x7f0903a5;
    public static final int lark_title_bar = 0x7f0903a6;
    /**
     * Any id here can also key View.setTag(int, Object). The platform rejects a key whose top byte
     * is below 2, which 0x7f passes. So 0x7f0903a7 is accepted while a small literal such as 1
     * throws IllegalArgumentException.
     */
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

    /**
     * A name that is a prefix of others sorts first. number at 0x04ef precedes numberDecimal,
     * numberPassword and numberSigned at 0x04f0 to 0x04f2.
     */
    public static final int number = 0x7f0904ef;
    public static final int numberDecimal = 0x7f0904f0;
    public static final int numberPassword = 0x7f0904f1;
    public static final int numberSigned = 0x7f0904f2;

    public static final int off = 0x7f0904f3;
    public static final int on = 0x7f0904f4;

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
    /**
     * progressBar1 (0x0538) precedes progressBar_download (0x0539) because '1' (0x31) is below
     * '_'. Both precede progress_circular because 'B' is below '_'.
     */
    public static final int progressBar1 = 0x7f090538;

    public static final int progressBar_download = 0x7f090539;
    public static final int progress_circular = 0x7f09053a;
    public static final int progress_horizontal = 0x7f09053b;

    public static final int property_layout = 0x7f09053c;

    public static final int psv = 0x7f09053d;

    public static final int ptr_layout = 0x7f09053e;

    public static final int push_big_bigtext_defaultView = 0x7f09053f;

    public static final int push_big_bigview_defaultView = 0x7f090540;

    /**
     * The highest entry here is 0x0541, which is 1345. The entries shown therefore run from 900 to
     * 1345, 446 consecutive indexes, all still within the 16-bit entry field limit of 65535.
     */
    public static final int push_big_defaultView = 0x7f090541;

}
