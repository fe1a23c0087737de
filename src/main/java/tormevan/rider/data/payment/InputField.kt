package tormevan.rider.data.payment

import json.JsonClass
import json.JsonName

/**
 * Form input description; key and label are required, others fall back to their defaults.
 */
@JsonClass(generateAdapter = true)
data class InputField(
    @JsonName("key") val key: String,
    @JsonName("label") val label: String,
    @JsonName("value") val value:String = "",
    @JsonName("min_length") val minLength: Int? = null,
    @JsonName("max_length") val maxLength: Int? = null,
    @JsonName("required") val required: Boolean = false
)
