package app.checkout;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import flavors.Configs;
import flavors.FlavorConfig;

public final class DebugConfigHolder {

  public final FlavorConfig config;

  public DebugConfigHolder(Context ctx) {
    // Find out if we are running a debug build.
    boolean isDebugBuild = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    // Chosen once, from the debuggable manifest flag, when the holder is constructed.
    config = isDebugBuild ? Configs.DEBUG : Configs.RELEASE;

  }
}
