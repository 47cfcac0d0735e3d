package com.prisalin.yunshome;

/**
 * Holds one int id per view or tag name, each a static final compile-time constant. Java inlines
 * such constants into every class that reads them, so a changed value here reaches callers only
 * when they are recompiled. Until then they keep the old number and findViewById or a switch on
 * getId() silently misses. Being constants is also what lets these fields appear as case labels.
 */
public final class R$id {
    /**
     * Worked example: 0x7f090a24 splits into package 0x7f, type 0x09 and entry 0x0a24 (2596). Each
     * following field is exactly one entry higher. A value must not be reused: two names sharing
     * one id would make lookups by either name return whichever view matched first.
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
    /**
     * ASCII order puts digits (0x30-0x39) before the underscore (0x5f). So tv_tip1 (0x7f090aaf)
     * and tv_tip2 come before tv_tip_edit, even though the underscore visually looks like a
     * shorter prefix.
     */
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
     * The same digit-before-underscore rule places tv_type3_key and tv_type3_value between tv_type
     * and tv_type_string.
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
     * The jump from the tv_ names to the txt_ names is only the next letter in order ('v' < 'x').
     * The ids stay contiguous across it: tv_year_text is 0x7f090aff and txt_add_menu is
     * 0x7f090b00. The low byte wraps from 0xff to 0x00 and carries into the next byte, which is
     * ordinary counting and not a new range.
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
    /**
     * useLogo sorts after up because 'p' < 's'. Uppercase letters (0x41-0x5a) rank below lowercase
     * ones, so a mixed-case name is not sorted the way a case-insensitive list would place it.
     */
    public static final int useLogo = 0x7f090b4c;
    /**
     * The numbered bars v_bar_1 through v_bar_5 hold five consecutive ids, 0x7f090b4d to
     * 0x7f090b51. Computing one from another, such as v_bar_1 + i, holds only for the order shown
     * here. Any name added between them would break that arithmetic.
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
    /**
     * view is a prefix of every name below it that starts with "view". A name that is a prefix of
     * another always sorts first, so view (0x7f090b7e) precedes viewBorder.
     */
    public static final int view = 0x7f090b7e;
    /**
     * viewBorder and viewClickMask precede view_bar because uppercase 'B' (0x42) and 'C' (0x43)
     * are below '_' (0x5f). Likewise viewfinderView and viewpager, starting with lowercase letters
     * above '_', come after all the view_ names.
     */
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
    public static final int view_tree_lifecycle_owner = 0x7f090ba0;
    public static final int view_tree_saved_state_registry_owner = 0x7f090ba1;
    public static final int view_tree_view_model_store_owner = 0x7f090ba2;
    public static final int viewfinderView = 0x7f090ba3;
    public static final int viewpager = 0x7f090ba4;
    /**
     * visible sorts before visible_removing_fragment_view_tag purely as the shorter prefix. The
     * two ids are adjacent (0x7f090ba5 and 0x7f090ba6) but otherwise unrelated.
     */
    public static final int visible = 0x7f090ba5;
    public static final int visible_removing_fragment_view_tag = 0x7f090ba6;
    /**
     * The vp_ names follow the view and visible names because 'p' (0x70) comes after 'i' (0x69) at
     * the second position.
     */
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
    /**
     * withText comes before withinBounds because 'T' (0x54) is below 'i' (0x69) at the fifth
     * character. It is not placed by word length or meaning.
     */
    public static final int withText = 0x7f090bba;
    public static final int withinBounds = 0x7f090bbb;
    public static final int working_time_type = 0x7f090bbc;
    public static final int working_year_end = 0x7f090bbd;
    public static final int working_year_left = 0x7f090bbe;
    public static final int worth_apply_change_price = 0x7f090bbf;
    public static final int worth_apply_change_price_price_list_data = 0x7f090bc0;
    public static final int worth_apply_change_price_process_data = 0x7f090bc1;
    /**
     * wrap, wrap_content and wrap_reverse are three distinct ids (0x7f090bc2 to 0x7f090bc4). A
     * name being a prefix of another never merges their values.
     */
    public static final int wrap = 0x7f090bc2;
    public static final int wrap_content = 0x7f090bc3;
    public static final int wrap_reverse = 0x7f090bc4;
    public static final int wrapper_controls = 0x7f090bc5;
    public static final int wrapper_reset_rotate = 0x7f090bc6;
    public static final int wrapper_rotate_by_angle = 0x7f090bc7;
    public static final int wrapper_states = 0x7f090bc8;
    /**
     * The yd_h5_ names share a prefix and so sit together in one consecutive block, 0x7f090bc9 to
     * 0x7f090bd0. The block is contiguous only because of the sort, not because the names are
     * grouped by purpose.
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
    /**
     * The letter 'y' ends before 'z', so zero_corner_chip and zxview close the list. Within them,
     * 'e' < 'x' at the second character decides their order.
     */
    public static final int zero_corner_chip = 0x7f090bd4;
    /**
     * This is the last entry, 0x7f090bd5. The first entry here is 0x7f090a24, so this span covers
     * 0x0bd5 - 0x0a24 + 1 = 0x1b2, or 434 ids. That matches the 434 fields declared, confirming
     * there are no gaps or repeats in the range.
     */
    public static final int zxview = 0x7f090bd5;

    /**
     * Private and empty, so no instance can be created from outside. The class is only ever used
     * through its static fields.
     */
    private R$id() {
    }
}
