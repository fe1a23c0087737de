/*
 * Converts WelnoTiaArgs to and from a JSON object with Moshi, using one delegate adapter per value
 * type, each looked up once at construction. fromJson collects each recognised key into a local
 * and then builds the data class, so only rideId and controlFlow must be present. When their keys
 * are absent, totalPaid, paymentInfo and vehicleId stay null and damageReportingEnabled stays
 * false, matching the constructor defaults. toJson writes all six keys in a fixed order that
 * fromJson can read back.
 */
package tormevan.app.ui.screens.welnotia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WelnoTiaArgsJsonAdapter(moshi: Moshi) : JsonAdapter<WelnoTiaArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalPaid",
        "paymentInfo",
        "rideId",
        "controlFlow",
        "vehicleId",
        "damageReportingEnabled"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalPaid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rideId")
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")
    /**
     * javaObjectType asks for the boxed Integer type used for the nullable vehicleId, unlike the
     * plain Int::class.java used for rideId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "damageReportingEnabled")

    override fun fromJson(reader: JsonReader): WelnoTiaArgs {
        var totalPaid: String? = null
        var paymentInfo: String? = null
        var rideId: Int? = null
        var controlFlow: String? = null
        var vehicleId: Int? = null
        // Seeded with false rather than null because the property has a default; for
        // {"rideId":7,"controlFlow":"x"} the result has vehicleId null and damageReportingEnabled
        // false.
        var damageReportingEnabled = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalPaid = stringAdapter.fromJson(reader)
                1 -> paymentInfo = stringAdapter.fromJson(reader)
                2 -> rideId = intAdapter.fromJson(reader) ?: throw unexpectedNull("rideId", "rideId", reader)
                3 -> controlFlow = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("controlFlow", "controlFlow", reader)
                4 -> vehicleId = nullableIntAdapter.fromJson(reader)
                // The key may be left out, but an explicit JSON null for it is rejected rather
                // than treated as false.
                5 -> damageReportingEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("damageReportingEnabled", "damageReportingEnabled", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required properties are checked here; the nullable ones are passed through
        // as read.
        return WelnoTiaArgs(
            totalPaid = totalPaid,
            paymentInfo = paymentInfo,
            rideId = rideId ?: throw missingProperty("rideId", "rideId", reader),
            controlFlow = controlFlow ?: throw missingProperty("controlFlow", "controlFlow", reader),
            vehicleId = vehicleId,
            damageReportingEnabled = damageReportingEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value_: WelnoTiaArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable properties are handed to their adapters even when null; whether a null is
        // written or its key dropped depends on the writer's serializeNulls setting.
        writer.name("totalPaid")
        stringAdapter.toJson(writer, value_.totalPaid)
        writer.name("paymentInfo")
        stringAdapter.toJson(writer, value_.paymentInfo)
        writer.name("rideId")
        intAdapter.toJson(writer, value_.rideId)
        writer.name("controlFlow")
        nonNullStringAdapter.toJson(writer, value_.controlFlow)
        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, value_.vehicleId)
        writer.name("damageReportingEnabled")
        booleanAdapter.toJson(writer, value_.damageReportingEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WelnoTiaArgs)"
    }
}
