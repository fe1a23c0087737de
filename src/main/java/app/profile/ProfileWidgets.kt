/*
 * Provides composable icon slots for the profile's destructive rows. Each slot takes the row's
 * tint and draws a filled Material icon through one private helper.
 */
package app.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the profile's destructive rows, drawn in the row's colour. */
object ProfileIcons {
    val DeleteCard: @Composable (Color) -> Unit = { tint -> ProfileIcon(Icons.Filled.Delete, tint) }
    val Logout: @Composable (Color) -> Unit = { tint -> ProfileIcon(Icons.Filled.ExitToApp, tint) }
    val DeleteAccount: @Composable (Color) -> Unit = { tint -> ProfileIcon(Icons.Filled.Close, tint) }
}

/**
 * With no content description, accessibility services skip the icon, so screen readers announce
 * only the row's other content.
 */
@Composable
private fun ProfileIcon(icon: ImageVector, tint: Color) = Icon(icon, contentDescription = null, tint = tint)
