package app.ride.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What a screen shows while its content loads: a 40 dp spinner. */
@Composable
fun Placeholder(modifier: Modifier) {
    CircularProgressIndicator(modifier.size(40.dp), strokeWidth = 2.dp)
}
