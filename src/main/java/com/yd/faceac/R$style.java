/*
 * Int identifier for the new_circle_progress style; not instantiable.
 */
package com.yd.faceac;

public final class R$style {
  public static final int new_circle_progress = 0x7f1202f6;

  private R$style() {
  }
}
