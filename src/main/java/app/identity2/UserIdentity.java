/*
 * Immutable pair of a onesignalId and an externalId, readable through getters and written out as a
 * JSON object with those two keys.
 */
package app.identity2;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdentity {

    private final String onesignalId;
    private final String externalId;

    public UserIdentity(String onesignalId, String externalId) {
        this.onesignalId = onesignalId;
        this.externalId = externalId;
    }

    public final String getExternalId() {
        return externalId;
    }

    public final String getOnesignalId() {
        return onesignalId;
    }

    public final JSONObject toJSONObject() throws JSONException {

        // With org.json, putting a null value removes the key, so a null id is left out of the
        // output.
        return new JSONObject().put("onesignalId", onesignalId)
            .put("externalId", externalId);
    }
}
