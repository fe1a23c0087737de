/*
 * A DialogIcon variant holding a resource id plus a width and height that each default to 40,
 * mapped to JSON by a generated Moshi adapter.
 */
package tormevan.core.data

import tormevan.core.data.DialogIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * If the JSON has no type, it decodes as RES. res_id has no default, so JSON without it fails to
 * decode.
 */
@JsonClass(generateAdapter = true)
data class `DialogIcon$ResDialogIcon`(
    @Json(name = "type") override val type: String = "RES",

    @Json(name = "res_id") val resId: Int,
    @Json(name = "width") val width: Int = 40,
    @Json(name = "height") val height: Int = 40
) : DialogIcon {
    // Printed under its short nested name.
    override fun toString(): String =
        "ResDialogIcon(type=$type, resId=$resId, width=$width, height=$height)"
}
