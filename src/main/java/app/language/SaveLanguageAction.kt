/*
 * After the user update responds, re-logs the user and refreshes localization for the chosen code,
 * then either navigates with a pop up to changeLanguageRoute or, if the refresh reports failure,
 * sets isSaving back to false. The response argument itself is not read.
 */
package app.language

import app.navigation3.PopBackStackUpToCommand
import tormevan.rider.data.user.UpdateUserResponse

class SaveLanguageAction(private val viewModel: FlowActionSource, private val languageCode: String) :
    suspend (UpdateUserResponse) -> Unit {
    override suspend operator fun invoke(response: UpdateUserResponse) {
        viewModel.userRepository.loginUser()
        val success = viewModel.localizationRepository.refreshLocalization(
            languageCode,
            null
        )
        if (success) {
            viewModel.navigator.navigate(
                PopBackStackUpToCommand("changeLanguageRoute", true)
            )
        } else {
            viewModel.isSaving.value = false
        }
    }
}
