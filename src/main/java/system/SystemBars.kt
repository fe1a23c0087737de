package system

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.camera.compose.SystemBarColor
import app.camera.compose.SystemBarsEffect

/** Paints the status and navigation bars [color], with dark icons when [darkIcons]. */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) = SystemBarColor(color, darkIcons)

/** While the screen shows, it draws behind the system bars (it pads its content by their insets). */
@Composable
fun EdgeToEdge() = SystemBarsEffect()
