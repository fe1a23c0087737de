// Stand-in for the deep-link SDK's configuration helper (see Branch): what the app's start reads from
// its manifest (the link key "io.branch.sdk.BranchKey", test mode "io.branch.sdk.TestMode",
// logging "io.branch.sdk.EnableLogging") and the switches it sets. Nothing is sent anywhere.
package io.branch.referral;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class BranchUtil {
    private BranchUtil() {
    }

    public static int logLevel;
    public static boolean loggingEnabled;
    public static boolean testMode;

    public static boolean isLoggingEnabled(Context context) {
        return metaData(context).getBoolean("io.branch.sdk.EnableLogging", false);
    }

    /** Whether a plugin runtime starts the sessions itself (never, for this app). */
    public static boolean deferInitForPluginRuntime(Context context) {
        return metaData(context).getBoolean("io.branch.sdk.DeferInitForPluginRuntime", false);
    }

    public static void log(String message) {
        if (loggingEnabled) {
            Log.d("BranchSDK", message);
        }
    }

    /** The service address and partner ids of the manifest: the stand-in reaches no service. */
    public static void applyManifestConfig(Context context) {
    }

    /** The same settings from resources: the stand-in reaches no service. */
    public static void applyResourceConfig(Context context) {
    }

    public static boolean isTestMode(Context context) {
        return metaData(context).getBoolean("io.branch.sdk.TestMode", false);
    }

    /** The app's link key; null when the manifest names none. */
    public static String readKey(Context context) {
        Bundle data = metaData(context);
        String key = data.getString(testMode ? "io.branch.sdk.BranchKey.test" : "io.branch.sdk.BranchKey");
        return key != null ? key : data.getString("io.branch.sdk.BranchKey");
    }

    /** Device data the service would get once; nothing to collect here. */
    public static void onInstanceCreated(Branch branch, Context context) {
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
