/*
 * Moshi-serialized value holding one Boolean flag that defaults to false.
 */
package tormevan.app.ui.screens.codeinput

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeInputArgs(
    val isFromScanButton: Boolean = false,
)
