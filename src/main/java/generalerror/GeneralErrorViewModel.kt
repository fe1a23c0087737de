package generalerror

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand

/**
 * The dialog of an unexpected error (generalErrorRoute, camera hub's ErrorDialogKt.ErrorDialog):
 * its texts come from [stringsSource]; leaving it or its button closes it.
 */
class GeneralErrorViewModel(
    @JvmField val stringsSource: LocalizationManager,
    @JvmField val navigationChannel: NavigationChannel,
) : ViewModel() {
    fun onDismissRequest() {
        navigationChannel.navigate(PopBackStackUpToCommand("generalErrorRoute", inclusive = true))
    }
}
