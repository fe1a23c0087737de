/*
 * Copies one settings field into a view state, choosing the state type by a fixed integer code.
 */
package app.profile

import ui.ScanIdViewState
import tormevan.rider.data.app.RiderSettings

class ProfileSettingsLambda(
    private val settings: RiderSettings,
    private val kind: Int
) : (Any) -> Any {

    override fun invoke(it: Any): Any =
        when (kind) {
            // Kind 0 expects a ProfileViewState and any other kind a ScanIdViewState; a mismatched
            // input throws ClassCastException from the cast.
            0 -> (it as ProfileViewState).copy(marketingEmailsCheckboxEnabled = settings.marketingEmailsCheckboxEnabled)
            else -> (it as ScanIdViewState).copy(documentUploadCount = settings.documentUploadCount)
        }
}
