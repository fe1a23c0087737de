/*
 * Shows a one-button congratulations dialog titled with the given message, keeping the view
 * model's blockUi flag true from before a one-second wait until 300 ms after navigating.
 */
package app.loyalty

import dialogs.DialogFactory
import kotlinx.coroutines.delay
import tormevan.core.data.`DialogIcon$EmojiDialogIcon`
import tormevan.core.ui.screens.apierror.DialogArgs

internal suspend fun showCongratulations(viewModel: LoyaltyViewModel, message: String) {
    viewModel.blockUi.value = true

    delay(1000L)

    viewModel.navigator.navigate(
        DialogFactory.create(
            args = DialogArgs(
                title = message,
                buttonLocalizationKey = "loyalty.congratulations.dialog.thanks",
                icon = `DialogIcon$EmojiDialogIcon`(
                    text = "🎉"
                )
            )
        ))

    // Keeps input blocked briefly after the dialog opens.
    delay(300L)

    viewModel.blockUi.value = false
}
