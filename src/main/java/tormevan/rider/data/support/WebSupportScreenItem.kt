/*
 * A SupportItem with the same title, icon, icon tint and MessageType fields as the tutorial item,
 * plus a required WebTypeData payload under the JSON key data.
 */
package tormevan.rider.data.support

import support.SupportItem
import support.MessageType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSupportScreenItem(
        @Json(name = "title") override val title: String,
        @Json(name = "icon") override val icon: String,
        @Json(name = "iconTint") override val iconTint: String,
        @Json(name = "type") override val type: MessageType,
        @Json(name = "data") val data: WebTypeData) : SupportItem
