/*
 * Reads an optional string member from a JSONObject.
 */
package app.camera.compose;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static String optString(String str, JSONObject jSONObject) throws JSONException {
        // has guards getString, so a missing key yields null instead of a JSONException.
        if (jSONObject.has(str)) {
            return jSONObject.getString(str);
        }
        return null;
    }
}
