/*
 * Int identifiers for the mipmap images face_tip and ic_cancel; not instantiable.
 */
package com.yd.faceac;

public final class R$mipmap {
  public static final int face_tip = 0x7f0e0004;

  public static final int ic_cancel = 0x7f0e0005;

  private R$mipmap() {
  }
}
