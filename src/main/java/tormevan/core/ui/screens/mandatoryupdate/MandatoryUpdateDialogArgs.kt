/*
 * Carries one required string, updateLink, as a JSON value with a generated Moshi adapter.
 */
package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MandatoryUpdateDialogArgs(val updateLink: String)
