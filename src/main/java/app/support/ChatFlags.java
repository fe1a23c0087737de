/*
 * enabled is fixed once at class load from two r_2.k checks, while loggedIn stays writable.
 */
package app.support;

import rg.r_2;

public abstract class ChatFlags {
  public static final boolean enabled;
  public static boolean loggedIn;

  static {
    boolean configured = false;
    if (!r_2.k("") && !r_2.k("")) {
      configured = true;
    }
    enabled = configured;
  }
}
