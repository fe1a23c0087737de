/*
 * Support item with a required title, icon, iconTint and type. Unlike the call and email items, it
 * has no data field.
 */
package tormevan.rider.data.support

import support.SupportItem
import support.MessageType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChatSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: MessageType,
) : SupportItem
