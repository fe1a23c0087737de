package app.permissions

import androidx.compose.runtime.Composable
import permission.NavigationController
import permissions.rememberPermission

/** permissions.rememberPermission under the name the location screen imports. */
@Composable
fun rememberPermissionHandler(
    permission: String,
    onPermanentlyDenied: () -> Unit,
    onGranted: () -> Unit,
    onResult: (Boolean) -> Unit,
): NavigationController = rememberPermission(permission, onPermanentlyDenied, onGranted, onResult)
