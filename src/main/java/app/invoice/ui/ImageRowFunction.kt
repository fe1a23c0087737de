/*
 * Layers a white glyph over a base icon tinted with the given colour; kind 0 selects one glyph and
 * any other kind selects the other, and MapContentFunction uses 0 for its start marker and 1 for
 * its end marker.
 */
package app.invoice.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

class ImageRowFunction(
  private val tint: Color,
  private val kind: Int,
) {
  val content: @Composable () -> Unit = {
    val id =
      when (kind) {
        0 -> 2131231403
        else -> 2131231401
      }
    Box {
      Icon(
        painter = painterResource(id = 2131231400),
        contentDescription = null,
        modifier = Modifier,
        tint = tint,
      )
      Icon(
        painter = painterResource(id = id),
        contentDescription = null,
        modifier = Modifier,
        tint = Color.White,
      )
    }
  }
}
