/*
 * Int identifiers for the module's color resources; the private constructor keeps the class from
 * being instantiated.
 */
package com.yd.faceac;

public final class R$color {
  public static final int transparent = 0x7f060220;

  public static final int yd_face_frame_bg = 0x7f060240;

  public static final int yd_face_frame_color = 0x7f060241;

  public static final int yd_face_text_color = 0x7f060242;

  private R$color() {
  }
}
