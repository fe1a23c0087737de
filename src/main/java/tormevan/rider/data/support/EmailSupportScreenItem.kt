/*
 * Support item that carries a required EmailTypeData under the data key, in addition to the
 * required title, icon, iconTint and type.
 */
package tormevan.rider.data.support

import support.SupportItem
import support.MessageType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EmailSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: MessageType,
    @Json(name = "data") val data: EmailTypeData
) : SupportItem
