/*
 * Tracks one runtime permission. granted, rationale and requested live in Compose state objects,
 * seeded at construction from ContextCompat and ActivityCompat. launchRequest needs launcher to be
 * assigned first, and onRequestResult refreshes all three values when it is given an answer.
 */
package permission;

import L0.P_2;
import L0.r_2;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class NavigationController {
    public final String permission;
    public final Context context;
    public final Activity activity;
    public final MutableState granted;
    public final MutableState rationaleShown;
    public final MutableState requested;
    /**
     * Not set here; the caller must assign it before any request, or launchRequest throws.
     */
    public ActivityResultLauncher launcher;

    public NavigationController(String permission, Context context, Activity activity) {
        this.permission = permission;
        this.context = context;
        this.activity = activity;

        // Read once at construction; later changes are seen only through onRequestResult.
        Boolean initiallyGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

        P_2 composable = P_2.e;
        granted = r_2.R(initiallyGranted, composable);
        rationaleShown = r_2.R(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission), composable);
        // False until onRequestResult runs for the first time.
        requested = r_2.R(false, composable);
    }

    public boolean isGranted() {
        return (Boolean)granted.getValue();
    }

    public boolean shouldShowRationale() {
        return (Boolean)rationaleShown.getValue();
    }

    public void launchRequest() {
        ActivityResultLauncher launcher = this.launcher;
        Unit unit = null;
        if (launcher != null) {
            // Launches with the permission string and no launch options.
            launcher.launch(permission, null);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when no launcher was assigned.
        if (unit == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
    }
    /** {@link #launchRequest} under the name the home screen calls. */
    public void launchPermissionRequest() {
        launchRequest();
    }

    /**
     * Takes the answer to a request: granted, and whether the system would still show a rationale
     * (no rationale after a refusal means the rider chose "don't ask again").
     */
    public void onRequestResult(boolean isGranted) {
        granted.setValue(isGranted);
        requested.setValue(true);
        // Read again after the answer, because the system's rationale decision can change after a
        // refusal.
        rationaleShown.setValue(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
    }
}
