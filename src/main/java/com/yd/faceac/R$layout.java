/*
 * Int identifiers for layout resources, such as activity_face_detector and dialog_loading, passed
 * where a layout id is expected; the class cannot be instantiated.
 */
package com.yd.faceac;

public final class R$layout {
  public static final int activity_face_detector = 0x7f0c001d;

  public static final int dialog_loading = 0x7f0c007d;

  public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0c01ad;

  public static final int sensors_analytics_dialog_loading = 0x7f0c01ae;

  public static final int sensors_analytics_verification_code = 0x7f0c01af;

  private R$layout() {
  }
}
