package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/** The rider's location permission as the home map asks for it. */
interface LocationPermissionState {
    fun hasPermission(): Boolean

    /** Asks for fine and coarse location through [launcher] (the map's RequestMultiplePermissions). */
    fun request(context: Context, launcher: ActivityResultLauncher<Array<String>>) {
        launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /** The permission as the system holds it for [context]. */
    class OfContext(private val context: Context) : LocationPermissionState {
        override fun hasPermission(): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }
}
