/*
 * Holds integer ids of view and tag resources as static int fields of a final class that nothing
 * outside it can instantiate, each marked @IdRes so Android lint can check that an id is passed
 * where one is expected. Most fields get their value in the declaration and are compile-time
 * constants, which javac copies into every class that reads them. The rest are blank finals that
 * get their value once, in the static initializer at the end, and callers read them at run time.
 * Both kinds share one rising sequence that follows the character-code order of the names, from
 * ALT at 2131296256 to zxview at 2131299285.
 */
package com.prisalin.yunshome.main;

import androidx.annotation.IdRes;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed and only its
 * own code could create an instance; it serves purely as a holder of static int fields. The $ is
 * an ordinary identifier character here: this is a top-level class, and source refers to it as
 * R$id.
 */
public final class R$id {

    @IdRes
    public static final int ALT = 2131296256;
    @IdRes
    public static final int BOTTOM_END = 2131296257;
    /**
     * BOTTOM_END precedes BOTTOM_START because E sorts before S, and their values follow the same
     * order: 2131296257, then 2131296258.
     */
    @IdRes
    public static final int BOTTOM_START = 2131296258;
    @IdRes
    public static final int CTRL = 2131296259;
    /**
     * CellRecyclerView sits after CTRL (2131296259) because uppercase T has a lower code than
     * lowercase e. Its value, 2131296260, keeps that order, and ColumnHeaderRecyclerView follows
     * at 2131296261 because e sorts before o.
     */
    @IdRes
    public static final int CellRecyclerView = 2131296260;
    @IdRes
    public static final int ColumnHeaderRecyclerView = 2131296261;
    @IdRes
    public static final int FUNCTION = 2131296262;
    @IdRes
    public static final int META = 2131296263;
    @IdRes
    public static final int RowHeaderRecyclerView = 2131296265;
    /**
     * SHIFT (2131296266) comes right after RowHeaderRecyclerView (2131296265) because R sorts
     * before S. The sequence is ordered but not gap-free, so a neighbour's value cannot be found
     * by adding or subtracting one.
     */
    @IdRes
    public static final int SHIFT = 2131296266;
    @IdRes
    public static final int SYM = 2131296270;
    @IdRes
    public static final int TOP_END = 2131296271;
    @IdRes
    public static final int TOP_START = 2131296272;
    @IdRes
    public static final int accessibility_action_clickable_span = 2131296274;
    /**
     * The numbered accessibility_custom_action_ ids run in string order, not numeric order. After
     * _1 (2131296276) come _10 through _19 (2131296277 to 2131296286), and only then _2
     * (2131296287). Adding an index to the value of _0 therefore lands on the wrong field. For
     * example, _0 plus 2 is 2131296277, which is _10, not _2. Map indices to these fields
     * explicitly.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131296275;
    @IdRes
    public static final int accessibility_custom_action_1 = 2131296276;
    @IdRes
    public static final int accessibility_custom_action_10 = 2131296277;
    @IdRes
    public static final int accessibility_custom_action_11 = 2131296278;
    @IdRes
    public static final int accessibility_custom_action_12 = 2131296279;
    @IdRes
    public static final int accessibility_custom_action_13 = 2131296280;
    @IdRes
    public static final int accessibility_custom_action_14 = 2131296281;
    @IdRes
    public static final int accessibility_custom_action_15 = 2131296282;
    @IdRes
    public static final int accessibility_custom_action_16 = 2131296283;
    @IdRes
    public static final int accessibility_custom_action_17 = 2131296284;
    @IdRes
    public static final int accessibility_custom_action_18 = 2131296285;
    @IdRes
    public static final int accessibility_custom_action_19 = 2131296286;
    /**
     * Here is the ordering worked through. _19 ends at 2131296286, so _2 takes 2131296287 and _20
     * follows at 2131296288. In the same way, _3 (2131296298) comes only after _29 (2131296297),
     * and _4 (2131296301) after _31 (2131296300).
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131296287;
    @IdRes
    public static final int accessibility_custom_action_20 = 2131296288;
    @IdRes
    public static final int accessibility_custom_action_21 = 2131296289;
    @IdRes
    public static final int accessibility_custom_action_22 = 2131296290;
    @IdRes
    public static final int accessibility_custom_action_23 = 2131296291;
    @IdRes
    public static final int accessibility_custom_action_24 = 2131296292;
    @IdRes
    public static final int accessibility_custom_action_25 = 2131296293;
    @IdRes
    public static final int accessibility_custom_action_26 = 2131296294;
    @IdRes
    public static final int accessibility_custom_action_27 = 2131296295;
    @IdRes
    public static final int accessibility_custom_action_28 = 2131296296;
    @IdRes
    public static final int accessibility_custom_action_29 = 2131296297;
    @IdRes
    public static final int accessibility_custom_action_3 = 2131296298;
    @IdRes
    public static final int accessibility_custom_action_30 = 2131296299;
    @IdRes
    public static final int accessibility_custom_action_31 = 2131296300;
    @IdRes
    public static final int accessibility_custom_action_4 = 2131296301;
    @IdRes
    public static final int accessibility_custom_action_5 = 2131296302;
    @IdRes
    public static final int accessibility_custom_action_6 = 2131296303;
    @IdRes
    public static final int accessibility_custom_action_7 = 2131296304;
    @IdRes
    public static final int accessibility_custom_action_8 = 2131296305;
    /**
     * _9 is the highest-valued member of the family at 2131296306, even though _31 is the highest
     * number in the names; action follows at 2131296307.
     */
    @IdRes
    public static final int accessibility_custom_action_9 = 2131296306;
    /**
     * action (2131296307) precedes action0 (2131296308), and action0 precedes action_bar
     * (2131296309). A name that is a prefix of another sorts first, and the digit 0 has a lower
     * code than the underscore.
     */
    @IdRes
    public static final int action = 2131296307;
    @IdRes
    public static final int action0 = 2131296308;
    @IdRes
    public static final int action_bar = 2131296309;
    @IdRes
    public static final int action_bar_activity_content = 2131296310;
    @IdRes
    public static final int action_bar_container = 2131296311;
    @IdRes
    public static final int action_bar_root = 2131296312;
    @IdRes
    public static final int action_bar_spinner = 2131296313;
    @IdRes
    public static final int action_bar_subtitle = 2131296314;
    @IdRes
    public static final int action_bar_title = 2131296315;
    @IdRes
    public static final int action_container = 2131296316;
    @IdRes
    public static final int action_context_bar = 2131296317;
    @IdRes
    public static final int action_divider = 2131296318;
    @IdRes
    public static final int action_image = 2131296319;
    /**
     * action_menu_divider (2131296320) and action_menu_presenter (2131296321) are ordered by their
     * first differing letter, d before p, as in every stretch of this list checked so far.
     */
    @IdRes
    public static final int action_menu_divider = 2131296320;
    @IdRes
    public static final int action_menu_presenter = 2131296321;
    @IdRes
    public static final int action_mode_bar = 2131296322;
    @IdRes
    public static final int action_mode_bar_stub = 2131296323;
    @IdRes
    public static final int action_mode_close_button = 2131296324;
    @IdRes
    public static final int action_text = 2131296325;
    @IdRes
    public static final int actions = 2131296326;
    @IdRes
    public static final int activity_chooser_view_content = 2131296327;
    @IdRes
    public static final int add = 2131296328;
    @IdRes
    public static final int album_cover = 2131296332;
    @IdRes
    public static final int album_media_count = 2131296333;
    @IdRes
    public static final int album_name = 2131296334;
    /**
     * alertTitle (2131296335) and allsize_textview (2131296338) are ordered by their third letter,
     * e before l. Their values are not adjacent, so the gap between two neighbours says nothing
     * about how many names sort between them here.
     */
    @IdRes
    public static final int alertTitle = 2131296335;
    @IdRes
    public static final int allsize_textview = 2131296338;
    @IdRes
    public static final int always = 2131296339;
    @IdRes
    public static final int appsize_textview = 2131296351;
    @IdRes
    public static final int async = 2131296355;
    @IdRes
    public static final int attendance_reject_node = 2131296361;
    @IdRes
    public static final int auto = 2131296382;
    @IdRes
    public static final int auto_focus = 2131296386;
    @IdRes
    public static final int automatic = 2131296387;
    @IdRes
    public static final int back_img_in = 2131296390;
    @IdRes
    public static final int back_layout = 2131296391;
    @IdRes
    public static final int back_layout_landscape = 2131296392;
    @IdRes
    public static final int baseline = 2131296396;
    @IdRes
    public static final int beginning = 2131296402;
    @IdRes
    public static final int bgaqrcode_camera_preview = 2131296403;
    /**
     * bind_push_id is a blank final with no initializer, so it is not a constant expression. It
     * cannot be a case label in a switch statement, and reading it from another class makes the
     * JVM initialize this class first. The static block gives it 2131296404, between
     * bgaqrcode_camera_preview (2131296403) and blocking (2131296407), so blank finals sit in the
     * same value sequence as the constant fields.
     */
    @IdRes
    public static final int bind_push_id;
    @IdRes
    public static final int blocking = 2131296407;
    @IdRes
    public static final int bottom = 2131296408;
    /**
     * bottomLine (2131296409) precedes bottom_left (2131296410) because uppercase L has a lower
     * code than the underscore. bottomLine and bottom_line (2131296411) are different ids, so
     * using one name where the other is meant selects a different resource.
     */
    @IdRes
    public static final int bottomLine = 2131296409;
    @IdRes
    public static final int bottom_left = 2131296410;
    @IdRes
    public static final int bottom_line = 2131296411;
    @IdRes
    public static final int bottom_right = 2131296412;
    @IdRes
    public static final int bottom_toolbar = 2131296413;
    /**
     * btnCancel (2131296415) and btn_cancel (2131296419) are distinct ids with distinct values.
     * The camel-case btn names all sort ahead of the btn_ names because the S of btnSubmit
     * (2131296418) has a lower code than the underscore.
     */
    @IdRes
    public static final int btnCancel = 2131296415;
    @IdRes
    public static final int btnCheck = 2131296416;
    @IdRes
    public static final int btnOk = 2131296417;
    @IdRes
    public static final int btnSubmit = 2131296418;
    @IdRes
    public static final int btn_cancel = 2131296419;
    @IdRes
    public static final int btn_capsule = 2131296420;
    @IdRes
    public static final int btn_commit = 2131296421;
    /**
     * btn_edit and btn_update are blank finals lying between btn_commit (2131296421) and
     * buttonPanel (2131296426); the static block gives them 2131296424 and 2131296425. buttonPanel
     * sorts after them because t comes before u. Any new blank final needs exactly one assignment
     * in that block, or the class will not compile.
     */
    @IdRes
    public static final int btn_edit;
    @IdRes
    public static final int btn_update;
    @IdRes
    public static final int buttonPanel = 2131296426;
    @IdRes
    public static final int button_apply = 2131296427;
    @IdRes
    public static final int button_back = 2131296428;
    @IdRes
    public static final int button_preview = 2131296429;
    @IdRes
    public static final int cameraPreviewView = 2131296431;
    @IdRes
    public static final int cameraView = 2131296432;
    @IdRes
    public static final int cancel_action = 2131296434;
    @IdRes
    public static final int cancel_bg = 2131296435;
    @IdRes
    public static final int cancel_button = 2131296436;
    @IdRes
    public static final int cancel_imageview = 2131296437;
    @IdRes
    public static final int capture_layout = 2131296438;
    /**
     * cb_cancel is assigned 2131296439 at class initialization, while its neighbour cb_original is
     * the constant 2131296441. Code that switches over both must use if comparisons, because
     * cb_cancel cannot be a case label.
     */
    @IdRes
    public static final int cb_cancel;
    @IdRes
    public static final int cb_original = 2131296441;
    @IdRes
    public static final int center = 2131296449;
    /**
     * change_home_page, change_message_page and change_todo_page are blank finals set to
     * 2131296454, 2131296456 and 2131296458. channelView (also a blank final, 2131296461) follows
     * them because g sorts before n in chang against chann.
     */
    @IdRes
    public static final int change_home_page;
    @IdRes
    public static final int change_message_page;
    @IdRes
    public static final int change_todo_page;
    @IdRes
    public static final int channelView;
    /**
     * check (2131296462) leads its family. The check_ names follow (2131296466 to 2131296470),
     * then checkbox (2131296471), because the underscore (code 95) sorts before b (code 98).
     * check_manager_limit, check_manager_limit_new, check_message_time and check_pay_info are
     * blank finals; check_view is a constant.
     */
    @IdRes
    public static final int check = 2131296462;
    @IdRes
    public static final int check_manager_limit;
    /**
     * check_manager_limit_new (2131296467) follows check_manager_limit (2131296466) because a name
     * that is a prefix of a longer one sorts first. The two are separate ids, not a pair where one
     * replaces the other.
     */
    @IdRes
    public static final int check_manager_limit_new;
    @IdRes
    public static final int check_message_time;
    @IdRes
    public static final int check_pay_info;
    @IdRes
    public static final int check_view = 2131296470;
    @IdRes
    public static final int checkbox = 2131296471;
    @IdRes
    public static final int checked = 2131296472;
    @IdRes
    public static final int chip = 2131296473;
    @IdRes
    public static final int chip1 = 2131296474;
    @IdRes
    public static final int chip2 = 2131296475;
    @IdRes
    public static final int chip3 = 2131296476;
    @IdRes
    public static final int chip_group = 2131296477;
    @IdRes
    public static final int chronometer = 2131296478;
    @IdRes
    public static final int circular = 2131296479;
    /**
     * cl_bottom is a blank final assigned 2131296485 and sorts ahead of cl_common_title_bar
     * (2131296488) because b comes before c.
     */
    @IdRes
    public static final int cl_bottom;
    @IdRes
    public static final int cl_common_title_bar = 2131296488;
    @IdRes
    public static final int cl_home_boss_needs_header = 2131296496;
    @IdRes
    public static final int cl_menu = 2131296504;
    /**
     * cl_message (blank final, 2131296505) falls between cl_menu (2131296504) and cl_my
     * (2131296506); cl_news (blank final, 2131296508) follows. Constants and blank finals
     * alternate freely within one prefix.
     */
    @IdRes
    public static final int cl_message;
    @IdRes
    public static final int cl_my = 2131296506;
    @IdRes
    public static final int cl_news;
    @IdRes
    public static final int cl_other = 2131296513;
    @IdRes
    public static final int cl_parent = 2131296514;
    @IdRes
    public static final int cl_root = 2131296519;
    @IdRes
    public static final int cl_search = 2131296520;
    @IdRes
    public static final int cl_select_img = 2131296525;
    @IdRes
    public static final int cl_title_bar = 2131296539;
    @IdRes
    public static final int clear_text = 2131296541;
    @IdRes
    public static final int collapseActionView = 2131296556;
    @IdRes
    public static final int column = 2131296557;
    @IdRes
    public static final int column_reverse = 2131296560;
    @IdRes
    public static final int compatible = 2131296565;
    @IdRes
    public static final int confirm_button = 2131296568;
    @IdRes
    public static final int container = 2131296569;
    @IdRes
    public static final int content = 2131296570;
    @IdRes
    public static final int contentPanel = 2131296571;
    @IdRes
    public static final int content_container = 2131296572;
    @IdRes
    public static final int content_layout = 2131296573;
    @IdRes
    public static final int content_textview = 2131296574;
    @IdRes
    public static final int controls_shadow = 2131296575;
    @IdRes
    public static final int controls_wrapper = 2131296576;
    @IdRes
    public static final int coordinator = 2131296577;
    @IdRes
    public static final int ctb = 2131296586;
    @IdRes
    public static final int ctb_discover = 2131296610;
    @IdRes
    public static final int ctb_holiday_affair_times = 2131296613;
    @IdRes
    public static final int ctb_image_viewpager = 2131296614;
    /**
     * ctb_news and ctb_part_edit are blank finals assigned 2131296621 and 2131296623, between
     * ctb_image_viewpager (2131296614) and ctb_tbs_reader (2131296634).
     */
    @IdRes
    public static final int ctb_news;
    @IdRes
    public static final int ctb_part_edit;
    @IdRes
    public static final int ctb_tbs_reader = 2131296634;
    @IdRes
    public static final int ctb_webview = 2131296645;
    @IdRes
    public static final int custom = 2131296647;
    @IdRes
    public static final int customPanel = 2131296648;
    @IdRes
    public static final int cut = 2131296649;
    @IdRes
    public static final int date_picker_actions = 2131296652;
    @IdRes
    public static final int day = 2131296654;
    @IdRes
    public static final int days = 2131296655;
    @IdRes
    public static final int decor_content_parent = 2131296658;
    @IdRes
    public static final int default_activity_button = 2131296659;
    @IdRes
    public static final int design_bottom_sheet = 2131296666;
    @IdRes
    public static final int design_menu_item_action_area = 2131296667;
    @IdRes
    public static final int design_menu_item_action_area_stub = 2131296668;
    @IdRes
    public static final int design_menu_item_text = 2131296669;
    @IdRes
    public static final int design_navigation_view = 2131296670;
    @IdRes
    public static final int dialog_button = 2131296671;
    @IdRes
    public static final int dialog_message = 2131296672;
    @IdRes
    public static final int dialog_negative = 2131296673;
    @IdRes
    public static final int dialog_positive = 2131296674;
    @IdRes
    public static final int dialog_sure_btn = 2131296676;
    /**
     * dialog_tilte (2131296677) and dialog_title (2131296678) are two different fields with
     * adjacent values, not aliases of each other. Code must name whichever one matches the
     * resource it wants.
     */
    @IdRes
    public static final int dialog_tilte = 2131296677;
    @IdRes
    public static final int dialog_title = 2131296678;
    @IdRes
    public static final int disableHome = 2131296682;
    @IdRes
    public static final int divider = 2131296685;
    @IdRes
    public static final int download_info_progress = 2131296688;
    @IdRes
    public static final int dropdown_menu = 2131296696;
    @IdRes
    public static final int dynamic = 2131296697;
    /**
     * edit_menu and edit_part are blank finals with values 2131296701 and 2131296702, just below
     * the constant edit_query at 2131296703.
     */
    @IdRes
    public static final int edit_menu;
    @IdRes
    public static final int edit_part;
    @IdRes
    public static final int edit_query = 2131296703;
    /**
     * emp_info is a blank final assigned 2131296708, and empty (2131296709) follows it because the
     * underscore sorts before t.
     */
    @IdRes
    public static final int emp_info;
    @IdRes
    public static final int empty = 2131296709;
    @IdRes
    public static final int empty_view = 2131296713;
    @IdRes
    public static final int empty_view_content = 2131296714;
    @IdRes
    public static final int enable_service_text = 2131296715;
    @IdRes
    public static final int end = 2131296716;
    @IdRes
    public static final int end_padder = 2131296717;
    @IdRes
    public static final int error = 2131296721;
    /**
     * erv_news is a blank final assigned 2131296725, between error (2131296721) and
     * et_input_content (2131296743). The r of erv sorts after the r of error because v comes after
     * r.
     */
    @IdRes
    public static final int erv_news;
    @IdRes
    public static final int et_input_content = 2131296743;
    @IdRes
    public static final int et_news_search;
    @IdRes
    public static final int et_search_content = 2131296761;
    /**
     * exit_account_main and exit_account_sub are blank finals assigned 2131296782 and 2131296783,
     * just below expand_activities_button (2131296784); exi sorts before exp.
     */
    @IdRes
    public static final int exit_account_main;
    @IdRes
    public static final int exit_account_sub;
    @IdRes
    public static final int expand_activities_button = 2131296784;
    @IdRes
    public static final int expanded_menu = 2131296785;
    /**
     * fab is a blank final assigned 2131296791, one below face_tip (2131296792). fab sorts first
     * because b has a lower code than c.
     */
    @IdRes
    public static final int fab;
    @IdRes
    public static final int face_tip = 2131296792;
    @IdRes
    public static final int fade = 2131296793;
    /**
     * fill (2131296794) is followed by fillCenter, fillEnd and fillStart (2131296795 to
     * 2131296797), and only then by filled (2131296800). Uppercase letters sort before lowercase
     * e.
     */
    @IdRes
    public static final int fill = 2131296794;
    @IdRes
    public static final int fillCenter = 2131296795;
    @IdRes
    public static final int fillEnd = 2131296796;
    @IdRes
    public static final int fillStart = 2131296797;
    @IdRes
    public static final int filled = 2131296800;
    @IdRes
    public static final int first_image = 2131296801;
    @IdRes
    public static final int fitCenter = 2131296802;
    @IdRes
    public static final int fitEnd = 2131296803;
    @IdRes
    public static final int fitStart = 2131296804;
    @IdRes
    public static final int fixed = 2131296806;
    @IdRes
    public static final int fl_apply_cer_share = 2131296807;
    @IdRes
    public static final int fl_common_right_title_back = 2131296811;
    /**
     * fl_common_title_back is a blank final assigned 2131296812, one above
     * fl_common_right_title_back (2131296811) because r sorts before t. The two are unrelated ids
     * despite the similar names.
     */
    @IdRes
    public static final int fl_common_title_back;
    @IdRes
    public static final int fl_container;
    @IdRes
    public static final int fl_image_selected_delete = 2131296819;
    @IdRes
    public static final int fl_news_search = 2131296822;
    /**
     * fl_news_search_clear is a blank final assigned 2131296823, directly after the constant
     * fl_news_search (2131296822); the shorter name sorts first.
     */
    @IdRes
    public static final int fl_news_search_clear;
    /**
     * fl_scan_back and fl_title_back are blank finals assigned 2131296830 and 2131296847, placed
     * in value among the constant fl_ ids around them.
     */
    @IdRes
    public static final int fl_scan_back;
    @IdRes
    public static final int fl_title_back;
    @IdRes
    public static final int fl_video = 2131296848;
    @IdRes
    public static final int fl_watermark = 2131296850;
    @IdRes
    public static final int flash_light_layout = 2131296852;
    @IdRes
    public static final int flash_light_ll = 2131296853;
    @IdRes
    public static final int flash_light_text = 2131296854;
    @IdRes
    public static final int flex_end = 2131296856;
    @IdRes
    public static final int flex_start = 2131296857;
    @IdRes
    public static final int floating = 2131296859;
    @IdRes
    public static final int folder_list = 2131296860;
    @IdRes
    public static final int forever = 2131296866;
    @IdRes
    public static final int fragment_container_view_tag = 2131296870;
    @IdRes
    public static final int gallery_Layout = 2131296874;
    @IdRes
    public static final int gallery_Layout_landscape = 2131296875;
    /**
     * get_emp_info is a blank final assigned 2131296876, between gallery_Layout_landscape
     * (2131296875) and ghost_view (2131296877). e sorts before h.
     */
    @IdRes
    public static final int get_emp_info;
    @IdRes
    public static final int ghost_view = 2131296877;
    @IdRes
    public static final int ghost_view_holder = 2131296878;
    @IdRes
    public static final int gif = 2131296879;
    @IdRes
    public static final int glide_custom_view_target_tag = 2131296880;
    @IdRes
    public static final int gone = 2131296881;
    @IdRes
    public static final int grid = 2131296884;
    @IdRes
    public static final int group_divider = 2131296888;
    /**
     * group_downLoad_progress (blank final, 2131296889) follows group_divider (2131296888) because
     * i comes before o. group_search_news (blank final, 2131296897) comes later in the same
     * family.
     */
    @IdRes
    public static final int group_downLoad_progress;
    @IdRes
    public static final int group_search_news;
    @IdRes
    public static final int guideline = 2131296906;
    @IdRes
    public static final int h5_container = 2131296907;
    @IdRes
    public static final int hardware = 2131296908;
    @IdRes
    public static final int hint = 2131296912;
    @IdRes
    public static final int hms_message_text = 2131296913;
    @IdRes
    public static final int hms_progress_bar = 2131296914;
    @IdRes
    public static final int hms_progress_text = 2131296915;
    @IdRes
    public static final int home = 2131296916;
    @IdRes
    public static final int homeAsUp = 2131296917;
    /**
     * home_ui_config is a blank final assigned 2131296918. It sits between homeAsUp (2131296917)
     * and horizontal (2131296920) because A is below the underscore and the underscore is below r.
     */
    @IdRes
    public static final int home_ui_config;
    @IdRes
    public static final int horizontal = 2131296920;
    @IdRes
    public static final int hour = 2131296921;
    @IdRes
    public static final int hybrid_h5_container = 2131296926;
    @IdRes
    public static final int ib_delete = 2131296927;
    @IdRes
    public static final int icon = 2131296928;
    @IdRes
    public static final int icon_group = 2131296929;
    @IdRes
    public static final int id_recycler = 2131296930;
    @IdRes
    public static final int ifRoom = 2131296931;
    @IdRes
    public static final int image = 2131296943;
    @IdRes
    public static final int image_flash = 2131296948;
    @IdRes
    public static final int image_preview = 2131296949;
    @IdRes
    public static final int image_switch = 2131296951;
    @IdRes
    public static final int image_view = 2131296952;
    @IdRes
    public static final int image_view_crop = 2131296953;
    @IdRes
    public static final int image_view_logo = 2131296954;
    @IdRes
    public static final int image_view_state_aspect_ratio = 2131296955;
    @IdRes
    public static final int image_view_state_rotate = 2131296956;
    @IdRes
    public static final int image_view_state_scale = 2131296957;
    @IdRes
    public static final int img_btn = 2131296958;
    @IdRes
    public static final int img_cover = 2131296960;
    @IdRes
    public static final int img_edit = 2131296962;
    @IdRes
    public static final int img_head = 2131296963;
    @IdRes
    public static final int img_logo = 2131296965;
    @IdRes
    public static final int img_msg = 2131296966;
    @IdRes
    public static final int img_scan = 2131296969;
    /**
     * img_scan_inside is a blank final assigned 2131296970, between the constants img_scan
     * (2131296969) and img_search (2131296971).
     */
    @IdRes
    public static final int img_scan_inside;
    @IdRes
    public static final int img_search = 2131296971;
    @IdRes
    public static final int img_select = 2131296972;
    @IdRes
    public static final int img_tip_edit = 2131296973;
    @IdRes
    public static final int immersion_fits_layout_overlap = 2131296975;
    @IdRes
    public static final int immersion_navigation_bar_view = 2131296976;
    @IdRes
    public static final int immersion_status_bar_view = 2131296977;
    @IdRes
    public static final int info = 2131296978;
    @IdRes
    public static final int inside = 2131296979;
    @IdRes
    public static final int insideInset = 2131296980;
    @IdRes
    public static final int insideOverlay = 2131296981;
    @IdRes
    public static final int invisible = 2131296986;
    @IdRes
    public static final int italic = 2131296987;
    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131296988;
    /**
     * The camel-case iv names (ivArrow at 2131296992 through ivScan at 2131296998) come before the
     * iv_ names (iv_arrow at 2131297008) because S has a lower code than the underscore. ivArrow
     * and iv_arrow are different ids.
     */
    @IdRes
    public static final int ivArrow = 2131296992;
    @IdRes
    public static final int ivEditor = 2131296993;
    @IdRes
    public static final int ivFlash = 2131296994;
    @IdRes
    public static final int ivImage = 2131296995;
    @IdRes
    public static final int ivPicture = 2131296996;
    @IdRes
    public static final int ivPlay = 2131296997;
    @IdRes
    public static final int ivScan = 2131296998;
    @IdRes
    public static final int iv_arrow = 2131297008;
    @IdRes
    public static final int iv_arrow_done = 2131297009;
    @IdRes
    public static final int iv_arrow_talk = 2131297010;
    @IdRes
    public static final int iv_arrow_todo = 2131297011;
    @IdRes
    public static final int iv_cancel = 2131297014;
    @IdRes
    public static final int iv_common_title_back = 2131297025;
    @IdRes
    public static final int iv_dialog_item_select = 2131297039;
    @IdRes
    public static final int iv_dialog_view_close = 2131297040;
    /**
     * iv_dismiss and iv_edit are blank finals assigned 2131297041 and 2131297043, interleaved with
     * the constants iv_dialog_view_close (2131297040) and iv_dot (2131297042).
     */
    @IdRes
    public static final int iv_dismiss;
    @IdRes
    public static final int iv_dot = 2131297042;
    @IdRes
    public static final int iv_edit;
    @IdRes
    public static final int iv_education_color = 2131297045;
    /**
     * The three iv_emp_care_dialog_ blank finals get 2131297047, 2131297048 and 2131297049. bg
     * sorts before detail_bg, which sorts before detail_close.
     */
    @IdRes
    public static final int iv_emp_care_dialog_bg;
    @IdRes
    public static final int iv_emp_care_dialog_detail_bg;
    @IdRes
    public static final int iv_emp_care_dialog_detail_close;
    @IdRes
    public static final int iv_feedback_goto_img = 2131297056;
    @IdRes
    public static final int iv_image_selected = 2131297062;
    @IdRes
    public static final int iv_image_selected_delete = 2131297063;
    @IdRes
    public static final int iv_img_search;
    @IdRes
    public static final int iv_large = 2131297070;
    @IdRes
    public static final int iv_loading = 2131297073;
    /**
     * iv_menu, iv_news_dot and iv_next are blank finals (2131297078, 2131297080, 2131297082)
     * interleaved with the constant iv_news_more (2131297081). The order follows the names:
     * news_d, news_m, then nex, because s sorts before x.
     */
    @IdRes
    public static final int iv_menu;
    @IdRes
    public static final int iv_news_dot;
    @IdRes
    public static final int iv_news_more = 2131297081;
    @IdRes
    public static final int iv_next;
    @IdRes
    public static final int iv_notice = 2131297086;
    @IdRes
    public static final int iv_notice_header = 2131297087;
    @IdRes
    public static final int iv_notice_ic = 2131297088;
    @IdRes
    public static final int iv_pc = 2131297105;
    @IdRes
    public static final int iv_photo = 2131297111;
    @IdRes
    public static final int iv_play = 2131297112;
    /**
     * iv_pre, iv_quite and iv_read are blank finals assigned 2131297116, 2131297129 and
     * 2131297130. iv_process_ic (2131297118) follows iv_pre because a shorter prefix sorts first.
     */
    @IdRes
    public static final int iv_pre;
    @IdRes
    public static final int iv_process_ic = 2131297118;
    @IdRes
    public static final int iv_process_todo = 2131297124;
    @IdRes
    public static final int iv_quite;
    @IdRes
    public static final int iv_read;
    @IdRes
    public static final int iv_search = 2131297136;
    @IdRes
    public static final int iv_search_clear = 2131297137;
    @IdRes
    public static final int iv_sign_foreground = 2131297147;
    @IdRes
    public static final int iv_slider_bg = 2131297149;
    @IdRes
    public static final int iv_slider_captcha_from = 2131297150;
    @IdRes
    public static final int iv_slider_captcha_to = 2131297151;
    @IdRes
    public static final int iv_slider_refresh = 2131297152;
    /**
     * iv_switch_news and iv_switch_recently are blank finals assigned 2131297163 and 2131297164,
     * ordered by n before r.
     */
    @IdRes
    public static final int iv_switch_news;
    @IdRes
    public static final int iv_switch_recently;
    @IdRes
    public static final int iv_video = 2131297173;
    @IdRes
    public static final int iv_year_circle_view = 2131297174;
    @IdRes
    public static final int jiguang_push;
    /**
     * The five jump_to_ ids are blank finals with the consecutive values 2131297182 to 2131297186.
     * jump_to_process_type (2131297183) precedes jump_to_process_type_frag (2131297184) because a
     * name that is a prefix of another sorts first. None of them can be a switch case label.
     */
    @IdRes
    public static final int jump_to_apply_process;
    @IdRes
    public static final int jump_to_process_type;
    @IdRes
    public static final int jump_to_process_type_frag;
    @IdRes
    public static final int jump_to_process_type_num_list;
    @IdRes
    public static final int jump_to_todo;
    @IdRes
    public static final int labeled = 2131297187;
    @IdRes
    public static final int largeLabel = 2131297189;
    @IdRes
    public static final int last_click_time = 2131297191;
    @IdRes
    public static final int layout = 2131297194;
    @IdRes
    public static final int layout_aspect_ratio = 2131297195;
    @IdRes
    public static final int layout_loading_dialog = 2131297197;
    @IdRes
    public static final int layout_rotate_wheel = 2131297198;
    @IdRes
    public static final int layout_scale_wheel = 2131297199;
    @IdRes
    public static final int left = 2131297200;
    @IdRes
    public static final int left_back = 2131297201;
    @IdRes
    public static final int line = 2131297203;
    @IdRes
    public static final int line1 = 2131297204;
    @IdRes
    public static final int line3 = 2131297205;
    @IdRes
    public static final int linear_error = 2131297207;
    @IdRes
    public static final int linear_more = 2131297208;
    @IdRes
    public static final int linear_no_more = 2131297209;
    @IdRes
    public static final int listMode = 2131297210;
    @IdRes
    public static final int list_item = 2131297211;
    @IdRes
    public static final int ll_back = 2131297235;
    @IdRes
    public static final int ll_bottom = 2131297238;
    @IdRes
    public static final int ll_change = 2131297247;
    /**
     * ll_check_more is a blank final assigned 2131297250, between ll_change (2131297247) and
     * ll_clear (2131297251).
     */
    @IdRes
    public static final int ll_check_more;
    @IdRes
    public static final int ll_clear = 2131297251;
    @IdRes
    public static final int ll_close = 2131297252;
    @IdRes
    public static final int ll_common_right_title = 2131297258;
    @IdRes
    public static final int ll_detail;
    @IdRes
    public static final int ll_dialog_item_root = 2131297271;
    @IdRes
    public static final int ll_dialog_view_button = 2131297272;
    @IdRes
    public static final int ll_dialog_view_root = 2131297273;
    @IdRes
    public static final int ll_education_root = 2131297275;
    /**
     * ll_entrance, ll_home, ll_home_suggestion, ll_info_next and ll_info_pre are all blank finals
     * (2131297282, 2131297295, 2131297296, 2131297299, 2131297300). ll_info_next precedes
     * ll_info_pre because n sorts before p.
     */
    @IdRes
    public static final int ll_entrance;
    @IdRes
    public static final int ll_home;
    @IdRes
    public static final int ll_home_suggestion;
    @IdRes
    public static final int ll_info_next;
    @IdRes
    public static final int ll_info_pre;
    @IdRes
    public static final int ll_loading = 2131297311;
    @IdRes
    public static final int ll_mine;
    @IdRes
    public static final int ll_more_scan = 2131297318;
    /**
     * ll_news_less, ll_news_more and ll_news_search are blank finals assigned the consecutive
     * values 2131297322 to 2131297324, ordered l, m, s.
     */
    @IdRes
    public static final int ll_news_less;
    @IdRes
    public static final int ll_news_more;
    @IdRes
    public static final int ll_news_search;
    @IdRes
    public static final int ll_notice_bottom = 2131297329;
    @IdRes
    public static final int ll_org = 2131297337;
    @IdRes
    public static final int ll_search_entrance;
    @IdRes
    public static final int ll_sign = 2131297372;
    @IdRes
    public static final int ll_success = 2131297376;
    @IdRes
    public static final int ll_text = 2131297384;
    @IdRes
    public static final int ll_tips = 2131297387;
    /**
     * ll_todo is a blank final assigned 2131297390, just below the constant ll_top (2131297392)
     * because d sorts before p.
     */
    @IdRes
    public static final int ll_todo;
    @IdRes
    public static final int ll_top = 2131297392;
    /**
     * ll_vp_banner_points is a blank final assigned 2131297401, between ll_top (2131297392) and
     * ll_webview (2131297403).
     */
    @IdRes
    public static final int ll_vp_banner_points;
    @IdRes
    public static final int ll_webview = 2131297403;
    @IdRes
    public static final int loading = 2131297410;
    @IdRes
    public static final int longImg = 2131297412;
    @IdRes
    public static final int lottie_layer_name = 2131297413;
    @IdRes
    public static final int masked = 2131297419;
    /**
     * md_buttonDefaultNegative, md_buttonDefaultNeutral and md_buttonDefaultPositive get
     * 2131297420, 2131297421 and 2131297422. Negative precedes Neutral because g sorts before u,
     * and both precede Positive because N sorts before P.
     */
    @IdRes
    public static final int md_buttonDefaultNegative = 2131297420;
    @IdRes
    public static final int md_buttonDefaultNeutral = 2131297421;
    @IdRes
    public static final int md_buttonDefaultPositive = 2131297422;
    @IdRes
    public static final int md_content = 2131297423;
    @IdRes
    public static final int md_contentListViewFrame = 2131297424;
    @IdRes
    public static final int md_contentRecyclerView = 2131297425;
    @IdRes
    public static final int md_contentScrollView = 2131297426;
    @IdRes
    public static final int md_control = 2131297427;
    @IdRes
    public static final int md_customViewFrame = 2131297428;
    @IdRes
    public static final int md_icon = 2131297429;
    @IdRes
    public static final int md_label = 2131297430;
    @IdRes
    public static final int md_minMax = 2131297431;
    @IdRes
    public static final int md_promptCheckbox = 2131297432;
    @IdRes
    public static final int md_root = 2131297433;
    @IdRes
    public static final int md_title = 2131297434;
    @IdRes
    public static final int md_titleFrame = 2131297435;
    @IdRes
    public static final int media_actions = 2131297436;
    @IdRes
    public static final int media_thumbnail = 2131297437;
    @IdRes
    public static final int menu_crop = 2131297441;
    @IdRes
    public static final int menu_loader = 2131297442;
    @IdRes
    public static final int message = 2131297443;
    @IdRes
    public static final int mhl = 2131297444;
    @IdRes
    public static final int middle = 2131297445;
    @IdRes
    public static final int middle_edit = 2131297446;
    @IdRes
    public static final int min = 2131297447;
    @IdRes
    public static final int mini = 2131297448;
    @IdRes
    public static final int month = 2131297449;
    @IdRes
    public static final int month_grid = 2131297450;
    @IdRes
    public static final int month_navigation_bar = 2131297451;
    @IdRes
    public static final int month_navigation_fragment_toggle = 2131297452;
    @IdRes
    public static final int month_navigation_next = 2131297453;
    @IdRes
    public static final int month_navigation_previous = 2131297454;
    @IdRes
    public static final int month_title = 2131297455;
    /**
     * The mtrl_calendar_ ids run from 2131297457 to 2131297464 in name order, then
     * mtrl_card_checked_layer_id (2131297465). calendar sorts before card because l comes before
     * r.
     */
    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131297457;
    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131297458;
    @IdRes
    public static final int mtrl_calendar_frame = 2131297459;
    @IdRes
    public static final int mtrl_calendar_main_pane = 2131297460;
    @IdRes
    public static final int mtrl_calendar_months = 2131297461;
    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131297462;
    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131297463;
    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131297464;
    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131297465;
    @IdRes
    public static final int mtrl_child_content_container = 2131297466;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131297467;
    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131297468;
    @IdRes
    public static final int mtrl_picker_fullscreen = 2131297469;
    @IdRes
    public static final int mtrl_picker_header = 2131297470;
    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131297471;
    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131297472;
    @IdRes
    public static final int mtrl_picker_header_toggle = 2131297473;
    @IdRes
    public static final int mtrl_picker_text_input_date = 2131297474;
    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131297475;
    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131297476;
    @IdRes
    public static final int mtrl_picker_title_text = 2131297477;
    @IdRes
    public static final int multiply = 2131297478;
    @IdRes
    public static final int musicSeekBar = 2131297479;
    @IdRes
    public static final int name_layout = 2131297481;
    @IdRes
    public static final int name_textview = 2131297485;
    @IdRes
    public static final int navigation_header_container = 2131297486;
    @IdRes
    public static final int never = 2131297487;
    /**
     * news_folder is a blank final assigned 2131297488, between never (2131297487) and none
     * (2131297508). The second letter e sorts before o, and v before w.
     */
    @IdRes
    public static final int news_folder;
    @IdRes
    public static final int none = 2131297508;
    @IdRes
    public static final int normal = 2131297509;
    @IdRes
    public static final int notification_background = 2131297510;
    @IdRes
    public static final int notification_main_column = 2131297511;
    @IdRes
    public static final int notification_main_column_container = 2131297512;
    @IdRes
    public static final int nowrap = 2131297513;
    @IdRes
    public static final int off = 2131297523;
    @IdRes
    public static final int on = 2131297524;
    @IdRes
    public static final int options1 = 2131297525;
    @IdRes
    public static final int options2 = 2131297526;
    @IdRes
    public static final int options3 = 2131297527;
    @IdRes
    public static final int optionspicker = 2131297528;
    @IdRes
    public static final int original = 2131297529;
    @IdRes
    public static final int originalLayout = 2131297530;
    @IdRes
    public static final int outline = 2131297531;
    @IdRes
    public static final int outmost_container = 2131297532;
    @IdRes
    public static final int outsideInset = 2131297533;
    @IdRes
    public static final int outsideOverlay = 2131297534;
    @IdRes
    public static final int packed = 2131297535;
    @IdRes
    public static final int pager = 2131297536;
    @IdRes
    public static final int parallax = 2131297538;
    @IdRes
    public static final int parent = 2131297539;
    @IdRes
    public static final int parentPanel = 2131297540;
    @IdRes
    public static final int parent_matrix = 2131297543;
    @IdRes
    public static final int password_toggle = 2131297544;
    @IdRes
    public static final int pb_dialog_loading = 2131297547;
    @IdRes
    public static final int pb_webiew = 2131297548;
    @IdRes
    public static final int pb_year_view = 2131297549;
    @IdRes
    public static final int percent = 2131297555;
    /**
     * percent_downLoad is a blank final assigned 2131297556, between the constants percent
     * (2131297555) and performance (2131297558).
     */
    @IdRes
    public static final int percent_downLoad;
    @IdRes
    public static final int performance = 2131297558;
    @IdRes
    public static final int pictureLeftBack = 2131297560;
    @IdRes
    public static final int picture_id_editor = 2131297561;
    @IdRes
    public static final int picture_id_preview = 2131297562;
    @IdRes
    public static final int picture_recycler = 2131297563;
    @IdRes
    public static final int picture_right = 2131297564;
    @IdRes
    public static final int picture_title = 2131297565;
    @IdRes
    public static final int picture_tv_cancel = 2131297566;
    @IdRes
    public static final int picture_tv_ok = 2131297567;
    @IdRes
    public static final int picture_tv_photo = 2131297568;
    @IdRes
    public static final int picture_tv_video = 2131297569;
    @IdRes
    public static final int pin = 2131297572;
    @IdRes
    public static final int preview_image = 2131297581;
    @IdRes
    public static final int preview_pager = 2131297582;
    @IdRes
    public static final int process_add_deal_log = 2131297583;
    @IdRes
    public static final int process_agree_num = 2131297584;
    /**
     * process_todo_num is a blank final assigned 2131297587, after process_agree_num (2131297584)
     * and before progress (2131297591). s sorts before g only after the shared proce prefix, which
     * is why progress comes later.
     */
    @IdRes
    public static final int process_todo_num;
    @IdRes
    public static final int progress = 2131297591;
    @IdRes
    public static final int progressBar1 = 2131297592;
    @IdRes
    public static final int progressBar_download = 2131297593;
    @IdRes
    public static final int progress_circular = 2131297594;
    @IdRes
    public static final int progress_horizontal = 2131297595;
    @IdRes
    public static final int ptr_layout = 2131297598;
    @IdRes
    public static final int push_big_bigtext_defaultView = 2131297599;
    @IdRes
    public static final int push_big_bigview_defaultView = 2131297600;
    @IdRes
    public static final int push_big_defaultView = 2131297601;
    @IdRes
    public static final int push_big_notification = 2131297602;
    @IdRes
    public static final int push_big_notification_content = 2131297603;
    @IdRes
    public static final int push_big_notification_date = 2131297604;
    @IdRes
    public static final int push_big_notification_icon = 2131297605;
    @IdRes
    public static final int push_big_notification_icon2 = 2131297606;
    @IdRes
    public static final int push_big_notification_title = 2131297607;
    @IdRes
    public static final int push_big_pic_default_Content = 2131297608;
    @IdRes
    public static final int push_big_text_notification_area = 2131297609;
    @IdRes
    public static final int push_pure_bigview_banner = 2131297610;
    @IdRes
    public static final int push_pure_bigview_expanded = 2131297611;
    @IdRes
    public static final int push_pure_close = 2131297612;
    @IdRes
    public static final int radio = 2131297614;
    /**
     * recently_folder is a blank final assigned 2131297622. recyclerview_title (blank final,
     * 2131297626) follows the constant recyclerview (2131297625) because the shorter name sorts
     * first.
     */
    @IdRes
    public static final int recently_folder;
    @IdRes
    public static final int recyclerview = 2131297625;
    @IdRes
    public static final int recyclerview_title;
    @IdRes
    public static final int restart = 2131297646;
    @IdRes
    public static final int reverse = 2131297647;
    @IdRes
    public static final int right = 2131297649;
    @IdRes
    public static final int right_icon = 2131297650;
    @IdRes
    public static final int right_side = 2131297651;
    @IdRes
    public static final int rlAlbum = 2131297653;
    @IdRes
    public static final int rlSeekBar = 2131297654;
    @IdRes
    public static final int rl_day = 2131297677;
    @IdRes
    public static final int rl_edit = 2131297680;
    @IdRes
    public static final int rl_emp_care_dialog_detail_root = 2131297683;
    /**
     * rl_emp_care_dialog_into and rl_emp_care_dialog_root are blank finals (2131297684,
     * 2131297685) that follow the constant rl_emp_care_dialog_detail_root (2131297683), ordered d,
     * i, r.
     */
    @IdRes
    public static final int rl_emp_care_dialog_into;
    @IdRes
    public static final int rl_emp_care_dialog_root;
    @IdRes
    public static final int rl_entrance_head = 2131297688;
    /**
     * rl_news and rl_news_category are blank finals (2131297709, 2131297710); the constant
     * rl_news_search_input follows at 2131297711.
     */
    @IdRes
    public static final int rl_news;
    @IdRes
    public static final int rl_news_category;
    @IdRes
    public static final int rl_news_search_input = 2131297711;
    @IdRes
    public static final int rl_process_done;
    @IdRes
    public static final int rl_process_talk;
    @IdRes
    public static final int rl_process_todo;
    /**
     * rl_recently is a blank final assigned 2131297738, directly below the constant
     * rl_recently_folder (2131297739).
     */
    @IdRes
    public static final int rl_recently;
    @IdRes
    public static final int rl_recently_folder = 2131297739;
    @IdRes
    public static final int rl_tab = 2131297762;
    @IdRes
    public static final int rl_tbsView = 2131297763;
    @IdRes
    public static final int root = 2131297777;
    @IdRes
    public static final int rootView = 2131297778;
    @IdRes
    public static final int rootViewBg = 2131297779;
    @IdRes
    public static final int rotate_scroll_wheel = 2131297780;
    @IdRes
    public static final int rounded = 2131297781;
    @IdRes
    public static final int row = 2131297782;
    @IdRes
    public static final int row_index_key = 2131297785;
    @IdRes
    public static final int row_reverse = 2131297786;
    @IdRes
    public static final int rv_attendance_item_detail = 2131297792;
    @IdRes
    public static final int rv_dialog_view_list = 2131297800;
    @IdRes
    public static final int rv_gallery = 2131297803;
    /**
     * rv_home_menu, rv_news, rv_news_category, rv_recently_big and rv_recently_little are blank
     * finals assigned 2131297805, 2131297811, 2131297812, 2131297826 and 2131297827. The constant
     * rv_option (2131297818) sits between the news and recently groups.
     */
    @IdRes
    public static final int rv_home_menu;
    @IdRes
    public static final int rv_news;
    @IdRes
    public static final int rv_news_category;
    @IdRes
    public static final int rv_option = 2131297818;
    @IdRes
    public static final int rv_recently_big;
    @IdRes
    public static final int rv_recently_little;
    @IdRes
    public static final int rv_topbar = 2131297851;
    @IdRes
    public static final int save_non_transition_alpha = 2131297857;
    @IdRes
    public static final int save_overlay_view = 2131297858;
    @IdRes
    public static final int sb_slider = 2131297860;
    @IdRes
    public static final int scale = 2131297861;
    @IdRes
    public static final int scale_scroll_wheel = 2131297862;
    @IdRes
    public static final int scanLayout = 2131297863;
    @IdRes
    public static final int scan_parent_view = 2131297864;
    @IdRes
    public static final int scan_title = 2131297865;
    @IdRes
    public static final int scan_title_landscape = 2131297866;
    @IdRes
    public static final int scan_title_layout = 2131297867;
    @IdRes
    public static final int scankit_back_img_in_land = 2131297868;
    @IdRes
    public static final int scankit_decode = 2131297869;
    @IdRes
    public static final int scankit_decode_failed = 2131297870;
    @IdRes
    public static final int scankit_decode_succeeded = 2131297871;
    @IdRes
    public static final int scankit_img_btn_in_land = 2131297872;
    @IdRes
    public static final int scankit_launch_product_query = 2131297873;
    @IdRes
    public static final int scankit_quit = 2131297874;
    @IdRes
    public static final int scankit_restart_preview = 2131297875;
    @IdRes
    public static final int scankit_return_scan_result = 2131297876;
    @IdRes
    public static final int scankit_title_frame = 2131297877;
    @IdRes
    public static final int scankit_title_scan_land = 2131297878;
    @IdRes
    public static final int scankit_title_scan_land_level_two = 2131297879;
    @IdRes
    public static final int screen = 2131297881;
    @IdRes
    public static final int scrollIndicatorDown = 2131297883;
    @IdRes
    public static final int scrollIndicatorUp = 2131297884;
    /**
     * scrollView (blank final, 2131297885) and scroll_view (constant, 2131297887) are separate
     * ids, with scroll_layout (2131297886) between them. scrollView sorts first because V is below
     * the underscore. Since scrollView is not a constant, code telling the two apart needs if
     * comparisons rather than switch labels.
     */
    @IdRes
    public static final int scrollView;
    @IdRes
    public static final int scroll_layout = 2131297886;
    @IdRes
    public static final int scroll_view = 2131297887;
    @IdRes
    public static final int scrollable = 2131297888;
    @IdRes
    public static final int search_badge = 2131297889;
    @IdRes
    public static final int search_bar = 2131297890;
    @IdRes
    public static final int search_button = 2131297891;
    @IdRes
    public static final int search_close_btn = 2131297892;
    @IdRes
    public static final int search_edit_frame = 2131297893;
    @IdRes
    public static final int search_go_btn = 2131297894;
    @IdRes
    public static final int search_mag_icon = 2131297895;
    @IdRes
    public static final int search_plate = 2131297896;
    @IdRes
    public static final int search_src_text = 2131297897;
    @IdRes
    public static final int search_voice_btn = 2131297898;
    @IdRes
    public static final int second = 2131297900;
    @IdRes
    public static final int select = 2131297902;
    @IdRes
    public static final int select_bar_layout = 2131297905;
    @IdRes
    public static final int select_dialog_listview = 2131297908;
    @IdRes
    public static final int selected = 2131297921;
    @IdRes
    public static final int selected_album = 2131297922;
    @IdRes
    public static final int sensors_analytics_debug_mode_cancel = 2131297924;
    @IdRes
    public static final int sensors_analytics_debug_mode_message = 2131297925;
    @IdRes
    public static final int sensors_analytics_debug_mode_only = 2131297926;
    @IdRes
    public static final int sensors_analytics_debug_mode_title = 2131297927;
    @IdRes
    public static final int sensors_analytics_debug_mode_track = 2131297928;
    @IdRes
    public static final int sensors_analytics_loading = 2131297929;
    @IdRes
    public static final int sensors_analytics_pairing_code = 2131297930;
    @IdRes
    public static final int sensors_analytics_rotate_layout = 2131297931;
    @IdRes
    public static final int sensors_analytics_tag_view_activity = 2131297932;
    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name = 2131297933;
    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131297934;
    @IdRes
    public static final int sensors_analytics_tag_view_id = 2131297935;
    @IdRes
    public static final int sensors_analytics_tag_view_ignored = 2131297936;
    @IdRes
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131297937;
    @IdRes
    public static final int sensors_analytics_tag_view_properties = 2131297938;
    @IdRes
    public static final int sensors_analytics_tag_view_rn_key = 2131297939;
    @IdRes
    public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131297940;
    @IdRes
    public static final int sensors_analytics_tag_view_value = 2131297941;
    @IdRes
    public static final int sensors_analytics_tag_view_webview = 2131297942;
    @IdRes
    public static final int sensors_analytics_tag_view_webview_visual = 2131297943;
    @IdRes
    public static final int sensors_analytics_verification_code_title = 2131297944;
    @IdRes
    public static final int sensorsdata_analytics_loading_image1 = 2131297945;
    @IdRes
    public static final int sensorsdata_analytics_loading_image2 = 2131297946;
    @IdRes
    public static final int sensorsdata_analytics_loading_image3 = 2131297947;
    @IdRes
    public static final int sensorsdata_analytics_loading_image4 = 2131297948;
    @IdRes
    public static final int set_webview_height = 2131297949;
    @IdRes
    public static final int shortcut = 2131297951;
    @IdRes
    public static final int showCustom = 2131297952;
    @IdRes
    public static final int showHome = 2131297953;
    @IdRes
    public static final int showTitle = 2131297954;
    @IdRes
    public static final int size = 2131298071;
    @IdRes
    public static final int size_layout = 2131298072;
    @IdRes
    public static final int slide = 2131298074;
    @IdRes
    public static final int smallLabel = 2131298075;
    @IdRes
    public static final int snackbar_action = 2131298076;
    @IdRes
    public static final int snackbar_text = 2131298077;
    @IdRes
    public static final int software = 2131298080;
    @IdRes
    public static final int space_around = 2131298081;
    @IdRes
    public static final int space_between = 2131298082;
    @IdRes
    public static final int space_evenly = 2131298083;
    @IdRes
    public static final int spacer = 2131298084;
    @IdRes
    public static final int special_effects_controller_view_tag = 2131298085;
    @IdRes
    public static final int split_action_bar = 2131298087;
    @IdRes
    public static final int spread = 2131298088;
    @IdRes
    public static final int spread_inside = 2131298089;
    @IdRes
    public static final int src_atop = 2131298092;
    @IdRes
    public static final int src_in = 2131298093;
    @IdRes
    public static final int src_over = 2131298094;
    /**
     * srl_home and srl_news are blank finals assigned 2131298097 and 2131298099. They sit between
     * src_over (2131298094) and start (2131298107) because r sorts before t.
     */
    @IdRes
    public static final int srl_home;
    @IdRes
    public static final int srl_news;
    @IdRes
    public static final int start = 2131298107;
    @IdRes
    public static final int state_aspect_ratio = 2131298110;
    @IdRes
    public static final int state_rotate = 2131298111;
    @IdRes
    public static final int state_scale = 2131298112;
    @IdRes
    public static final int status_bar_latest_event_content = 2131298117;
    @IdRes
    public static final int stretch = 2131298119;
    @IdRes
    public static final int submenuarrow = 2131298140;
    @IdRes
    public static final int submit_area = 2131298141;
    /**
     * sur_view (2131298144), surfaceView (2131298145) and surface_view (2131298146) are three
     * distinct ids. sur_view sorts first because the underscore (95) is below f (102), and
     * surfaceView precedes surface_view because V (86) is below the underscore.
     */
    @IdRes
    public static final int sur_view = 2131298144;
    @IdRes
    public static final int surfaceView = 2131298145;
    @IdRes
    public static final int surface_view = 2131298146;
    @IdRes
    public static final int sv = 2131298147;
    @IdRes
    public static final int tabMode = 2131298150;
    @IdRes
    public static final int tag_accessibility_actions = 2131298155;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131298156;
    @IdRes
    public static final int tag_accessibility_heading = 2131298157;
    @IdRes
    public static final int tag_accessibility_pane_title = 2131298158;
    @IdRes
    public static final int tag_on_apply_window_listener = 2131298159;
    @IdRes
    public static final int tag_on_receive_content_listener = 2131298160;
    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131298161;
    @IdRes
    public static final int tag_screen_reader_focusable = 2131298162;
    @IdRes
    public static final int tag_state_description = 2131298163;
    @IdRes
    public static final int tag_transition_group = 2131298164;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131298165;
    @IdRes
    public static final int tag_unhandled_key_listeners = 2131298166;
    @IdRes
    public static final int tag_window_insets_animation_callback = 2131298167;
    @IdRes
    public static final int take_picture = 2131298168;
    @IdRes
    public static final int tbsView = 2131298171;
    @IdRes
    public static final int test_checkbox_android_button_tint = 2131298174;
    @IdRes
    public static final int test_checkbox_app_button_tint = 2131298175;
    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131298176;
    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131298177;
    @IdRes
    public static final int text = 2131298178;
    /**
     * text (2131298178) is followed by text2 (2131298179) and then textSpacerNoButtons
     * (2131298198), because the digit 2 sorts below uppercase S.
     */
    @IdRes
    public static final int text2 = 2131298179;
    @IdRes
    public static final int textSpacerNoButtons = 2131298198;
    @IdRes
    public static final int textSpacerNoTitle = 2131298199;
    @IdRes
    public static final int text_input_end_icon = 2131298211;
    @IdRes
    public static final int text_input_start_icon = 2131298212;
    @IdRes
    public static final int text_view_crop = 2131298214;
    @IdRes
    public static final int text_view_rotate = 2131298215;
    @IdRes
    public static final int text_view_scale = 2131298216;
    @IdRes
    public static final int textinput_counter = 2131298217;
    @IdRes
    public static final int textinput_error = 2131298218;
    @IdRes
    public static final int textinput_helper_text = 2131298219;
    @IdRes
    public static final int textinput_placeholder = 2131298220;
    @IdRes
    public static final int textinput_prefix_text = 2131298221;
    @IdRes
    public static final int textinput_suffix_text = 2131298222;
    @IdRes
    public static final int third_app_dl_progress_text = 2131298224;
    @IdRes
    public static final int third_app_dl_progressbar = 2131298225;
    @IdRes
    public static final int third_app_warn_text = 2131298226;
    /**
     * third_login is a blank final assigned 2131298227, after third_app_warn_text (2131298226)
     * because a sorts before l.
     */
    @IdRes
    public static final int third_login;
    @IdRes
    public static final int time = 2131298229;
    @IdRes
    public static final int timepicker = 2131298233;
    @IdRes
    public static final int title = 2131298234;
    @IdRes
    public static final int titleBar = 2131298235;
    @IdRes
    public static final int titleDividerNoCustom = 2131298236;
    @IdRes
    public static final int title_scan = 2131298237;
    @IdRes
    public static final int title_scan_level_two = 2131298238;
    @IdRes
    public static final int title_template = 2131298239;
    /**
     * tl_news, to_h5 and to_manager are blank finals assigned 2131298244, 2131298248 and
     * 2131298250. They fall between title_template (2131298239) and toolbar (2131298252) because
     * to_ sorts before too.
     */
    @IdRes
    public static final int tl_news;
    @IdRes
    public static final int to_h5;
    @IdRes
    public static final int to_manager;
    @IdRes
    public static final int toolbar = 2131298252;
    @IdRes
    public static final int toolbar_title = 2131298253;
    @IdRes
    public static final int top = 2131298254;
    @IdRes
    public static final int topPanel = 2131298255;
    @IdRes
    public static final int top_left = 2131298256;
    @IdRes
    public static final int top_line = 2131298257;
    @IdRes
    public static final int top_right = 2131298258;
    @IdRes
    public static final int top_toolbar = 2131298259;
    @IdRes
    public static final int touch_outside = 2131298261;
    @IdRes
    public static final int transition_current_scene = 2131298265;
    @IdRes
    public static final int transition_layout_save = 2131298266;
    @IdRes
    public static final int transition_position = 2131298267;
    @IdRes
    public static final int transition_scene_layoutid_cache = 2131298268;
    @IdRes
    public static final int transition_transform = 2131298269;
    @IdRes
    public static final int tv = 2131298275;
    /**
     * tvCamera through tvTitle (2131298276 to 2131298280), then tv_PlayPause, tv_Quit and tv_Stop
     * (2131298281 to 2131298283), all precede tv_btn (2131298413). Uppercase letters after the
     * underscore sort below lowercase ones.
     */
    @IdRes
    public static final int tvCamera = 2131298276;
    @IdRes
    public static final int tvCheck = 2131298277;
    @IdRes
    public static final int tvDayView = 2131298279;
    @IdRes
    public static final int tvTitle = 2131298280;
    @IdRes
    public static final int tv_PlayPause = 2131298281;
    @IdRes
    public static final int tv_Quit = 2131298282;
    @IdRes
    public static final int tv_Stop = 2131298283;
    @IdRes
    public static final int tv_btn = 2131298413;
    /**
     * tv_cancel and tv_category are blank finals assigned 2131298421 and 2131298423. They
     * interleave with constants such as tv_btn (2131298413) and tv_click_left (2131298439) in the
     * same value order as the declarations.
     */
    @IdRes
    public static final int tv_cancel;
    @IdRes
    public static final int tv_category;
    @IdRes
    public static final int tv_click_left = 2131298439;
    @IdRes
    public static final int tv_click_right = 2131298440;
    /**
     * tv_com_date and tv_com_name are blank finals (2131298442, 2131298443). They precede
     * tv_common_dialog_btn_left (2131298448) because the underscore after com sorts below m.
     */
    @IdRes
    public static final int tv_com_date;
    @IdRes
    public static final int tv_com_name;
    @IdRes
    public static final int tv_common_dialog_btn_left = 2131298448;
    @IdRes
    public static final int tv_common_dialog_btn_right = 2131298449;
    @IdRes
    public static final int tv_common_dialog_content = 2131298450;
    @IdRes
    public static final int tv_common_dialog_title = 2131298451;
    @IdRes
    public static final int tv_common_title_name = 2131298453;
    /**
     * tv_common_title_right is a blank final assigned 2131298454, right after the constant
     * tv_common_title_name (2131298453); n sorts before r.
     */
    @IdRes
    public static final int tv_common_title_right;
    @IdRes
    public static final int tv_confirm = 2131298462;
    /**
     * tv_content, tv_control_flash_light and tv_current are blank finals assigned 2131298471,
     * 2131298475 and 2131298482, ordered by their fourth and fifth letters.
     */
    @IdRes
    public static final int tv_content;
    @IdRes
    public static final int tv_control_flash_light;
    @IdRes
    public static final int tv_current;
    @IdRes
    public static final int tv_data_more = 2131298485;
    /**
     * tv_date is a blank final assigned 2131298486, directly after tv_data_more (2131298485)
     * because a sorts before e.
     */
    @IdRes
    public static final int tv_date;
    @IdRes
    public static final int tv_dialog_item_department = 2131298519;
    @IdRes
    public static final int tv_dialog_item_group = 2131298520;
    @IdRes
    public static final int tv_dialog_loading = 2131298521;
    @IdRes
    public static final int tv_dialog_message = 2131298522;
    @IdRes
    public static final int tv_dialog_view_cancel = 2131298524;
    @IdRes
    public static final int tv_dialog_view_count = 2131298525;
    @IdRes
    public static final int tv_dialog_view_message = 2131298526;
    @IdRes
    public static final int tv_dialog_view_sure = 2131298527;
    @IdRes
    public static final int tv_dialog_view_title = 2131298528;
    @IdRes
    public static final int tv_download = 2131298529;
    @IdRes
    public static final int tv_duration = 2131298531;
    /**
     * tv_edit_cancel and tv_edit_finish are blank finals (2131298532, 2131298533).
     * tv_education_count (2131298534) follows because edi sorts before edu.
     */
    @IdRes
    public static final int tv_edit_cancel;
    @IdRes
    public static final int tv_edit_finish;
    @IdRes
    public static final int tv_education_count = 2131298534;
    @IdRes
    public static final int tv_education_level = 2131298535;
    @IdRes
    public static final int tv_education_percent = 2131298536;
    /**
     * tv_emp_name is a blank final assigned 2131298538, four above tv_education_percent
     * (2131298536) and below tv_empty (2131298547), because the underscore sorts before t.
     */
    @IdRes
    public static final int tv_emp_name;
    @IdRes
    public static final int tv_empty = 2131298547;
    @IdRes
    public static final int tv_failed_tips = 2131298557;
    @IdRes
    public static final int tv_fingerprint_cancel = 2131298565;
    @IdRes
    public static final int tv_fingerprint_msg = 2131298566;
    @IdRes
    public static final int tv_folder_name = 2131298567;
    @IdRes
    public static final int tv_gif = 2131298571;
    @IdRes
    public static final int tv_image_mime_type = 2131298593;
    @IdRes
    public static final int tv_input_num = 2131298595;
    @IdRes
    public static final int tv_input_title = 2131298596;
    @IdRes
    public static final int tv_left = 2131298688;
    @IdRes
    public static final int tv_list_one = 2131298692;
    @IdRes
    public static final int tv_list_three = 2131298693;
    @IdRes
    public static final int tv_list_two = 2131298694;
    @IdRes
    public static final int tv_loading = 2131298695;
    @IdRes
    public static final int tv_long_chart = 2131298704;
    @IdRes
    public static final int tv_manager_org_name = 2131298711;
    /**
     * tv_max_num_msg is a blank final assigned 2131298719, one below tv_media_num (2131298720)
     * because a sorts before e.
     */
    @IdRes
    public static final int tv_max_num_msg;
    @IdRes
    public static final int tv_media_num = 2131298720;
    /**
     * tv_menu and tv_menu_num are blank finals (2131298725, 2131298726). The constant tv_middle
     * follows at 2131298727 because e sorts before i.
     */
    @IdRes
    public static final int tv_menu;
    @IdRes
    public static final int tv_menu_num;
    @IdRes
    public static final int tv_middle = 2131298727;
    @IdRes
    public static final int tv_musicStatus = 2131298737;
    @IdRes
    public static final int tv_musicTime = 2131298738;
    @IdRes
    public static final int tv_musicTotal = 2131298739;
    @IdRes
    public static final int tv_name = 2131298740;
    @IdRes
    public static final int tv_news_content = 2131298742;
    /**
     * tv_news_date, tv_news_search_cancel, tv_news_title and tv_next are blank finals. They
     * alternate with the constants tv_news_content, tv_news_more and tv_news_tip, giving the
     * unbroken run 2131298742 to 2131298748 across both kinds.
     */
    @IdRes
    public static final int tv_news_date;
    @IdRes
    public static final int tv_news_more = 2131298744;
    @IdRes
    public static final int tv_news_search_cancel;
    @IdRes
    public static final int tv_news_tip = 2131298746;
    @IdRes
    public static final int tv_news_title;
    @IdRes
    public static final int tv_next;
    @IdRes
    public static final int tv_no_menu_tips = 2131298751;
    @IdRes
    public static final int tv_not_url_text = 2131298762;
    @IdRes
    public static final int tv_num = 2131298764;
    @IdRes
    public static final int tv_option_cancel = 2131298777;
    @IdRes
    public static final int tv_option_name = 2131298779;
    @IdRes
    public static final int tv_org = 2131298781;
    /**
     * tv_photo_album is a blank final assigned 2131298812, just below the constant
     * tv_photo_clockwise (2131298813).
     */
    @IdRes
    public static final int tv_photo_album;
    @IdRes
    public static final int tv_photo_clockwise = 2131298813;
    @IdRes
    public static final int tv_photo_counterclockwise = 2131298814;
    @IdRes
    public static final int tv_photo_save = 2131298815;
    /**
     * tv_pre, tv_process_done_num, tv_process_talk_num, tv_process_todo_num and tv_read are blank
     * finals assigned 2131298825, 2131298837, 2131298856, 2131298859 and 2131298869.
     */
    @IdRes
    public static final int tv_pre;
    @IdRes
    public static final int tv_process_done_num;
    @IdRes
    public static final int tv_process_talk_num;
    @IdRes
    public static final int tv_process_todo_num;
    @IdRes
    public static final int tv_read;
    @IdRes
    public static final int tv_right = 2131298882;
    @IdRes
    public static final int tv_right_title = 2131298883;
    @IdRes
    public static final int tv_selected = 2131298904;
    @IdRes
    public static final int tv_sign = 2131298906;
    @IdRes
    public static final int tv_sub_title = 2131298938;
    /**
     * tv_suggestion_num and tv_sure_login are blank finals (2131298941, 2131298946) around the
     * constant tv_sure (2131298945); the shorter tv_sure sorts before tv_sure_login.
     */
    @IdRes
    public static final int tv_suggestion_num;
    @IdRes
    public static final int tv_sure = 2131298945;
    @IdRes
    public static final int tv_sure_login;
    @IdRes
    public static final int tv_tip1 = 2131298991;
    @IdRes
    public static final int tv_tip2 = 2131298992;
    @IdRes
    public static final int tv_tip_edit = 2131298993;
    @IdRes
    public static final int tv_tip_finish = 2131298994;
    /**
     * tv_title is a blank final assigned 2131298995. It is a separate id from title (2131298234),
     * tvTitle (2131298280), txt_title (2131299129) and tv_sub_title (2131298938); none of them
     * stands in for another.
     */
    @IdRes
    public static final int tv_title;
    /**
     * tv_total (blank final, 2131299000) precedes the constant tv_total_time (2131299002) because
     * the shorter name sorts first.
     */
    @IdRes
    public static final int tv_total;
    @IdRes
    public static final int tv_total_time = 2131299002;
    @IdRes
    public static final int tv_year_count = 2131299069;
    @IdRes
    public static final int tv_year_count_percent = 2131299070;
    @IdRes
    public static final int tv_year_text = 2131299071;
    /**
     * txt_add_menu and txt_cancel are blank finals (2131299072, 2131299074). They start the txt_
     * family just above tv_year_text (2131299071), because v sorts before x.
     */
    @IdRes
    public static final int txt_add_menu;
    @IdRes
    public static final int txt_cancel;
    /**
     * txt_content and txt_edit_title are blank finals (2131299080, 2131299085) on either side of
     * the constant txt_done_tip (2131299084).
     */
    @IdRes
    public static final int txt_content;
    @IdRes
    public static final int txt_done_tip = 2131299084;
    @IdRes
    public static final int txt_edit_title;
    /**
     * txt_load_percent is a blank final assigned 2131299100, directly below the constant
     * txt_load_tip (2131299101); p sorts before t.
     */
    @IdRes
    public static final int txt_load_percent;
    @IdRes
    public static final int txt_load_tip = 2131299101;
    /**
     * txt_new_tag is a blank final assigned 2131299108, one below txt_news_title (2131299109)
     * because the underscore sorts below s.
     */
    @IdRes
    public static final int txt_new_tag;
    @IdRes
    public static final int txt_news_title = 2131299109;
    @IdRes
    public static final int txt_out_tip;
    @IdRes
    public static final int txt_recently = 2131299117;
    /**
     * txt_search, txt_switch_news and txt_switch_recently are blank finals (2131299120,
     * 2131299123, 2131299124), followed by the constant txt_talk_tip at 2131299125.
     */
    @IdRes
    public static final int txt_search;
    @IdRes
    public static final int txt_switch_news;
    @IdRes
    public static final int txt_switch_recently;
    @IdRes
    public static final int txt_talk_tip = 2131299125;
    @IdRes
    public static final int txt_tip = 2131299128;
    /**
     * txt_title is a blank final assigned 2131299129, between the constants txt_tip (2131299128)
     * and txt_todo_tip (2131299130).
     */
    @IdRes
    public static final int txt_title;
    @IdRes
    public static final int txt_todo_tip = 2131299130;
    @IdRes
    public static final int txt_version;
    @IdRes
    public static final int ucrop = 2131299139;
    @IdRes
    public static final int ucrop_frame = 2131299140;
    @IdRes
    public static final int ucrop_photobox = 2131299141;
    @IdRes
    public static final int unchecked = 2131299142;
    @IdRes
    public static final int uniform = 2131299143;
    @IdRes
    public static final int unlabeled = 2131299144;
    /**
     * unread_message_num and unread_num are blank finals (2131299145, 2131299146); the constant up
     * follows at 2131299147.
     */
    @IdRes
    public static final int unread_message_num;
    @IdRes
    public static final int unread_num;
    @IdRes
    public static final int up = 2131299147;
    @IdRes
    public static final int useLogo = 2131299148;
    @IdRes
    public static final int v_common_dialog_divide = 2131299156;
    @IdRes
    public static final int v_divider = 2131299159;
    @IdRes
    public static final int v_line = 2131299164;
    @IdRes
    public static final int v_line_bottom = 2131299166;
    @IdRes
    public static final int v_line_top = 2131299170;
    @IdRes
    public static final int v_list_one = 2131299171;
    @IdRes
    public static final int v_list_two = 2131299172;
    @IdRes
    public static final int v_margin = 2131299173;
    /**
     * v_red_point is a blank final assigned 2131299181, between v_margin (2131299173) and v_top
     * (2131299184).
     */
    @IdRes
    public static final int v_red_point;
    @IdRes
    public static final int v_top = 2131299184;
    @IdRes
    public static final int value = 2131299188;
    @IdRes
    public static final int version_layout = 2131299189;
    @IdRes
    public static final int version_textview = 2131299190;
    @IdRes
    public static final int vertical = 2131299191;
    /**
     * vf_notice is a blank final assigned 2131299192, between vertical (2131299191) and
     * video_duration (2131299193). The second letter f sorts after e and before i.
     */
    @IdRes
    public static final int vf_notice;
    @IdRes
    public static final int video_duration = 2131299193;
    @IdRes
    public static final int video_line = 2131299194;
    @IdRes
    public static final int video_play_button = 2131299195;
    @IdRes
    public static final int video_play_preview = 2131299196;
    @IdRes
    public static final int video_view = 2131299197;
    @IdRes
    public static final int view = 2131299198;
    @IdRes
    public static final int viewBorder = 2131299199;
    @IdRes
    public static final int viewClickMask = 2131299200;
    @IdRes
    public static final int view_count_tag = 2131299205;
    @IdRes
    public static final int view_dialog_view_divider = 2131299206;
    @IdRes
    public static final int view_dialog_view_middle_line = 2131299207;
    @IdRes
    public static final int view_div = 2131299208;
    @IdRes
    public static final int view_index_tag = 2131299213;
    @IdRes
    public static final int view_offset_helper = 2131299226;
    @IdRes
    public static final int view_overlay = 2131299227;
    @IdRes
    public static final int view_point = 2131299228;
    @IdRes
    public static final int view_tag = 2131299229;
    @IdRes
    public static final int view_tree_lifecycle_owner = 2131299232;
    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131299233;
    @IdRes
    public static final int view_tree_view_model_store_owner = 2131299234;
    @IdRes
    public static final int viewfinderView = 2131299235;
    @IdRes
    public static final int viewpager = 2131299236;
    @IdRes
    public static final int visible = 2131299237;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131299238;
    /**
     * vp_banner and vp_news are blank finals assigned 2131299240 and 2131299244, after
     * visible_removing_fragment_view_tag (2131299238).
     */
    @IdRes
    public static final int vp_banner;
    @IdRes
    public static final int vp_news;
    @IdRes
    public static final int wb_common = 2131299251;
    /**
     * web_container is a blank final assigned 2131299252, between wb_common (2131299251) and
     * web_page_finished (2131299253); wb sorts before we because b comes before e.
     */
    @IdRes
    public static final int web_container;
    @IdRes
    public static final int web_page_finished = 2131299253;
    @IdRes
    public static final int webview = 2131299255;
    @IdRes
    public static final int weeks = 2131299256;
    @IdRes
    public static final int withText = 2131299258;
    @IdRes
    public static final int withinBounds = 2131299259;
    @IdRes
    public static final int wrap = 2131299266;
    @IdRes
    public static final int wrap_content = 2131299267;
    @IdRes
    public static final int wrap_reverse = 2131299268;
    @IdRes
    public static final int wrapper_controls = 2131299269;
    @IdRes
    public static final int wrapper_reset_rotate = 2131299270;
    @IdRes
    public static final int wrapper_rotate_by_angle = 2131299271;
    @IdRes
    public static final int wrapper_states = 2131299272;
    /**
     * yd_h5_fl_back through yd_h5_tv_title take 2131299273 to 2131299280 and precede year
     * (2131299281) because d sorts before e.
     */
    @IdRes
    public static final int yd_h5_fl_back = 2131299273;
    @IdRes
    public static final int yd_h5_fl_right = 2131299274;
    @IdRes
    public static final int yd_h5_fl_title = 2131299275;
    @IdRes
    public static final int yd_h5_iv_left = 2131299276;
    @IdRes
    public static final int yd_h5_iv_right = 2131299277;
    @IdRes
    public static final int yd_h5_tv_left = 2131299278;
    @IdRes
    public static final int yd_h5_tv_right = 2131299279;
    @IdRes
    public static final int yd_h5_tv_title = 2131299280;
    @IdRes
    public static final int year = 2131299281;
    @IdRes
    public static final int zero_corner_chip = 2131299284;
    /**
     * zxview is the last field and the largest value, 2131299285, assigned in the static block.
     * Every literal in this file is a ten-digit number starting 2131, below Integer.MAX_VALUE
     * (2147483647). A larger literal would not compile as an int.
     */
    @IdRes
    public static final int zxview;

