@file:JvmName("PermissionStates")

package permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import permission.NavigationController

/**
 * The state of a runtime [permission] for a screen (permission.NavigationController), with its
 * request launcher. After each answer: a grant calls [onGranted] (the screens clear their "never ask
 * again" mark there), a refusal for which the system shows no rationale any more calls
 * [onPermanentlyDenied] (the mark is set: the rider must go to the settings), and [onResult] gets
 * the answer.
 */
@Composable
fun rememberPermission(
    permission: String,
    onPermanentlyDenied: () -> Unit,
    onGranted: () -> Unit,
    onResult: (Boolean) -> Unit,
): NavigationController {
    val context = LocalContext.current
    val controller = remember(permission, context) { NavigationController(permission, context, context.findActivity()) }
    val denied by rememberUpdatedState(onPermanentlyDenied)
    val granted by rememberUpdatedState(onGranted)
    val result by rememberUpdatedState(onResult)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        controller.onRequestResult(isGranted)
        if (isGranted) {
            granted()
        } else if (!controller.shouldShowRationale()) {
            denied()
        }
        result(isGranted)
    }
    DisposableEffect(controller, launcher) {
        controller.launcher = launcher
        onDispose { controller.launcher = null }
    }
    return controller
}

/** [rememberPermission] under the home screen's names ([dontShowAgainText] gets each answer). */
@Composable
fun rememberAppPermissionState(
    permission: String,
    onPermanentlyDenied: () -> Unit,
    onNeverShowClicked: () -> Unit,
    dontShowAgainText: (Boolean) -> Unit = {},
): NavigationController = rememberPermission(permission, onPermanentlyDenied, onNeverShowClicked, dontShowAgainText)

private fun Context.findActivity(): Activity {
    var context: Context = this
    while (context !is Activity) {
        context = (context as? ContextWrapper)?.baseContext ?: throw IllegalStateException("No activity for the permission request")
    }
    return context
}
