package savecard

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand

/**
 * The alert telling the rider a card is saved with the payment (camera hub's
 * DialogScreensKt.SaveCardAlert): its texts come from [stringsSource]; leaving it or its button
 * closes it (the dialog on top of the back stack).
 */
class SaveCardAlertViewModel(
    @JvmField val stringsSource: LocalizationManager,
    @JvmField val navigationChannel: NavigationChannel,
) : ViewModel() {
    fun onDismissRequest() {
        navigationChannel.navigate(object : NavigationCommand {
            override fun execute(navController: NavController) {
                navController.popBackStack()
            }
        })
    }
}
