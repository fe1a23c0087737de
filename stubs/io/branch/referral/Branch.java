// Stand-in for the deep-link SDK (io.branch.sdk.android:library), whose link service can't be
// reached here: a session "resolves" the link that opened the app on the device itself, handing the
// listener the link's query parameters, with "+clicked_branch_link" telling whether a link opened
// the app and "~referring_link" the link itself. Nothing is sent anywhere.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    /** The app-wide instance (the app makes it at start, as getAutoInstance does). */
    public static volatile Branch instance;
    /** Log lines written before logging was switched on. */
    public static String pendingLogMessage = "";
    public static boolean deferInitForPluginRuntime;
    public static boolean deferredSessionInit;

    private final Context context;
    private final String key;
    private JSONObject latestParams = new JSONObject();

    private Branch(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /** A client for the app with its link key (read from the manifest by BranchUtil.readKey). */
    public static Branch create(Context context, String key) {
        return new Branch(context.getApplicationContext(), key);
    }

    /** The app-wide instance, made on first use. */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = create(context, BranchUtil.readKey(context));
            BranchUtil.onInstanceCreated(instance, context);
        }
        return instance;
    }

    /** The app's link key, or null when the manifest names none. */
    public String getKey() {
        return key;
    }

    public static Branch getInstance() {
        return instance;
    }

    /** A session for [activity]: set its listener and link, then init() (or reInit() for a new link). */
    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(getAutoInstance(activity));
    }

    /** The parameters of the link that opened the current session. */
    public JSONObject getLatestReferringParams() {
        return latestParams;
    }

    /** Told once a session is set up, with the opening link's parameters or an error. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private final Branch branch;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Branch branch) {
            this.branch = branch;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", data != null);
                if (data != null) {
                    params.put("~referring_link", data.toString());
                    if (data.isHierarchical()) {
                        for (String name : data.getQueryParameterNames()) {
                            params.put(name, data.getQueryParameter(name));
                        }
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            branch.latestParams = params;
            if (callback != null) {
                callback.onInitFinished(params, null);
            }
        }

        /** Sets the session up again for a link that arrived while the app was open. */
        public void reInit() {
            init();
        }
    }
}
