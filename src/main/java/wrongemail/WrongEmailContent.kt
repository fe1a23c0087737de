package wrongemail

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import navutils.MessageDialog

/**
 * Dialog of the profile screen when the e-mail address typed is not a valid address
 * (wrongEmailRoute); OK closes it and the rider corrects the address.
 */
object WrongEmailContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        MessageDialog(null, strings.getString("wrong.email.message"), strings.getString("alert.ok")) {
            navController.popBackStack("wrongEmailRoute", true)
        }
    }
}
