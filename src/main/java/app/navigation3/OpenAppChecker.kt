/*
 * Waits for readiness, fetches the open-app status once, and shows the mandatory update dialog
 * when the status says an update is required.
 */
package app.navigation3

import destinations.dialogRoute
import kotlinx.coroutines.flow.first
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs
import util.unwrapData

class OpenAppChecker(
    private val viewModel: OpenAppViewModel
) {
    suspend fun run(){
        // Wait until the app is ready before asking the backend.
        viewModel.readiness.flow().first { it }

        val resource = viewModel.openAppRepository.openApp()
        // Only the first unwrapped value is used, so any later emissions of the resource flow are
        // ignored.
        val openApp = unwrapData(resource.flow).first()

        if (openApp.updateRequired) {
            val args = MandatoryUpdateDialogArgs(openApp.updateDetails)
            viewModel.dialogController.show(dialogRoute(args))
        }
    }
}
