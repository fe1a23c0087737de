/*
 * Draws an icon tinted with the theme's primary colour and overlays a small white circle near its
 * top centre, with the Box drawing the later child above the icon.
 */
package app.invoice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors

object CardContentFunction {
  val content: @Composable () -> Unit = {
    Box {
      Icon(
        painter = painterResource(id = 2131231400),
        contentDescription = null,
        tint = LocalThemeColors.current.primary,
      )
      // Padding comes before clip and background, so the 19.5dp top gap stays transparent and only
      // the 14dp square is clipped into a white circle.
      Box(
        modifier = Modifier
          .padding(top = 19.5.dp)
          .clip(CircleShape)
          .background(Color.White)
          .size(14.dp)
          .align(Alignment.TopCenter),
      )
    }
  }
}
