package tormevan.app.ui.screens.reportdamagephoto

import Xb.JsonClass

/**
 * Arguments for the report damage photo screen.
 *
 * @property clearImageFolder Whether to clear the image folder
 */
@JsonClass(generateAdapter = true)
data class ReportDraveTorArgs(
    val clearImageFolder: Boolean,
)
