/*
 * Holds a subtitle localization key, with a fixed default key when unspecified.
 */
package tormevan.app.ui.screens.locationmandatory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationMandatoryArgs(
    val subtitleLocalizationKey: String = "alert_use_current_location"
)
