/*
 * A DialogIcon variant carrying emoji text and a font size, which Moshi maps to snake_case JSON
 * keys along with a type tag.
 */
package tormevan.core.data

import tormevan.core.data.DialogIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * If the JSON has no type, it decodes as EMOJI. If it has no font_size, that becomes 40.
 */
@JsonClass(generateAdapter = true)
data class `DialogIcon$EmojiDialogIcon`(
    @Json(name = "type") override val type: String = "EMOJI",

    @Json(name = "text") val text: String,
    @Json(name = "font_size") val fontSize: Int = 40
) : DialogIcon {
    // Printed under its short nested name.
    override fun toString(): String = "EmojiDialogIcon(type=$type, text=$text, fontSize=$fontSize)"
}
