/*
 * Holds the required phone string that CallSupportScreenItem keeps under its data key.
 */
package tormevan.rider.data.support

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CallTypeData(
    @Json(name = "phone") val phone: String
)
