/*
 * A SupportItem with a title, icon, icon tint and MessageType, all required and each mapped to the
 * JSON key of the same name.
 */
package tormevan.rider.data.support

import support.SupportItem
import support.MessageType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialSupportScreenItem(
        @Json(name = "title") override val title: String,
        @Json(name = "icon") override val icon: String,
        @Json(name = "iconTint") override val iconTint: String,
        @Json(name = "type") override val type: MessageType
) : SupportItem
