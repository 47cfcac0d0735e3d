/*
 * Supplies 837 named int constants and nothing else: there are no methods, no mutable state and no
 * required call order, so other code only reads fields by name. Names are listed in the byte order
 * of their characters, so uppercase names such as ALT come before every lowercase name, and
 * action_text comes before actions. The values rise strictly with that order, from 2131296256 to
 * 2131299284, so no two constants share a value. The range holds 3029 possible values but only 837
 * are used, so neighbouring names often have gaps between their values.
 */
package com.prisalin.yunshome.common;

/**
 * Declared final, with only static constant fields and a private constructor, so it is neither
 * subclassed nor instantiated and is used purely as a namespace, read as R$id.NAME. Under the Java
 * language rules each field is a constant variable, so the compiler copies its value into every
 * class that reads it. A class compiled against an older value keeps that value until it is itself
 * recompiled, which matters when changing any number below.
 */
public final class R$id {
    /**
     * ALT holds the smallest value in the class, 2131296256; every other constant is greater, and
     * the final entry, zero_corner_chip at 2131299284, is larger by 3028. All values are positive
     * and below Integer.MAX_VALUE, 2147483647, with 16184363 to spare above the largest, so adding
     * a small offset to any of them cannot overflow an int.
     */
    public static final int ALT = 2131296256;
    /**
     * Every value here is a compile-time constant and no two are equal, so any mix of these names
     * can serve as case labels in one switch statement without a duplicate-label error.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * CTRL sorts before CellRecyclerView because names compare by character code, and uppercase T
     * (84) is lower than lowercase e (101) at the second position; the values follow the same
     * order, 2131296259 then 2131296260.
     */
    public static final int CTRL = 2131296259;
    /**
     * Like every value here, 2131296260 lies far outside the range -128 to 127 that
     * Integer.valueOf caches by default, so boxing the same constant twice, for instance as a map
     * key, can produce two distinct Integer objects; boxed values must be compared with equals,
     * not ==.
     */
    public static final int CellRecyclerView = 2131296260;
    public static final int ColumnHeaderRecyclerView = 2131296261;
    public static final int FUNCTION = 2131296262;
    /**
     * META is 2131296263 and the next name, RowHeaderRecyclerView, is 2131296265, so 2131296264
     * belongs to no constant here; a check that assumes neighbouring names differ by exactly one
     * fails at this pair.
     */
    public static final int META = 2131296263;
    public static final int RowHeaderRecyclerView = 2131296265;
    public static final int SHIFT = 2131296266;
    /**
     * SYM jumps to 2131296270 from SHIFT at 2131296266, leaving 2131296267 through 2131296269
     * unused. Across the 13 uppercase names from ALT to TOP_START, 17 values are spanned and 4 of
     * them are unused.
     */
    public static final int SYM = 2131296270;
    public static final int TOP_END = 2131296271;
    public static final int TOP_START = 2131296272;
    /**
     * accessibility_action_clickable_span at 2131296274 follows TOP_START at 2131296272, leaving
     * 2131296273 unused; from here on every name starts with a lowercase letter, because all names
     * with an uppercase first letter sort ahead of them.
     */
    public static final int accessibility_action_clickable_span = 2131296274;
    /**
     * The 32 accessibility_custom_action_ names occupy the 32 consecutive values 2131296275 to
     * 2131296306, but in text order of their suffixes rather than numeric order: _0, _1, then _10
     * to _19, then _2. So the value for suffix n cannot be computed as
     * accessibility_custom_action_0 plus n; for n = 2 that sum gives 2131296277, which is
     * accessibility_custom_action_10, while accessibility_custom_action_2 is 2131296287.
     */
    public static final int accessibility_custom_action_0 = 2131296275;
    public static final int accessibility_custom_action_1 = 2131296276;
    public static final int accessibility_custom_action_10 = 2131296277;
    public static final int accessibility_custom_action_11 = 2131296278;
    public static final int accessibility_custom_action_12 = 2131296279;
    public static final int accessibility_custom_action_13 = 2131296280;
    public static final int accessibility_custom_action_14 = 2131296281;
    public static final int accessibility_custom_action_15 = 2131296282;
    public static final int accessibility_custom_action_16 = 2131296283;
    public static final int accessibility_custom_action_17 = 2131296284;
    public static final int accessibility_custom_action_18 = 2131296285;
    public static final int accessibility_custom_action_19 = 2131296286;
    /**
     * accessibility_custom_action_2 lands eleven values past _1, going from 2131296276 to
     * 2131296287, because the ten names _10 to _19 sort between them.
     */
    public static final int accessibility_custom_action_2 = 2131296287;
    public static final int accessibility_custom_action_20 = 2131296288;
    public static final int accessibility_custom_action_21 = 2131296289;
    public static final int accessibility_custom_action_22 = 2131296290;
    public static final int accessibility_custom_action_23 = 2131296291;
    public static final int accessibility_custom_action_24 = 2131296292;
    public static final int accessibility_custom_action_25 = 2131296293;
    public static final int accessibility_custom_action_26 = 2131296294;
    public static final int accessibility_custom_action_27 = 2131296295;
    public static final int accessibility_custom_action_28 = 2131296296;
    public static final int accessibility_custom_action_29 = 2131296297;
    public static final int accessibility_custom_action_3 = 2131296298;
    /**
     * _30 and _31 sit between _3 and _4, so _4 is 2131296301 rather than 2131296279; only the text
     * order of the names decides where a suffix lands.
     */
    public static final int accessibility_custom_action_30 = 2131296299;
    public static final int accessibility_custom_action_31 = 2131296300;
    public static final int accessibility_custom_action_4 = 2131296301;
    public static final int accessibility_custom_action_5 = 2131296302;
    public static final int accessibility_custom_action_6 = 2131296303;
    public static final int accessibility_custom_action_7 = 2131296304;
    public static final int accessibility_custom_action_8 = 2131296305;
    /**
     * _9 closes the run of suffixed names at 2131296306, and the next constant, action, follows at
     * 2131296307 with no gap.
     */
    public static final int accessibility_custom_action_9 = 2131296306;
    public static final int action = 2131296307;
    /**
     * action0 follows action because a name that is a prefix of another sorts first, and it comes
     * before action_bar because the digit 0 (48) has a lower code than the underscore (95).
     */
    public static final int action0 = 2131296308;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296325;
    /**
     * actions, at 2131296326, comes after action_text and every other action_ name since the
     * underscore (95) sorts below the letter s (115); the value rises by one from action_text at
     * 2131296325.
     */
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int add = 2131296328;
    /**
     * album_cover at 2131296332 skips 2131296329 to 2131296331 after add at 2131296328; the three
     * album_ names then run consecutively up to 2131296334.
     */
    public static final int album_cover = 2131296332;
    public static final int album_media_count = 2131296333;
    public static final int album_name = 2131296334;
    public static final int alertTitle = 2131296335;
    public static final int allsize_textview = 2131296338;
    public static final int always = 2131296339;
    /**
     * appsize_textview at 2131296351 leaves eleven values, 2131296340 to 2131296350, unused after
     * always at 2131296339; the later step from attendance_reject_node at 2131296361 to auto at
     * 2131296382 leaves twenty.
     */
    public static final int appsize_textview = 2131296351;
    public static final int async = 2131296355;
    public static final int attendance_reject_node = 2131296361;
    public static final int auto = 2131296382;
    public static final int auto_focus = 2131296386;
    public static final int automatic = 2131296387;
    public static final int back_img_in = 2131296390;
    public static final int back_layout = 2131296391;
    public static final int back_layout_landscape = 2131296392;
    public static final int baseline = 2131296396;
    public static final int beginning = 2131296402;
    public static final int bgaqrcode_camera_preview = 2131296403;
    public static final int bind_push_id = 2131296404;
    public static final int blocking = 2131296407;
    public static final int bottom = 2131296408;
    /**
     * bottomLine and bottom_line are separate constants with separate values, 2131296409 and
     * 2131296411. bottomLine sorts first because L (76) is below the underscore (95), and
     * bottom_left falls between them because e sorts below i. Reading one of the two similar names
     * where the other was meant yields a different int with no compiler error.
     */
    public static final int bottomLine = 2131296409;
    public static final int bottom_left = 2131296410;
    public static final int bottom_line = 2131296411;
    public static final int bottom_right = 2131296412;
    public static final int bottom_toolbar = 2131296413;
    /**
     * Every btn name with an uppercase letter after btn, from btnCancel at 2131296415 to
     * btnSubmit, precedes the btn_ names that start at btn_cancel, 2131296419, because uppercase
     * letters sort below the underscore.
     */
    public static final int btnCancel = 2131296415;
    public static final int btnCheck = 2131296416;
    public static final int btnOk = 2131296417;
    public static final int btnSubmit = 2131296418;
    public static final int btn_cancel = 2131296419;
    public static final int btn_capsule = 2131296420;
    public static final int btn_commit = 2131296421;
    public static final int buttonPanel = 2131296426;
    public static final int button_apply = 2131296427;
    public static final int button_back = 2131296428;
    public static final int button_preview = 2131296429;
    public static final int cameraPreviewView = 2131296431;
    public static final int cameraView = 2131296432;
    public static final int cancel_action = 2131296434;
    public static final int cancel_bg = 2131296435;
    public static final int cancel_button = 2131296436;
    public static final int cancel_imageview = 2131296437;
    public static final int capture_layout = 2131296438;
    public static final int cb_original = 2131296441;
    public static final int center = 2131296449;
    public static final int change_home_page = 2131296454;
    public static final int change_message_page = 2131296456;
    public static final int change_todo_page = 2131296458;
    public static final int check = 2131296462;
    public static final int check_manager_limit = 2131296466;
    public static final int check_manager_limit_new = 2131296467;
    public static final int check_message_time = 2131296468;
    public static final int check_pay_info = 2131296469;
    public static final int check_view = 2131296470;
    public static final int checkbox = 2131296471;
    public static final int checked = 2131296472;
    public static final int chip = 2131296473;
    public static final int chip1 = 2131296474;
    public static final int chip2 = 2131296475;
    public static final int chip3 = 2131296476;
    public static final int chip_group = 2131296477;
    public static final int chronometer = 2131296478;
    public static final int circular = 2131296479;
    /**
     * The seven cl_ names are widely spaced, from cl_common_title_bar at 2131296488 to
     * cl_title_bar at 2131296539, 51 apart, so a value that falls inside that range is not
     * necessarily a cl_ constant.
     */
    public static final int cl_common_title_bar = 2131296488;
    public static final int cl_my = 2131296506;
    public static final int cl_news = 2131296508;
    public static final int cl_other = 2131296513;
    public static final int cl_root = 2131296519;
    public static final int cl_select_img = 2131296525;
    public static final int cl_title_bar = 2131296539;
    public static final int clear_text = 2131296541;
    public static final int collapseActionView = 2131296556;
    public static final int column = 2131296557;
    public static final int column_reverse = 2131296560;
    public static final int compatible = 2131296565;
    public static final int confirm_button = 2131296568;
    public static final int container = 2131296569;
    public static final int content = 2131296570;
    public static final int contentPanel = 2131296571;
    public static final int content_container = 2131296572;
    public static final int content_layout = 2131296573;
    public static final int content_textview = 2131296574;
    public static final int controls_shadow = 2131296575;
    public static final int controls_wrapper = 2131296576;
    public static final int coordinator = 2131296577;
    /**
     * ctb is 2131296586 and ctb_holiday_affair_times is 2131296613; the bare name sorts first as a
     * prefix of the longer ones, and the 26 values between them are unused.
     */
    public static final int ctb = 2131296586;
    public static final int ctb_holiday_affair_times = 2131296613;
    public static final int ctb_image_viewpager = 2131296614;
    public static final int ctb_tbs_reader = 2131296634;
    public static final int ctb_webview = 2131296645;
    public static final int custom = 2131296647;
    public static final int customPanel = 2131296648;
    public static final int cut = 2131296649;
    public static final int date_picker_actions = 2131296652;
    public static final int day = 2131296654;
    public static final int days = 2131296655;
    public static final int decor_content_parent = 2131296658;
    public static final int default_activity_button = 2131296659;
    public static final int design_bottom_sheet = 2131296666;
    public static final int design_menu_item_action_area = 2131296667;
    public static final int design_menu_item_action_area_stub = 2131296668;
    public static final int design_menu_item_text = 2131296669;
    public static final int design_navigation_view = 2131296670;
    public static final int dialog_button = 2131296671;
    public static final int dialog_message = 2131296672;
    public static final int dialog_negative = 2131296673;
    public static final int dialog_positive = 2131296674;
    public static final int dialog_sure_btn = 2131296676;
    /**
     * dialog_tilte (2131296677) and dialog_title (2131296678) are distinct constants one apart;
     * they differ only in the order of two letters, so using one for the other compiles and yields
     * a different value.
     */
    public static final int dialog_tilte = 2131296677;
    public static final int dialog_title = 2131296678;
    /**
     * disableHome at 2131296682 follows dialog_title at 2131296678, leaving three values unused;
     * dialog sorts before disable because a (97) is lower than s (115).
     */
    public static final int disableHome = 2131296682;
    public static final int divider = 2131296685;
    public static final int download_info_progress = 2131296688;
    public static final int dropdown_menu = 2131296696;
    public static final int dynamic = 2131296697;
    public static final int edit_query = 2131296703;
    public static final int emp_info = 2131296708;
    /**
     * empty, empty_view and empty_view_content take 2131296709, 2131296713 and 2131296714: each
     * shorter name is a prefix of the next, so it sorts first and takes the lower value.
     */
    public static final int empty = 2131296709;
    public static final int empty_view = 2131296713;
    public static final int empty_view_content = 2131296714;
    public static final int enable_service_text = 2131296715;
    public static final int end = 2131296716;
    public static final int end_padder = 2131296717;
    public static final int error = 2131296721;
    /**
     * et_input_content (2131296743) and et_search_content (2131296761) are the only two et_ names,
     * eighteen apart, and the values between them belong to no constant here.
     */
    public static final int et_input_content = 2131296743;
    public static final int et_search_content = 2131296761;
    public static final int exit_account_main = 2131296782;
    public static final int exit_account_sub = 2131296783;
    public static final int expand_activities_button = 2131296784;
    public static final int expanded_menu = 2131296785;
    public static final int face_tip = 2131296792;
    public static final int fade = 2131296793;
    public static final int fill = 2131296794;
    /**
     * fillCenter, fillEnd and fillStart take 2131296795 to 2131296797 and come before filled at
     * 2131296800 because every uppercase letter sorts below lowercase e; 2131296798 and 2131296799
     * are unused.
     */
    public static final int fillCenter = 2131296795;
    public static final int fillEnd = 2131296796;
    public static final int fillStart = 2131296797;
    public static final int filled = 2131296800;
    public static final int first_image = 2131296801;
    public static final int fitCenter = 2131296802;
    public static final int fitEnd = 2131296803;
    public static final int fitStart = 2131296804;
    public static final int fixed = 2131296806;
    public static final int fl_apply_cer_share = 2131296807;
    public static final int fl_common_right_title_back = 2131296811;
    public static final int fl_common_title_back = 2131296812;
    public static final int fl_container = 2131296814;
    public static final int fl_image_selected_delete = 2131296819;
    /**
     * fl_video at 2131296848 is 29 above fl_image_selected_delete at 2131296819, the widest step
     * among the fl_ names; 28 values between them are unused.
     */
    public static final int fl_video = 2131296848;
    public static final int fl_watermark = 2131296850;
    public static final int flash_light_layout = 2131296852;
    public static final int flash_light_ll = 2131296853;
    public static final int flash_light_text = 2131296854;
    public static final int flex_end = 2131296856;
    public static final int flex_start = 2131296857;
    public static final int floating = 2131296859;
    public static final int folder_list = 2131296860;
    public static final int forever = 2131296866;
    public static final int fragment_container_view_tag = 2131296870;
    /**
     * gallery_Layout and gallery_Layout_landscape hold 2131296874 and 2131296875; the shorter name
     * is a prefix of the longer, so it comes first.
     */
    public static final int gallery_Layout = 2131296874;
    public static final int gallery_Layout_landscape = 2131296875;
    public static final int get_emp_info = 2131296876;
    public static final int ghost_view = 2131296877;
    public static final int ghost_view_holder = 2131296878;
    public static final int gif = 2131296879;
    public static final int glide_custom_view_target_tag = 2131296880;
    public static final int gone = 2131296881;
    public static final int grid = 2131296884;
    public static final int group_divider = 2131296888;
    public static final int guideline = 2131296906;
    public static final int h5_container = 2131296907;
    public static final int hardware = 2131296908;
    public static final int hint = 2131296912;
    public static final int hms_message_text = 2131296913;
    public static final int hms_progress_bar = 2131296914;
    public static final int hms_progress_text = 2131296915;
    public static final int home = 2131296916;
    public static final int homeAsUp = 2131296917;
    public static final int home_ui_config = 2131296918;
    public static final int horizontal = 2131296920;
    public static final int hour = 2131296921;
    public static final int hybrid_h5_container = 2131296926;
    public static final int ib_delete = 2131296927;
    public static final int icon = 2131296928;
    public static final int icon_group = 2131296929;
    public static final int id_recycler = 2131296930;
    public static final int ifRoom = 2131296931;
    /**
     * image at 2131296943 follows ifRoom at 2131296931 with eleven unused values between; from
     * image to image_view_state_scale the values skip only 2131296944 to 2131296947 and
     * 2131296950.
     */
    public static final int image = 2131296943;
    public static final int image_flash = 2131296948;
    public static final int image_preview = 2131296949;
    public static final int image_switch = 2131296951;
    public static final int image_view = 2131296952;
    public static final int image_view_crop = 2131296953;
    public static final int image_view_logo = 2131296954;
    public static final int image_view_state_aspect_ratio = 2131296955;
    public static final int image_view_state_rotate = 2131296956;
    public static final int image_view_state_scale = 2131296957;
    public static final int img_btn = 2131296958;
    public static final int img_cover = 2131296960;
    public static final int img_edit = 2131296962;
    public static final int img_head = 2131296963;
    public static final int img_search = 2131296971;
    public static final int img_select = 2131296972;
    public static final int img_tip_edit = 2131296973;
    public static final int immersion_fits_layout_overlap = 2131296975;
    public static final int immersion_navigation_bar_view = 2131296976;
    public static final int immersion_status_bar_view = 2131296977;
    public static final int info = 2131296978;
    public static final int inside = 2131296979;
    public static final int insideInset = 2131296980;
    public static final int insideOverlay = 2131296981;
    public static final int invisible = 2131296986;
    public static final int italic = 2131296987;
    public static final int item_touch_helper_previous_elevation = 2131296988;
    /**
     * ivArrow through ivScan, 2131296992 to 2131296998, all precede iv_arrow at 2131297008 because
     * uppercase letters sort below the underscore; the nine values between ivScan and iv_arrow are
     * unused.
     */
    public static final int ivArrow = 2131296992;
    public static final int ivEditor = 2131296993;
    public static final int ivFlash = 2131296994;
    public static final int ivImage = 2131296995;
    public static final int ivPicture = 2131296996;
    public static final int ivPlay = 2131296997;
    public static final int ivScan = 2131296998;
    /**
     * iv_arrow and ivArrow are different constants, 2131297008 and 2131296992, sixteen apart;
     * likewise ivPlay is 2131296997 while iv_play is 2131297112.
     */
    public static final int iv_arrow = 2131297008;
    public static final int iv_cancel = 2131297014;
    public static final int iv_common_title_back = 2131297025;
    public static final int iv_dialog_item_select = 2131297039;
    public static final int iv_dialog_view_close = 2131297040;
    public static final int iv_dot = 2131297042;
    public static final int iv_edit = 2131297043;
    public static final int iv_education_color = 2131297045;
    public static final int iv_feedback_goto_img = 2131297056;
    /**
     * iv_image_selected and iv_image_selected_delete are adjacent, 2131297062 and 2131297063,
     * while fl_image_selected_delete is 2131296819, so a shared word in two names says nothing
     * about how close their values are.
     */
    public static final int iv_image_selected = 2131297062;
    public static final int iv_image_selected_delete = 2131297063;
    public static final int iv_large = 2131297070;
    public static final int iv_loading = 2131297073;
    public static final int iv_menu = 2131297078;
    public static final int iv_news_dot = 2131297080;
    public static final int iv_notice_ic = 2131297088;
    public static final int iv_photo = 2131297111;
    public static final int iv_play = 2131297112;
    public static final int iv_process_ic = 2131297118;
    public static final int iv_search = 2131297136;
    public static final int iv_search_clear = 2131297137;
    public static final int iv_sign_foreground = 2131297147;
    public static final int iv_slider_bg = 2131297149;
    /**
     * The four iv_slider_ names run 2131297149 to 2131297152 with no gap, ordered bg,
     * captcha_from, captcha_to, refresh by text.
     */
    public static final int iv_slider_captcha_from = 2131297150;
    public static final int iv_slider_captcha_to = 2131297151;
    public static final int iv_slider_refresh = 2131297152;
    public static final int iv_video = 2131297173;
    public static final int iv_year_circle_view = 2131297174;
    public static final int jiguang_push = 2131297176;
    /**
     * The five jump_to_ names are consecutive, 2131297182 to 2131297186; jump_to_process_type
     * precedes its _frag and _num_list extensions as their common prefix, and frag precedes num
     * because f sorts below n.
     */
    public static final int jump_to_apply_process = 2131297182;
    public static final int jump_to_process_type = 2131297183;
    public static final int jump_to_process_type_frag = 2131297184;
    public static final int jump_to_process_type_num_list = 2131297185;
    public static final int jump_to_todo = 2131297186;
    public static final int labeled = 2131297187;
    public static final int largeLabel = 2131297189;
    public static final int last_click_time = 2131297191;
    public static final int layout = 2131297194;
    public static final int layout_aspect_ratio = 2131297195;
    public static final int layout_loading_dialog = 2131297197;
    public static final int layout_rotate_wheel = 2131297198;
    public static final int layout_scale_wheel = 2131297199;
    public static final int left = 2131297200;
    public static final int left_back = 2131297201;
    public static final int line = 2131297203;
    /**
     * line1 and line3 are consecutive, 2131297204 and 2131297205, with no line2 constant in the
     * class, so a numeric suffix does not imply that neighbouring suffixes exist.
     */
    public static final int line1 = 2131297204;
    public static final int line3 = 2131297205;
    public static final int linear_error = 2131297207;
    public static final int linear_more = 2131297208;
    public static final int linear_no_more = 2131297209;
    public static final int listMode = 2131297210;
    public static final int list_item = 2131297211;
    /**
     * The sixteen ll_ names spread from ll_back at 2131297235 to ll_webview at 2131297403, 168
     * apart; for example ll_loading (2131297311) and ll_org (2131297337) sort next to each other
     * yet are 26 apart.
     */
    public static final int ll_back = 2131297235;
    public static final int ll_change = 2131297247;
    public static final int ll_clear = 2131297251;
    public static final int ll_close = 2131297252;
    public static final int ll_common_right_title = 2131297258;
    public static final int ll_dialog_item_root = 2131297271;
    public static final int ll_dialog_view_button = 2131297272;
    public static final int ll_dialog_view_root = 2131297273;
    public static final int ll_education_root = 2131297275;
    public static final int ll_loading = 2131297311;
    public static final int ll_org = 2131297337;
    public static final int ll_sign = 2131297372;
    public static final int ll_success = 2131297376;
    public static final int ll_text = 2131297384;
    public static final int ll_top = 2131297392;
    public static final int ll_webview = 2131297403;
    public static final int loading = 2131297410;
    public static final int longImg = 2131297412;
    public static final int lottie_layer_name = 2131297413;
    public static final int masked = 2131297419;
    /**
     * The sixteen names with this prefix fill 2131297420 to 2131297435 without a gap; md_content
     * precedes md_contentListViewFrame as its prefix, and ListViewFrame precedes RecyclerView
     * because L sorts below R.
     */
    public static final int md_buttonDefaultNegative = 2131297420;
    public static final int md_buttonDefaultNeutral = 2131297421;
    public static final int md_buttonDefaultPositive = 2131297422;
    public static final int md_content = 2131297423;
    public static final int md_contentListViewFrame = 2131297424;
    public static final int md_contentRecyclerView = 2131297425;
    public static final int md_contentScrollView = 2131297426;
    public static final int md_control = 2131297427;
    public static final int md_customViewFrame = 2131297428;
    public static final int md_icon = 2131297429;
    public static final int md_label = 2131297430;
    public static final int md_minMax = 2131297431;
    public static final int md_promptCheckbox = 2131297432;
    public static final int md_root = 2131297433;
    public static final int md_title = 2131297434;
    public static final int md_titleFrame = 2131297435;
    public static final int media_actions = 2131297436;
    public static final int media_thumbnail = 2131297437;
    /**
     * menu_crop at 2131297441 starts an unbroken run through message, middle, month and the other
     * names up to month_title at 2131297455, fifteen names in fifteen values.
     */
    public static final int menu_crop = 2131297441;
    public static final int menu_loader = 2131297442;
    public static final int message = 2131297443;
    public static final int mhl = 2131297444;
    public static final int middle = 2131297445;
    public static final int middle_edit = 2131297446;
    public static final int min = 2131297447;
    public static final int mini = 2131297448;
    public static final int month = 2131297449;
    public static final int month_grid = 2131297450;
    public static final int month_navigation_bar = 2131297451;
    public static final int month_navigation_fragment_toggle = 2131297452;
    public static final int month_navigation_next = 2131297453;
    public static final int month_navigation_previous = 2131297454;
    public static final int month_title = 2131297455;
    /**
     * The 21 mtrl_ names run from 2131297457 to 2131297477 with no gaps, and multiply follows at
     * 2131297478 because t sorts below u.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297457;
    public static final int mtrl_calendar_days_of_week = 2131297458;
    public static final int mtrl_calendar_frame = 2131297459;
    public static final int mtrl_calendar_main_pane = 2131297460;
    public static final int mtrl_calendar_months = 2131297461;
    public static final int mtrl_calendar_selection_frame = 2131297462;
    public static final int mtrl_calendar_text_input_frame = 2131297463;
    public static final int mtrl_calendar_year_selector_frame = 2131297464;
    public static final int mtrl_card_checked_layer_id = 2131297465;
    public static final int mtrl_child_content_container = 2131297466;
    public static final int mtrl_internal_children_alpha_tag = 2131297467;
    public static final int mtrl_motion_snapshot_view = 2131297468;
    public static final int mtrl_picker_fullscreen = 2131297469;
    public static final int mtrl_picker_header = 2131297470;
    public static final int mtrl_picker_header_selection_text = 2131297471;
    public static final int mtrl_picker_header_title_and_selection = 2131297472;
    public static final int mtrl_picker_header_toggle = 2131297473;
    public static final int mtrl_picker_text_input_date = 2131297474;
    public static final int mtrl_picker_text_input_range_end = 2131297475;
    public static final int mtrl_picker_text_input_range_start = 2131297476;
    public static final int mtrl_picker_title_text = 2131297477;
    public static final int multiply = 2131297478;
    public static final int musicSeekBar = 2131297479;
    public static final int name_layout = 2131297481;
    public static final int name_textview = 2131297485;
    public static final int navigation_header_container = 2131297486;
    public static final int never = 2131297487;
    /**
     * none at 2131297508 is 21 above never at 2131297487, leaving 20 values unused, and off then
     * jumps ten past nowrap, from 2131297513 to 2131297523.
     */
    public static final int none = 2131297508;
    public static final int normal = 2131297509;
    public static final int notification_background = 2131297510;
    public static final int notification_main_column = 2131297511;
    public static final int notification_main_column_container = 2131297512;
    public static final int nowrap = 2131297513;
    public static final int off = 2131297523;
    public static final int on = 2131297524;
    /**
     * options1 to options3 hold 2131297525 to 2131297527 and optionspicker follows at 2131297528,
     * since the digits (48 to 57) sort below the letter p.
     */
    public static final int options1 = 2131297525;
    public static final int options2 = 2131297526;
    public static final int options3 = 2131297527;
    public static final int optionspicker = 2131297528;
    public static final int original = 2131297529;
    public static final int originalLayout = 2131297530;
    public static final int outline = 2131297531;
    public static final int outmost_container = 2131297532;
    public static final int outsideInset = 2131297533;
    public static final int outsideOverlay = 2131297534;
    public static final int packed = 2131297535;
    public static final int pager = 2131297536;
    public static final int parallax = 2131297538;
    public static final int parent = 2131297539;
    public static final int parentPanel = 2131297540;
    /**
     * parent_matrix at 2131297543 sits three above parentPanel at 2131297540 and after it, because
     * P (80) sorts below the underscore (95).
     */
    public static final int parent_matrix = 2131297543;
    public static final int password_toggle = 2131297544;
    public static final int pb_dialog_loading = 2131297547;
    public static final int pb_webiew = 2131297548;
    public static final int pb_year_view = 2131297549;
    public static final int percent = 2131297555;
    public static final int performance = 2131297558;
    /**
     * pictureLeftBack (2131297560) precedes the picture_ names (2131297561 to 2131297569) because
     * L sorts below the underscore, and all ten picture names run without a gap.
     */
    public static final int pictureLeftBack = 2131297560;
    public static final int picture_id_editor = 2131297561;
    public static final int picture_id_preview = 2131297562;
    public static final int picture_recycler = 2131297563;
    public static final int picture_right = 2131297564;
    public static final int picture_title = 2131297565;
    public static final int picture_tv_cancel = 2131297566;
    public static final int picture_tv_ok = 2131297567;
    public static final int picture_tv_photo = 2131297568;
    public static final int picture_tv_video = 2131297569;
    public static final int pin = 2131297572;
    public static final int preview_image = 2131297581;
    public static final int preview_pager = 2131297582;
    public static final int process_add_deal_log = 2131297583;
    public static final int process_agree_num = 2131297584;
    public static final int process_todo_num = 2131297587;
    public static final int progress = 2131297591;
    public static final int progressBar1 = 2131297592;
    public static final int progressBar_download = 2131297593;
    public static final int progress_circular = 2131297594;
    public static final int progress_horizontal = 2131297595;
    public static final int ptr_layout = 2131297598;
    /**
     * The fourteen push_ names fill 2131297599 to 2131297612 with no gaps, the push_big_ names
     * before the push_pure_ names since b sorts below p.
     */
    public static final int push_big_bigtext_defaultView = 2131297599;
    public static final int push_big_bigview_defaultView = 2131297600;
    public static final int push_big_defaultView = 2131297601;
    public static final int push_big_notification = 2131297602;
    public static final int push_big_notification_content = 2131297603;
    public static final int push_big_notification_date = 2131297604;
    public static final int push_big_notification_icon = 2131297605;
    public static final int push_big_notification_icon2 = 2131297606;
    public static final int push_big_notification_title = 2131297607;
    public static final int push_big_pic_default_Content = 2131297608;
    public static final int push_big_text_notification_area = 2131297609;
    public static final int push_pure_bigview_banner = 2131297610;
    public static final int push_pure_bigview_expanded = 2131297611;
    public static final int push_pure_close = 2131297612;
    public static final int radio = 2131297614;
    public static final int recyclerview = 2131297625;
    public static final int restart = 2131297646;
    public static final int reverse = 2131297647;
    public static final int right = 2131297649;
    public static final int right_icon = 2131297650;
    public static final int right_side = 2131297651;
    public static final int rlAlbum = 2131297653;
    public static final int rlSeekBar = 2131297654;
    public static final int rl_day = 2131297677;
    public static final int rl_edit = 2131297680;
    /**
     * rl_tbsView at 2131297763 is 83 above rl_edit at 2131297680, leaving 82 unused values between
     * two names that sort side by side.
     */
    public static final int rl_tbsView = 2131297763;
    public static final int root = 2131297777;
    public static final int rootView = 2131297778;
    public static final int rootViewBg = 2131297779;
    public static final int rotate_scroll_wheel = 2131297780;
    public static final int rounded = 2131297781;
    public static final int row = 2131297782;
    /**
     * row_index_key is 2131297785, three above row at 2131297782, and row_reverse follows at
     * 2131297786; row comes first as the prefix of both.
     */
    public static final int row_index_key = 2131297785;
    public static final int row_reverse = 2131297786;
    public static final int rv_attendance_item_detail = 2131297792;
    public static final int rv_dialog_view_list = 2131297800;
    public static final int rv_gallery = 2131297803;
    public static final int rv_option = 2131297818;
    /**
     * rv_topbar at 2131297851 is 33 above rv_option at 2131297818, and the five rv_ names span 59
     * values in all.
     */
    public static final int rv_topbar = 2131297851;
    public static final int save_non_transition_alpha = 2131297857;
    public static final int save_overlay_view = 2131297858;
    public static final int sb_slider = 2131297860;
    public static final int scale = 2131297861;
    public static final int scale_scroll_wheel = 2131297862;
    public static final int scanLayout = 2131297863;
    public static final int scan_parent_view = 2131297864;
    public static final int scan_title = 2131297865;
    public static final int scan_title_landscape = 2131297866;
    public static final int scan_title_layout = 2131297867;
    /**
     * The scankit_ names run 2131297868 to 2131297879 with no gaps, twelve names in twelve values.
     */
    public static final int scankit_back_img_in_land = 2131297868;
    public static final int scankit_decode = 2131297869;
    public static final int scankit_decode_failed = 2131297870;
    public static final int scankit_decode_succeeded = 2131297871;
    public static final int scankit_img_btn_in_land = 2131297872;
    public static final int scankit_launch_product_query = 2131297873;
    public static final int scankit_quit = 2131297874;
    public static final int scankit_restart_preview = 2131297875;
    public static final int scankit_return_scan_result = 2131297876;
    public static final int scankit_title_frame = 2131297877;
    public static final int scankit_title_scan_land = 2131297878;
    public static final int scankit_title_scan_land_level_two = 2131297879;
    public static final int screen = 2131297881;
    public static final int scrollIndicatorDown = 2131297883;
    public static final int scrollIndicatorUp = 2131297884;
    public static final int scrollView = 2131297885;
    public static final int scroll_layout = 2131297886;
    public static final int scrollable = 2131297888;
    /**
     * The ten search_ names fill 2131297889 to 2131297898 consecutively, ordered by the text after
     * search_.
     */
    public static final int search_badge = 2131297889;
    public static final int search_bar = 2131297890;
    public static final int search_button = 2131297891;
    public static final int search_close_btn = 2131297892;
    public static final int search_edit_frame = 2131297893;
    public static final int search_go_btn = 2131297894;
    public static final int search_mag_icon = 2131297895;
    public static final int search_plate = 2131297896;
    public static final int search_src_text = 2131297897;
    public static final int search_voice_btn = 2131297898;
    public static final int second = 2131297900;
    public static final int select = 2131297902;
    public static final int select_bar_layout = 2131297905;
    public static final int select_dialog_listview = 2131297908;
    public static final int selected = 2131297921;
    public static final int selected_album = 2131297922;
    /**
     * The 21 sensors_analytics_ names take 2131297924 to 2131297944 without gaps, and the four
     * sensorsdata_analytics_loading_image names continue at 2131297945 to 2131297948, since the
     * underscore (95) sorts below d (100).
     */
    public static final int sensors_analytics_debug_mode_cancel = 2131297924;
    public static final int sensors_analytics_debug_mode_message = 2131297925;
    public static final int sensors_analytics_debug_mode_only = 2131297926;
    public static final int sensors_analytics_debug_mode_title = 2131297927;
    public static final int sensors_analytics_debug_mode_track = 2131297928;
    public static final int sensors_analytics_loading = 2131297929;
    public static final int sensors_analytics_pairing_code = 2131297930;
    public static final int sensors_analytics_rotate_layout = 2131297931;
    public static final int sensors_analytics_tag_view_activity = 2131297932;
    public static final int sensors_analytics_tag_view_fragment_name = 2131297933;
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131297934;
    public static final int sensors_analytics_tag_view_id = 2131297935;
    public static final int sensors_analytics_tag_view_ignored = 2131297936;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131297937;
    public static final int sensors_analytics_tag_view_properties = 2131297938;
    public static final int sensors_analytics_tag_view_rn_key = 2131297939;
    public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131297940;
    public static final int sensors_analytics_tag_view_value = 2131297941;
    public static final int sensors_analytics_tag_view_webview = 2131297942;
    public static final int sensors_analytics_tag_view_webview_visual = 2131297943;
    public static final int sensors_analytics_verification_code_title = 2131297944;
    public static final int sensorsdata_analytics_loading_image1 = 2131297945;
    public static final int sensorsdata_analytics_loading_image2 = 2131297946;
    public static final int sensorsdata_analytics_loading_image3 = 2131297947;
    public static final int sensorsdata_analytics_loading_image4 = 2131297948;
    public static final int set_webview_height = 2131297949;
    public static final int shortcut = 2131297951;
    public static final int showCustom = 2131297952;
    public static final int showHome = 2131297953;
    public static final int showTitle = 2131297954;
    /**
     * size at 2131298071 is 117 above showTitle at 2131297954, leaving 116 values unused, so a
     * constant's place in the list cannot be estimated from its distance to ALT.
     */
    public static final int size = 2131298071;
    public static final int size_layout = 2131298072;
    public static final int slide = 2131298074;
    public static final int smallLabel = 2131298075;
    public static final int snackbar_action = 2131298076;
    public static final int snackbar_text = 2131298077;
    public static final int software = 2131298080;
    /**
     * space_around, space_between and space_evenly take 2131298081 to 2131298083, and spacer
     * follows at 2131298084 because the underscore (95) sorts below r (114).
     */
    public static final int space_around = 2131298081;
    public static final int space_between = 2131298082;
    public static final int space_evenly = 2131298083;
    public static final int spacer = 2131298084;
    public static final int special_effects_controller_view_tag = 2131298085;
    public static final int split_action_bar = 2131298087;
    public static final int spread = 2131298088;
    public static final int spread_inside = 2131298089;
    /**
     * src_atop, src_in and src_over run 2131298092 to 2131298094; start then follows at
     * 2131298107, with twelve unused values between.
     */
    public static final int src_atop = 2131298092;
    public static final int src_in = 2131298093;
    public static final int src_over = 2131298094;
    public static final int start = 2131298107;
    /**
     * state_aspect_ratio, state_rotate and state_scale hold 2131298110 to 2131298112, after start
     * with two unused values between; start sorts first because r is below t.
     */
    public static final int state_aspect_ratio = 2131298110;
    public static final int state_rotate = 2131298111;
    public static final int state_scale = 2131298112;
    public static final int status_bar_latest_event_content = 2131298117;
    public static final int stretch = 2131298119;
    public static final int submenuarrow = 2131298140;
    public static final int submit_area = 2131298141;
    /**
     * sur_view, surfaceView and surface_view are three separate constants with the consecutive
     * values 2131298144 to 2131298146; sur_view comes first because the underscore sorts below f,
     * and surfaceView precedes surface_view because V (86) sorts below the underscore (95).
     */
    public static final int sur_view = 2131298144;
    public static final int surfaceView = 2131298145;
    public static final int surface_view = 2131298146;
    public static final int sv = 2131298147;
    public static final int tabMode = 2131298150;
    /**
     * The thirteen tag_ names are consecutive, 2131298155 to 2131298167, one unbroken run.
     */
    public static final int tag_accessibility_actions = 2131298155;
    public static final int tag_accessibility_clickable_spans = 2131298156;
    public static final int tag_accessibility_heading = 2131298157;
    public static final int tag_accessibility_pane_title = 2131298158;
    public static final int tag_on_apply_window_listener = 2131298159;
    public static final int tag_on_receive_content_listener = 2131298160;
    public static final int tag_on_receive_content_mime_types = 2131298161;
    public static final int tag_screen_reader_focusable = 2131298162;
    public static final int tag_state_description = 2131298163;
    public static final int tag_transition_group = 2131298164;
    public static final int tag_unhandled_key_event_manager = 2131298165;
    public static final int tag_unhandled_key_listeners = 2131298166;
    public static final int tag_window_insets_animation_callback = 2131298167;
    public static final int take_picture = 2131298168;
    public static final int tbsView = 2131298171;
    /**
     * The four test_ names occupy 2131298174 to 2131298177; checkbox sorts before radiobutton, and
     * android before app within each pair because n sorts below p.
     */
    public static final int test_checkbox_android_button_tint = 2131298174;
    public static final int test_checkbox_app_button_tint = 2131298175;
    public static final int test_radiobutton_android_button_tint = 2131298176;
    public static final int test_radiobutton_app_button_tint = 2131298177;
    public static final int text = 2131298178;
    public static final int text2 = 2131298179;
    /**
     * textSpacerNoButtons at 2131298198 is nineteen above text2 at 2131298179, and it precedes
     * text_input_end_icon (2131298211) because S sorts below the underscore.
     */
    public static final int textSpacerNoButtons = 2131298198;
    public static final int textSpacerNoTitle = 2131298199;
    public static final int text_input_end_icon = 2131298211;
    public static final int text_input_start_icon = 2131298212;
    /**
     * text_view_crop to text_view_scale hold 2131298214 to 2131298216, and the six textinput_
     * names continue at 2131298217 to 2131298222, since the underscore (95) sorts below i (105).
     */
    public static final int text_view_crop = 2131298214;
    public static final int text_view_rotate = 2131298215;
    public static final int text_view_scale = 2131298216;
    public static final int textinput_counter = 2131298217;
    public static final int textinput_error = 2131298218;
    public static final int textinput_helper_text = 2131298219;
    public static final int textinput_placeholder = 2131298220;
    public static final int textinput_prefix_text = 2131298221;
    public static final int textinput_suffix_text = 2131298222;
    /**
     * The three third_app_ names run 2131298224 to 2131298226; dl_progress_text precedes
     * dl_progressbar because the underscore sorts below b.
     */
    public static final int third_app_dl_progress_text = 2131298224;
    public static final int third_app_dl_progressbar = 2131298225;
    public static final int third_app_warn_text = 2131298226;
    public static final int time = 2131298229;
    public static final int timepicker = 2131298233;
    /**
     * title, titleBar, titleDividerNoCustom, title_scan, title_scan_level_two and title_template
     * take 2131298234 to 2131298239 in one run; uppercase B and D sort before the underscore, and
     * title_scan precedes title_template because s sorts below t.
     */
    public static final int title = 2131298234;
    public static final int titleBar = 2131298235;
    public static final int titleDividerNoCustom = 2131298236;
    public static final int title_scan = 2131298237;
    public static final int title_scan_level_two = 2131298238;
    public static final int title_template = 2131298239;
    /**
     * to_h5 (2131298248) and to_manager (2131298250) sort next to each other but are not adjacent
     * in value; 2131298249 is unused.
     */
    public static final int to_h5 = 2131298248;
    public static final int to_manager = 2131298250;
    public static final int toolbar = 2131298252;
    public static final int toolbar_title = 2131298253;
    public static final int top = 2131298254;
    public static final int topPanel = 2131298255;
    public static final int top_left = 2131298256;
    public static final int top_line = 2131298257;
    public static final int top_right = 2131298258;
    public static final int top_toolbar = 2131298259;
    public static final int touch_outside = 2131298261;
    /**
     * The five transition_ names are consecutive, 2131298265 to 2131298269, while touch_outside
     * just before them is 2131298261, leaving three unused values.
     */
    public static final int transition_current_scene = 2131298265;
    public static final int transition_layout_save = 2131298266;
    public static final int transition_position = 2131298267;
    public static final int transition_scene_layoutid_cache = 2131298268;
    public static final int transition_transform = 2131298269;
    public static final int tv = 2131298275;
    /**
     * tvCamera through tvTitle, 2131298276 to 2131298280, precede every tv_ name because C, D and
     * T are uppercase and sort below the underscore.
     */
    public static final int tvCamera = 2131298276;
    public static final int tvCheck = 2131298277;
    public static final int tvDayView = 2131298279;
    public static final int tvTitle = 2131298280;
    /**
     * tv_PlayPause, tv_Quit and tv_Stop sort ahead of every other tv_ name because their first
     * letter after tv_ is uppercase; they hold 2131298281 to 2131298283.
     */
    public static final int tv_PlayPause = 2131298281;
    public static final int tv_Quit = 2131298282;
    public static final int tv_Stop = 2131298283;
    /**
     * tv_btn at 2131298413 is 130 above tv_Stop at 2131298283, the largest step between
     * neighbouring constants in the class, leaving 129 unused values.
     */
    public static final int tv_btn = 2131298413;
    public static final int tv_cancel = 2131298421;
    public static final int tv_category = 2131298423;
    public static final int tv_click_left = 2131298439;
    public static final int tv_click_right = 2131298440;
    /**
     * The four tv_common_dialog_ names run 2131298448 to 2131298451, and tv_common_title_name is
     * 2131298453 rather than 2131298452, so names sharing a long prefix can still have a gap
     * between them.
     */
    public static final int tv_common_dialog_btn_left = 2131298448;
    public static final int tv_common_dialog_btn_right = 2131298449;
    public static final int tv_common_dialog_content = 2131298450;
    public static final int tv_common_dialog_title = 2131298451;
    public static final int tv_common_title_name = 2131298453;
    public static final int tv_common_title_right = 2131298454;
    public static final int tv_confirm = 2131298462;
    public static final int tv_content = 2131298471;
    public static final int tv_data_more = 2131298485;
    public static final int tv_date = 2131298486;
    /**
     * The tv_dialog_item_ and tv_dialog_loading and tv_dialog_message names take 2131298519 to
     * 2131298522 and the tv_dialog_view_ names take 2131298524 to 2131298528, so 2131298523 is the
     * single unused value inside the tv_dialog_ block.
     */
    public static final int tv_dialog_item_department = 2131298519;
    public static final int tv_dialog_item_group = 2131298520;
    public static final int tv_dialog_loading = 2131298521;
    public static final int tv_dialog_message = 2131298522;
    public static final int tv_dialog_view_cancel = 2131298524;
    public static final int tv_dialog_view_count = 2131298525;
    public static final int tv_dialog_view_message = 2131298526;
    public static final int tv_dialog_view_sure = 2131298527;
    public static final int tv_dialog_view_title = 2131298528;
    public static final int tv_download = 2131298529;
    public static final int tv_duration = 2131298531;
    /**
     * tv_education_count, tv_education_level and tv_education_percent hold 2131298534 to
     * 2131298536, ordered c, l, p by text.
     */
    public static final int tv_education_count = 2131298534;
    public static final int tv_education_level = 2131298535;
    public static final int tv_education_percent = 2131298536;
    public static final int tv_empty = 2131298547;
    public static final int tv_failed_tips = 2131298557;
    public static final int tv_fingerprint_cancel = 2131298565;
    public static final int tv_fingerprint_msg = 2131298566;
    public static final int tv_folder_name = 2131298567;
    public static final int tv_gif = 2131298571;
    public static final int tv_image_mime_type = 2131298593;
    public static final int tv_input_num = 2131298595;
    public static final int tv_input_title = 2131298596;
    /**
     * tv_left at 2131298688 is 92 above tv_input_title at 2131298596, leaving 91 unused values
     * between two names that sort side by side.
     */
    public static final int tv_left = 2131298688;
    public static final int tv_list_one = 2131298692;
    public static final int tv_list_three = 2131298693;
    public static final int tv_list_two = 2131298694;
    public static final int tv_loading = 2131298695;
    public static final int tv_long_chart = 2131298704;
    public static final int tv_manager_org_name = 2131298711;
    public static final int tv_media_num = 2131298720;
    public static final int tv_menu = 2131298725;
    public static final int tv_menu_num = 2131298726;
    public static final int tv_middle = 2131298727;
    /**
     * tv_musicStatus, tv_musicTime and tv_musicTotal run 2131298737 to 2131298739 and tv_name
     * follows at 2131298740; musicStatus leads because S (83) sorts below T (84), and musicTime
     * precedes musicTotal because i sorts below o.
     */
    public static final int tv_musicStatus = 2131298737;
    public static final int tv_musicTime = 2131298738;
    public static final int tv_musicTotal = 2131298739;
    public static final int tv_name = 2131298740;
    /**
     * The four tv_news_ names take 2131298742, 2131298743, 2131298746 and 2131298747, with
     * 2131298744 and 2131298745 unused between date and tip.
     */
    public static final int tv_news_content = 2131298742;
    public static final int tv_news_date = 2131298743;
    public static final int tv_news_tip = 2131298746;
    public static final int tv_news_title = 2131298747;
    public static final int tv_not_url_text = 2131298762;
    public static final int tv_num = 2131298764;
    public static final int tv_option_cancel = 2131298777;
    public static final int tv_option_name = 2131298779;
    public static final int tv_org = 2131298781;
    /**
     * tv_photo_clockwise precedes tv_photo_counterclockwise, 2131298813 and 2131298814, because l
     * sorts below o; tv_photo_save follows at 2131298815.
     */
    public static final int tv_photo_clockwise = 2131298813;
    public static final int tv_photo_counterclockwise = 2131298814;
    public static final int tv_photo_save = 2131298815;
    /**
     * tv_right (2131298882) and tv_right_title (2131298883) are adjacent, the shorter name first
     * as the prefix of the longer.
     */
    public static final int tv_right = 2131298882;
    public static final int tv_right_title = 2131298883;
    public static final int tv_selected = 2131298904;
    public static final int tv_sign = 2131298906;
    public static final int tv_sub_title = 2131298938;
    public static final int tv_sure = 2131298945;
    /**
     * tv_tip_edit, tv_tip_finish and tv_title hold 2131298993 to 2131298995; tv_tip_ sorts before
     * tv_title because p sorts below t.
     */
    public static final int tv_tip_edit = 2131298993;
    public static final int tv_tip_finish = 2131298994;
    public static final int tv_title = 2131298995;
    public static final int tv_total_time = 2131299002;
    /**
     * The tv_year_ names step 67 from tv_total_time at 2131299002 to tv_year_count at 2131299069,
     * then run consecutively to tv_year_text at 2131299071.
     */
    public static final int tv_year_count = 2131299069;
    public static final int tv_year_count_percent = 2131299070;
    public static final int tv_year_text = 2131299071;
    /**
     * txt_new_tag (2131299108) and txt_tip (2131299128) are twenty apart, and both sort after
     * every tv_ name because v sorts below x.
     */
    public static final int txt_new_tag = 2131299108;
    public static final int txt_tip = 2131299128;
    public static final int ucrop = 2131299139;
    public static final int ucrop_frame = 2131299140;
    public static final int ucrop_photobox = 2131299141;
    public static final int unchecked = 2131299142;
    public static final int uniform = 2131299143;
    public static final int unlabeled = 2131299144;
    /**
     * unread_message_num and unread_num hold 2131299145 and 2131299146 in text order, m before n.
     */
    public static final int unread_message_num = 2131299145;
    public static final int unread_num = 2131299146;
    public static final int up = 2131299147;
    public static final int useLogo = 2131299148;
    /**
     * The nine v_ names spread from v_common_dialog_divide at 2131299156 to v_top at 2131299184,
     * 28 apart, and all sort before value because the underscore (95) sorts below a (97).
     */
    public static final int v_common_dialog_divide = 2131299156;
    public static final int v_divider = 2131299159;
    public static final int v_line = 2131299164;
    public static final int v_line_bottom = 2131299166;
    public static final int v_line_top = 2131299170;
    public static final int v_list_one = 2131299171;
    public static final int v_list_two = 2131299172;
    public static final int v_margin = 2131299173;
    public static final int v_top = 2131299184;
    /**
     * value through video_view, 2131299188 to 2131299197, skip only 2131299192, between vertical
     * and video_duration.
     */
    public static final int value = 2131299188;
    public static final int version_layout = 2131299189;
    public static final int version_textview = 2131299190;
    public static final int vertical = 2131299191;
    public static final int video_duration = 2131299193;
    public static final int video_line = 2131299194;
    public static final int video_play_button = 2131299195;
    public static final int video_play_preview = 2131299196;
    public static final int video_view = 2131299197;
    /**
     * view, viewBorder and viewClickMask are 2131299198 to 2131299200, ahead of the view_ names
     * because B and C sort below the underscore; view_count_tag then starts at 2131299205.
     */
    public static final int view = 2131299198;
    public static final int viewBorder = 2131299199;
    public static final int viewClickMask = 2131299200;
    public static final int view_count_tag = 2131299205;
    public static final int view_dialog_view_divider = 2131299206;
    public static final int view_dialog_view_middle_line = 2131299207;
    public static final int view_div = 2131299208;
    /**
     * view_index_tag at 2131299213 and view_offset_helper at 2131299226 sort next to each other
     * yet are thirteen apart, so nearby names are no sign of nearby values.
     */
    public static final int view_index_tag = 2131299213;
    public static final int view_offset_helper = 2131299226;
    public static final int view_overlay = 2131299227;
    public static final int view_point = 2131299228;
    public static final int view_tag = 2131299229;
    /**
     * The three view_tree_ names are consecutive, 2131299232 to 2131299234, and viewfinderView
     * follows at 2131299235 because the underscore sorts below f.
     */
    public static final int view_tree_lifecycle_owner = 2131299232;
    public static final int view_tree_saved_state_registry_owner = 2131299233;
    public static final int view_tree_view_model_store_owner = 2131299234;
    public static final int viewfinderView = 2131299235;
    public static final int viewpager = 2131299236;
    public static final int visible = 2131299237;
    public static final int visible_removing_fragment_view_tag = 2131299238;
    /**
     * wb_common at 2131299251 is thirteen above visible_removing_fragment_view_tag at 2131299238,
     * and web_page_finished (2131299253) is two below webview (2131299255), with 2131299254
     * unused.
     */
    public static final int wb_common = 2131299251;
    public static final int web_container = 2131299252;
    public static final int web_page_finished = 2131299253;
    public static final int webview = 2131299255;
    public static final int weeks = 2131299256;
    public static final int withText = 2131299258;
    public static final int withinBounds = 2131299259;
    /**
     * wrap, wrap_content and wrap_reverse hold 2131299266 to 2131299268, and the four wrapper_
     * names continue without a gap from 2131299269 to 2131299272, since the underscore sorts below
     * p.
     */
    public static final int wrap = 2131299266;
    public static final int wrap_content = 2131299267;
    public static final int wrap_reverse = 2131299268;
    public static final int wrapper_controls = 2131299269;
    public static final int wrapper_reset_rotate = 2131299270;
    public static final int wrapper_rotate_by_angle = 2131299271;
    public static final int wrapper_states = 2131299272;
    /**
     * The eight yd_h5_ names run 2131299273 to 2131299280 without a gap, the fl_ names before iv_
     * before tv_ by text.
     */
    public static final int yd_h5_fl_back = 2131299273;
    public static final int yd_h5_fl_right = 2131299274;
    public static final int yd_h5_fl_title = 2131299275;
    public static final int yd_h5_iv_left = 2131299276;
    public static final int yd_h5_iv_right = 2131299277;
    public static final int yd_h5_tv_left = 2131299278;
    public static final int yd_h5_tv_right = 2131299279;
    public static final int yd_h5_tv_title = 2131299280;
    public static final int year = 2131299281;
    /**
     * zero_corner_chip holds the largest value, 2131299284; year at 2131299281 precedes it with
     * 2131299282 and 2131299283 unused, and no constant in the class uses any value above it.
     */
    public static final int zero_corner_chip = 2131299284;

    /**
     * This private constructor is the only constructor, so code outside the class cannot create an
     * instance, and with no instance fields an instance would hold nothing.
     */
    private R$id() {
    }
}
