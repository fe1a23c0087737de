/*
 * Holds two composable item bodies for a lazy list. One wraps the placeholder route content in a
 * Column that animates with its item; the other draws a single divider in a padded, centred,
 * full-width Column.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DividerColor
import app.ride.ui.PlaceholderRouteContent

object RideHistoryScreenLambda {
    val listScreen: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.animateItem()
        ) {
            // Receives the current composer and 0 as plain arguments rather than through
            // composable call syntax.
            PlaceholderRouteContent.PlaceholderContent(currentComposer, 0)
        }
    }

    val detailScreen: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This divider is the only child, so the centring and the 16dp padding apply to it
            // alone.
            Divider(color = DividerColor)
        }
    }
}
