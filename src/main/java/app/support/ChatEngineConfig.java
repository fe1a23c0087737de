/*
 * Holds static chat setup state and builds a chat configuration with fixed resource ids and a
 * single chat engine.
 */
package app.support;

import rg.r_2;

import app.chat.ChatConfigBuilder;
import app.chat.ChatEngineBase;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.chat.ChatEngine;

public abstract class ChatEngineConfig {
  public static final boolean enabled;
  public static boolean initialized;
  public static String defaultUrl = "";

  public static ChatConfigBuilder createConfig() {
    ChatConfigBuilder builder = new ChatConfigBuilder();
    builder.items = new ArrayList<>();
    builder.engines = new ArrayList<>();
    builder.titleResId = 2132018427;
    builder.subtitleResId = 2132018401;
    builder.iconResId = 2131232102;
    // Replaces the empty list set above with a fixed-size list, so any later add to engines would
    // throw.
    builder.engines = Arrays.asList(new ChatEngineBase[]{ChatEngine.engine()});
    return builder;
  }

  static {
    enabled = !r_2.k("");
  }
}
