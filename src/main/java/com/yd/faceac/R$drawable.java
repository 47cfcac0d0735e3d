/*
 * Int identifier for the circle drawable resource; not instantiable.
 */
package com.yd.faceac;

public final class R$drawable {
  public static final int circle = 0x7f080080;

  private R$drawable() {
  }
}
