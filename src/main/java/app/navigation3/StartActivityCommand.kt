package app.navigation3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.navigation.NavController

/**
 * Starts the activity of the intent that [intentFactory] builds for the current context. When no
 * activity can handle it, [onError] gets the exception and the context; without [onError] the
 * exception is thrown on.
 */
class StartActivityCommand(
    val onError: ((Exception, Context) -> Any?)?,
    val intentFactory: (Context) -> Any?,
) : NavigationCommand {

    constructor(intentFactory: (Context) -> Any?) : this(null, intentFactory)

    override fun execute(navController: NavController) {
        val context = navController.context
        val intent = intentFactory(context) as Intent
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val handler = onError ?: throw e
            handler(e, context)
        }
    }
}
