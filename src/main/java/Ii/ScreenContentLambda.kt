/*
 * Supplies the placeholder content that RentVehicleListLambda fades in while its models are null,
 * filling the full width at a fixed height of 200 dp.
 */
package Ii

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ride.ui.PlaceholderContent

/** Full-width placeholder of fixed height. */
val ScreenContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().height(200.dp)) {
        PlaceholderContent()
    }
}
