package tormevan.app.ui.screens.reportdamagephoto

import com.squareup.moshi.JsonClass

/**
 * Arguments for the report damage photo screen.
 *
 * @property clearImageFolder Whether to clear the image folder
 */
@JsonClass(generateAdapter = true)
data class ReportDraveTorArgs(
    val clearImageFolder: Boolean,
)
