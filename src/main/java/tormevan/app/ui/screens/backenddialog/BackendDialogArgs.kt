/*
 * Holds the control flow string, message and button list for the backend dialog screen, serialised
 * as JSON with Moshi.
 */
package tormevan.app.ui.screens.backenddialog

import com.squareup.moshi.JsonClass
import tormevan.rider.data.DialogButton

@JsonClass(generateAdapter = true)
data class BackendDialogArgs(
    val controlFlow: String,
    val message: String,
    val buttons: List<DialogButton>
)
