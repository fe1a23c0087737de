package idinprogress

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import navutils.MessageDialog

/**
 * Dialog telling the rider that the identity document sent is still being checked
 * (idVerificationInProgressRoute); OK closes it.
 */
object IdInProgressContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        MessageDialog(
            strings.getString("id.verification.in.progress.title"),
            strings.getString("id.verification.in.progress.message"),
            strings.getString("alert.ok"),
        ) {
            navController.popBackStack("idVerificationInProgressRoute", true)
        }
    }
}
