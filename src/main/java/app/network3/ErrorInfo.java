/*
 * ErrorInfo carries an error code and message whose meaning depends on a kind fixed at
 * construction: kind 1 builds its message from a format pattern, kind 0 takes them as given, and
 * only kind 1 renders as "code: message" in toString. The class also holds static device helpers.
 * One reports whether the active connected network is wifi or mobile. One reads the app's package
 * name from the package manager. One checks through reflection whether Play Services is
 * unavailable, but only on Huawei devices.
 */
package app.network3;

import playservices.PlayServicesAvailability;

import logging.Logger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.lang.reflect.Method;

public final class ErrorInfo {
    public String message;
    public int code;
    public final int kind;

    /**
     * Only kind 1 gets the readable form, for example code 7 and message "bad x" give "7: bad x";
     * kinds 0 and 2 fall back to Object's default class-and-hash string.
     */
    public final String toString() {
        switch (this.kind) {
            case 1:
                return this.code + ": " + this.message;
            default:
                return super.toString();
        }
    }

    /**
     * The message is formatted at once, so (7, "bad %s", {"x"}) stores "bad x"; a pattern that
     * does not match the arguments throws from String.format here.
     */
    public ErrorInfo(int i, String str, Object[] objArr) {
        this.kind = 1;
        this.message = String.format(str, objArr);
        this.code = i;
    }

    /**
     * For every kind the fields start at Java defaults, null message and code 0, until the setters
     * change them.
     */
    public ErrorInfo(int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.message = null;
                this.code = 0;
                break;
        }
    }

    public ErrorInfo(int code, String message) {
        this.kind = 0;
        this.code = code;
        this.message = message;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when the context is null, the permission check result is not 0 (granted), there
     * is no connectivity service, or no active network is connected; any connected type other than
     * wifi is reported as "mobile".
     */
    public static String getNetworkType(Context context) {
        if (context != null && context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    return (info.getType() == ConnectivityManager.TYPE_WIFI) ? "wifi" : "mobile";
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Both a null context and any exception from the lookup yield an empty string, so callers
     * cannot tell these cases apart from the result.
     */
    public static String getAppPackageName(Context context) {
        if (context != null) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                Logger.error("Caught Exception, error obtaining PackageName " + e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * Non-Huawei devices always get false without any check. On Huawei the singleton is fetched
     * reflectively and asked for availability; any result other than 0, or any exception on the
     * way, counts as missing.
     */
    public static boolean isPlayServicesMissing(Context context) {
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            try {
                Object lock = PlayServicesAvailability.lock;
                Object obj = null;
                Class clazz = PlayServicesAvailability.class;

                Object googleApiAvailability = clazz.getDeclaredMethod("getInstance", null).invoke(obj, null);
                Method isGoogleplayAvailableMethod = clazz.getDeclaredMethod("isGooglePlayServicesAvailable", Context.class);
                obj = isGoogleplayAvailableMethod.invoke(googleApiAvailability, context);
                return !obj.equals(0);
            } catch (Exception e) {
                Logger.error("Caught Exception " + e.getMessage());
                return true;
            }
        }
        return false;
    }
}
