package permission;

import L0.P_2;
import L0.e0_2;
import L0.r_2;

import Uf.w_2;

import android.app.Activity;
import android.content.Context;

import app.ui2.T4_2;

import d2.h_2;

import h.d_2;

/**
 * Holds observable permission state. Granted and rationale start from the current system answers;
 * requested starts false.
 */
public final class NavigationController {
    public final String permission;
    public final Context context;
    public final Activity activity;
    public final e0_2 granted;
    public final e0_2 rationaleShown;
    public final e0_2 requested;
    public d_2 launcher;

    public NavigationController(String permission, Context context, Activity activity) {
        this.permission = permission;
        this.context = context;
        this.activity = activity;

        Boolean initiallyGranted = T4_2.a(context, permission);

        P_2 composable = P_2.e;
        granted = r_2.R(initiallyGranted, composable);
        rationaleShown = r_2.R(h_2.k(activity, permission), composable);
        requested = r_2.R(false, composable);
    }

    public boolean isGranted() {
        return (Boolean)granted.getValue();
    }

    public boolean shouldShowRationale() {
        return (Boolean)rationaleShown.getValue();
    }

    /**
     * launcher must be assigned before this call. Otherwise IllegalStateException is thrown and no
     * request is made.
     */
    public void launchRequest() {
        d_2 launcher = this.launcher;
        w_2 unit = null;
        if (launcher != null) {
            launcher.a(permission, null);
            unit = w_2.a;
        }
        if (unit == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
    }
}
