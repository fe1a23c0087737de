/*
 * Holds two composable lambdas: an animated-visibility slot that fills a white column with
 * PlaceholderRouteContent's placeholder, and an icon whose tint the caller supplies.
 */
package app.invoice.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ride.ui.PlaceholderRouteContent

object IconLayoutFunction {
  val columnInstance: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
      modifier = Modifier.background(Color.White).fillMaxSize(),
    ) {
      // Receives the current composer and 0 as explicit arguments.
      PlaceholderRouteContent.PlaceholderContent(currentComposer, 0)
    }
  }

  val iconInstance: @Composable (Color) -> Unit = { tint ->
    Icon(
      painter = painterResource(id = 2131231171),
      contentDescription = null,
      modifier = Modifier.padding(end = 14.dp),
      tint = tint,
    )
  }
}
