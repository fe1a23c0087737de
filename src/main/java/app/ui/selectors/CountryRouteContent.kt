package app.ui.selectors

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationCommand

/** Opens the country chooser (chooseCountryRoute), once on top of the back stack. */
object CountryRouteContent : NavigationCommand {
    private val command = NavigateToCommand("chooseCountryRoute", navOptions { launchSingleTop = true }, null)

    override fun execute(navController: NavController) = command.execute(navController)

    override fun toString(): String = command.toString()
}
