/*
 * A DialogIcon variant holding a url string plus a width and height that each default to 40,
 * mapped to JSON by a generated Moshi adapter.
 */
package tormevan.core.data

import tormevan.core.data.DialogIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * If the JSON has no type, it decodes as URL. url has no default, so JSON without it fails to
 * decode.
 */
@JsonClass(generateAdapter = true)
data class `DialogIcon$UrlDialogIcon`(
    @Json(name = "type") override val type: String = "URL",

    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int = 40,
    @Json(name = "height") val height: Int = 40
) : DialogIcon {
    // Printed under its short nested name.
    override fun toString(): String =
        "UrlDialogIcon(type=$type, url=$url, width=$width, height=$height)"
}
