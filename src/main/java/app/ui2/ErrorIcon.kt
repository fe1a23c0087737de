package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon in front of an error message. */
val ErrorIcon: ImageVector = Icons.Filled.Warning