    // Assigned at class initialisation, so these ids are not compile-time constants.
    static {
        // The order of these assignments does not matter, because none reads another field. The
        // JVM runs this block once, when the class is first initialized, for example on the first
        // read of one of these blank finals from another class. Reading a constant field such as
        // ALT does not trigger it, because the constant's value is already copied into the caller.
        bind_push_id = 2131296404;
        btn_edit = 2131296424;
        btn_update = 2131296425;
        cb_cancel = 2131296439;
        change_home_page = 2131296454;
        change_message_page = 2131296456;
        change_todo_page = 2131296458;
        channelView = 2131296461;
        check_manager_limit = 2131296466;
        check_manager_limit_new = 2131296467;
        check_message_time = 2131296468;
        check_pay_info = 2131296469;
        cl_bottom = 2131296485;
        cl_message = 2131296505;
        cl_news = 2131296508;
        ctb_news = 2131296621;
        ctb_part_edit = 2131296623;
        edit_menu = 2131296701;
        edit_part = 2131296702;
        emp_info = 2131296708;
        erv_news = 2131296725;
        et_news_search = 2131296746;
        exit_account_main = 2131296782;
        exit_account_sub = 2131296783;
        fab = 2131296791;
        fl_common_title_back = 2131296812;
        fl_container = 2131296814;
        fl_news_search_clear = 2131296823;
        fl_scan_back = 2131296830;
        fl_title_back = 2131296847;
        get_emp_info = 2131296876;
        group_downLoad_progress = 2131296889;
        group_search_news = 2131296897;
        home_ui_config = 2131296918;
        img_scan_inside = 2131296970;
        iv_dismiss = 2131297041;
        iv_edit = 2131297043;
        iv_emp_care_dialog_bg = 2131297047;
        iv_emp_care_dialog_detail_bg = 2131297048;
        iv_emp_care_dialog_detail_close = 2131297049;
        iv_img_search = 2131297064;
        iv_menu = 2131297078;
        iv_news_dot = 2131297080;
        iv_next = 2131297082;
        iv_pre = 2131297116;
        iv_quite = 2131297129;
        iv_read = 2131297130;
        iv_switch_news = 2131297163;
        iv_switch_recently = 2131297164;
        jiguang_push = 2131297176;
        jump_to_apply_process = 2131297182;
        jump_to_process_type = 2131297183;
        jump_to_process_type_frag = 2131297184;
        jump_to_process_type_num_list = 2131297185;
        jump_to_todo = 2131297186;
        ll_check_more = 2131297250;
        ll_detail = 2131297268;
        ll_entrance = 2131297282;
        ll_home = 2131297295;
        ll_home_suggestion = 2131297296;
        ll_info_next = 2131297299;
        ll_info_pre = 2131297300;
        ll_mine = 2131297316;
        ll_news_less = 2131297322;
        ll_news_more = 2131297323;
        ll_news_search = 2131297324;
        ll_search_entrance = 2131297364;
        ll_todo = 2131297390;
        ll_vp_banner_points = 2131297401;
        news_folder = 2131297488;
        percent_downLoad = 2131297556;
        process_todo_num = 2131297587;
        recently_folder = 2131297622;
        recyclerview_title = 2131297626;
        rl_emp_care_dialog_into = 2131297684;
        rl_emp_care_dialog_root = 2131297685;
        rl_news = 2131297709;
        rl_news_category = 2131297710;
        rl_process_done = 2131297728;
        rl_process_talk = 2131297732;
        rl_process_todo = 2131297733;
        rl_recently = 2131297738;
        rv_home_menu = 2131297805;
        rv_news = 2131297811;
        rv_news_category = 2131297812;
        rv_recently_big = 2131297826;
        rv_recently_little = 2131297827;
        scrollView = 2131297885;
        srl_home = 2131298097;
        srl_news = 2131298099;
        third_login = 2131298227;
        tl_news = 2131298244;
        to_h5 = 2131298248;
        to_manager = 2131298250;
        // tv_cancel receives 2131298421 here, while tv_btn, declared with an initializer, holds
        // 2131298413. The values of the two kinds of field interleave in the same order as their
        // declarations above.
        tv_cancel = 2131298421;
        tv_category = 2131298423;
        tv_com_date = 2131298442;
        tv_com_name = 2131298443;
        tv_common_title_right = 2131298454;
        tv_content = 2131298471;
        tv_control_flash_light = 2131298475;
        tv_current = 2131298482;
        tv_date = 2131298486;
        tv_edit_cancel = 2131298532;
        tv_edit_finish = 2131298533;
        tv_emp_name = 2131298538;
        tv_max_num_msg = 2131298719;
        tv_menu = 2131298725;
        tv_menu_num = 2131298726;
        tv_news_date = 2131298743;
        tv_news_search_cancel = 2131298745;
        tv_news_title = 2131298747;
        tv_next = 2131298748;
        tv_photo_album = 2131298812;
        tv_pre = 2131298825;
        tv_process_done_num = 2131298837;
        tv_process_talk_num = 2131298856;
        tv_process_todo_num = 2131298859;
        tv_read = 2131298869;
        tv_suggestion_num = 2131298941;
        tv_sure_login = 2131298946;
        tv_title = 2131298995;
        tv_total = 2131299000;
        txt_add_menu = 2131299072;
        txt_cancel = 2131299074;
        txt_content = 2131299080;
        txt_edit_title = 2131299085;
        txt_load_percent = 2131299100;
        txt_new_tag = 2131299108;
        txt_out_tip = 2131299111;
        txt_search = 2131299120;
        txt_switch_news = 2131299123;
        txt_switch_recently = 2131299124;
        txt_title = 2131299129;
        txt_version = 2131299134;
        unread_message_num = 2131299145;
        unread_num = 2131299146;
        v_red_point = 2131299181;
        vf_notice = 2131299192;
        vp_banner = 2131299240;
        vp_news = 2131299244;
        web_container = 2131299252;
        // Each blank final declared above gets exactly one assignment in this block. Deleting a
        // line leaves that field unassigned, and compilation fails. A second assignment to the
        // same field is rejected as well.
        zxview = 2131299285;
    }

    /**
     * The constructor is private and never called within the class, so no instance is ever
     * created. The empty body has nothing to set up because all state is static.
     */
    private R$id() {
    }
}
