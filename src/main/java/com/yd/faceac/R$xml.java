/*
 * Int identifier for the network_security_config XML resource; not instantiable.
 */
package com.yd.faceac;

public final class R$xml {
  public static final int network_security_config = 0x7f140001;

  private R$xml() {
  }
}
