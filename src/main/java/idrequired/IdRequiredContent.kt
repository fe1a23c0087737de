package idrequired

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry

/** Dialog asking for an identity document (idVerificationRequiredRoute). */
object IdRequiredContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        // the first commit's route content of this dialog (DefaultStates.screenLambda shows AlertDocumentRequired)
        (app.idverification.DefaultStates.screenLambda as androidx.compose.runtime.internal.ComposableLambda).invoke(it, currentComposer, 0)
    }
}
