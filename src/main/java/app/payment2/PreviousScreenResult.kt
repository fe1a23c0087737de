package app.payment2

import androidx.navigation.NavController
import app.navigation3.NavigationCommand

/**
 * Hands [result] under [key] to the screen below the current one (the one shown again when the
 * current screen closes), for results whose receiver is not known by route. Nothing happens when
 * the current screen is the only one.
 */
class PreviousScreenResult(private val key: String, private val result: Any?) : NavigationCommand {
    override fun execute(navController: NavController) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, result)
    }

    override fun toString(): String = "PreviousScreenResult(key=$key)"
}
