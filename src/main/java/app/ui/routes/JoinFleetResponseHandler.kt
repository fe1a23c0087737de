/*
 * Handles the outcome of the join request. On success it stores any returned fleets, then
 * navigates to a dialog showing the server message with an emoji icon. On an error it writes the
 * input error into the view model's saved access-code field and clears the loading flag. Any other
 * result is ignored.
 */
package app.ui.routes

import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation.navOptions
import app.rider.session.JoinPrivateFleetErrorResult
import dialogs.DialogFactory
import app.ui.fields.InputErrorField
import tormevan.core.data.`DialogIcon$EmojiDialogIcon` as EmojiDialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.user.JoinPrivateFleetResponseError
import tormevan.rider.data.user.JoinPrivateFleetResponseSuccess

class JoinFleetResponseHandler(
    private val owner: JoinFleetViewModel
) : suspend (JoinPrivateFleetErrorResult) -> Unit {

    override suspend fun invoke(result: JoinPrivateFleetErrorResult) {
        when (result) {
            is JoinPrivateFleetResponseSuccess -> {
                // When fleets is null nothing is stored, but the dialog is still shown. A
                // controlFlow of exactly "SHARING" selects updateFleets, and any other value
                // selects updateDocuments.
                result.fleets?.let { fleets ->
                    if (owner.args.controlFlow == "SHARING") {
                        owner.repository.updateFleets(fleets)
                    } else {
                        owner.repository.updateDocuments(fleets)
                    }
                }

                owner.navigator.navigate(
                    DialogFactory.createDialog(
                        DialogArgs(
                            message = result.message,
                            icon = EmojiDialogIcon(text = "🎉")
                        ),
                        navOptions { JoinFleetRouteConfigurator(this) },
                        false,
                        4
                    )
                )
            }

            is JoinPrivateFleetResponseError -> {
                // The field is replaced inside a mutable snapshot, so the Compose state change is
                // applied as one unit and then picked up by the view model's snapshotFlow.
                Snapshot.withMutableSnapshot {
                    owner._accessCodeField = InputErrorField.withError(
                        owner._accessCodeField,
                        result.inputError
                    )
                }
                // Only the error branch clears isLoading here.
                owner.isLoading.value = false
            }

            else -> {
            }
        }
    }
}
