/*
 * Wraps one current user identity and turns it into JSON by nesting that identity's own JSON
 * object under the key "current".
 */
package app.identity2;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdentityEnvelope {

    private final UserIdentity current;

    public IdentityEnvelope(UserIdentity current) {
        this.current = current;
    }

    public final UserIdentity getCurrent() {
        return current;
    }

    public final JSONObject toJSONObject() throws JSONException {

        return new JSONObject().put("current", current.toJSONObject());
    }
}
