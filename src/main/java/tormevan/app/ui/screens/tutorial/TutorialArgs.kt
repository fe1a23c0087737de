/*
 * Holds one required String, controlFlow, converted to JSON by Moshi.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialArgs(val controlFlow: String)
