/*
 * PlayServicesStatusChecker works out once whether Play Services is usable and keeps the answer in
 * a static field shared by every instance, so later calls return the cached value without asking
 * again. A status of 0 from the availability checker maps to 4. Otherwise the result is 2 when a
 * resolution intent exists or the fallback module's local version is 0, and 3 when neither holds.
 */
package app.signin;

import api.ApiClient;
import api.ApiDescriptor;
import api.ApiOptions;
import api.ApiSettings;

import android.content.Context;

import modules.ModuleLoader;

import playservices.AvailabilityChecker;
import playservices.PlayServicesAvailability;

public final class PlayServicesStatusChecker extends ApiClient {

    // 1 means the status has not been resolved yet
    public static int cachedStatus = 1;

    public PlayServicesStatusChecker(Context context, ApiDescriptor api, ApiOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }

    /**
     * Only the value 1 triggers a check; once 2, 3 or 4 is stored, every instance returns it
     * directly.
     */
    public synchronized int resolveAvailability() {
        int result = cachedStatus;
        if (result == 1) {
            Context ctx = this.context;
            AvailabilityChecker googleApiAvailability = PlayServicesAvailability.instance;
            int status = googleApiAvailability.checkAvailability(ctx, 12451000);
            if (status == 0) {
                cachedStatus = 4;
                result = 4;
            } else {
                // Both conditions are evaluated against the same context; the module lookup runs
                // only when no resolution intent was returned.
                boolean missing = googleApiAvailability.getErrorResolutionIntent(null, status, ctx) != null
                        || ModuleLoader.getLocalVersion(ctx, "com.google.android.gms.auth.api.fallback") == 0;
                cachedStatus = missing ? 2 : 3;
                result = cachedStatus;
            }
        }
        return result;
    }
}
