/*
 * Static helpers that rebuild an AccessToken from JSON, read the cached current token and check
 * its validity, and format caller locations and resource names as strings.
 */
package app.camera.compose;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import auth.AccessToken;
import auth.AccessTokenException;
import auth.AccessTokenManager;
import auth.AccessTokenSource;
import utils.AppInfoProvider;

public abstract class SdkUtils {
    /**
     * Accepts format version 1 or lower; any higher version throws AccessTokenException. token,
     * expires_at, permissions, declined_permissions, last_refresh, source, application_id and
     * user_id are required, and getString, getLong and getJSONArray throw JSONException when one
     * is absent.
     */
    public static AccessToken parseAccessToken(JSONObject jsonObject) throws JSONException {
        int version = jsonObject.getInt("version");
        if (version > 1) {
            throw new AccessTokenException("Unknown AccessToken serialization format.");
        }
        String token = jsonObject.getString("token");
        Date expiresAt = new Date(jsonObject.getLong("expires_at"));
        JSONArray permissions = jsonObject.getJSONArray("permissions");
        JSONArray declinedPermissions = jsonObject.getJSONArray("declined_permissions");
        // expired_permissions is optional and becomes an empty list when missing.
        JSONArray expiredPermissions = jsonObject.optJSONArray("expired_permissions");
        Date lastRefresh = new Date(jsonObject.getLong("last_refresh"));
        AccessTokenSource source = AccessTokenSource.valueOf(jsonObject.getString("source"));
        String applicationId = jsonObject.getString("application_id");
        String userId = jsonObject.getString("user_id");
        // A missing data_access_expiration_time gives Date(0), the epoch, and a missing
        // graph_domain gives null.
        return new AccessToken(token, applicationId, userId, AppInfoProvider.toStringList(permissions), AppInfoProvider.toStringList(declinedPermissions), expiredPermissions == null ? new ArrayList() : AppInfoProvider.toStringList(expiredPermissions), source, expiresAt, lastRefresh, new Date(jsonObject.optLong("data_access_expiration_time", 0L)), jsonObject.optString("graph_domain", null));
    }

    public static AccessToken getCurrentAccessToken() {
        return AccessTokenManager.INSTANCE.getTokenCache().currentToken;
    }

    public static String callerTrace() {
        // Element 0 is this method, so index 1 is its caller; a result looks like .(Main.java:42)
        // run().
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ") " + stackTraceElement.getMethodName() + "()";
    }

    public static String callerFileTrace() {
        // Same caller lookup as callerTrace, but without the method name, for example
        // .(Main.java:42).
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }

    public static String getResourceName(Context context, int resourceId) {
        try {
            // -1 means no resource and gives UNKNOWN. A failed lookup returns the helper's text
            // built from "?" and the id instead of throwing.
            if (resourceId != -1) {
                return context.getResources().getResourceEntryName(resourceId);
            }
            return "UNKNOWN";
        } catch (Exception e) {
            return org.bouncycastle.jcajce.provider.digest.a_2.t("?", resourceId);
        }
    }

    public static String getViewResourceName(View view) {
        try {
            // Any failure, including a view id with no resource entry, gives UNKNOWN.
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getLayoutResourceName(MotionLayout motionLayout, int resourceId) {
        // Unlike getResourceName, -1 gives UNDEFINED and lookup errors are not caught.
        if (resourceId == -1) {
            return "UNDEFINED";
        }
        return motionLayout.getContext().getResources().getResourceEntryName(resourceId);
    }

    public static boolean isAccessTokenValid() {
        AccessToken currentToken = AccessTokenManager.INSTANCE.getTokenCache().currentToken;
        // Valid only when a token exists and the current time is not after expiresAt, so a token
        // at exactly its expiry instant still counts as valid.
        return (currentToken == null || new Date().after(currentToken.expiresAt)) ? false : true;
    }
}
