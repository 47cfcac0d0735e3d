/*
 * Int identifiers for views and tags, kept as public static final fields in a final class with a
 * private constructor, so it is only a namespace of constants to pass wherever a view id is
 * expected.
 */
package com.yd.faceac;

public final class R$id {
  /**
   * Shares its name with R$mipmap.face_tip but holds a different value, so the qualifying class
   * decides which resource is meant.
   */
  public static final int face_tip = 0x7f090218;

  public static final int layout_loading_dialog = 0x7f0903ad;

  public static final int progressBar1 = 0x7f090538;

  /**
   * The sensors_analytics_ and sensorsdata_analytics_ constants sit in the same table as this
   * package's own view ids and are referenced the same way.
   */
  public static final int sensors_analytics_debug_mode_cancel = 0x7f090684;

  public static final int sensors_analytics_debug_mode_message = 0x7f090685;

  public static final int sensors_analytics_debug_mode_only = 0x7f090686;

  public static final int sensors_analytics_debug_mode_title = 0x7f090687;

  public static final int sensors_analytics_debug_mode_track = 0x7f090688;

  public static final int sensors_analytics_loading = 0x7f090689;

  public static final int sensors_analytics_pairing_code = 0x7f09068a;

  public static final int sensors_analytics_rotate_layout = 0x7f09068b;

  public static final int sensors_analytics_tag_view_activity = 0x7f09068c;

  public static final int sensors_analytics_tag_view_fragment_name = 0x7f09068d;

  public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f09068e;

  public static final int sensors_analytics_tag_view_id = 0x7f09068f;

  public static final int sensors_analytics_tag_view_ignored = 0x7f090690;

  public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f090691;

  public static final int sensors_analytics_tag_view_properties = 0x7f090692;

  public static final int sensors_analytics_tag_view_rn_key = 0x7f090693;

  public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x7f090694;

  public static final int sensors_analytics_tag_view_value = 0x7f090695;

  public static final int sensors_analytics_tag_view_webview = 0x7f090696;

  public static final int sensors_analytics_tag_view_webview_visual = 0x7f090697;

  public static final int sensors_analytics_verification_code_title = 0x7f090698;

  public static final int sensorsdata_analytics_loading_image1 = 0x7f090699;

  public static final int sensorsdata_analytics_loading_image2 = 0x7f09069a;

  public static final int sensorsdata_analytics_loading_image3 = 0x7f09069b;

  public static final int sensorsdata_analytics_loading_image4 = 0x7f09069c;

  /**
   * sur_view and surface_view are two distinct ids with different values; code must use the one
   * its layout declares.
   */
  public static final int sur_view = 0x7f090760;

  public static final int surface_view = 0x7f090762;

  public static final int take_picture = 0x7f090778;

  public static final int tv_dialog_message = 0x7f0908da;

  private R$id() {
  }
}
