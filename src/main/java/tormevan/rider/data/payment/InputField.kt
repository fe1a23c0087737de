/*
 * Describes one input field by key and label; when absent, value defaults to empty, both length
 * limits to null, and required to false.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class InputField(
    @Json(name = "key") val key: String,
    @Json(name = "label") val label: String,
    @Json(name = "value") val value:String = "",
    @Json(name = "min_length") val minLength: Int? = null,
    @Json(name = "max_length") val maxLength: Int? = null,
    @Json(name = "required") val required: Boolean = false
)
