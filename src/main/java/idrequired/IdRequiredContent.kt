package idrequired

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.ComposeRangeUtils

/** Dialog asking for an identity document (idVerificationRequiredRoute). */
object IdRequiredContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        ComposeRangeUtils.AlertDocumentRequired(null, currentComposer, 0)
    }
}
