/*
 * Reads and writes EndRide as a JSON object of total_paid, payment_info and active_ride_id.
 * fromJson stores each recognised key in a local, skips the rest, and builds EndRide after
 * endObject. Only active_ride_id is required, so its absence or a JSON null throws, while the two
 * strings may be missing or null. toJson writes all three keys in this order.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * @see EndRide
 */
class EndRideJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EndRide>() {
    private val options: Options = Options.of("total_paid",
        "payment_info", "active_ride_id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "totalPaid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "rideId")

    override fun toString(): String = a_2.s(29, "GeneratedJsonAdapter(EndRide)")

    override fun fromJson(reader: JsonReader): EndRide {
        var totalPaid: String? = null
        var paymentInfo: String? = null
        var rideId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nothing is checked here, so an absent key and a JSON null both leave null.
                0 -> totalPaid = stringAdapter.fromJson(reader)
                1 -> paymentInfo = stringAdapter.fromJson(reader)
                2 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId",
                        "active_ride_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EndRide(
            totalPaid = totalPaid,
            paymentInfo = paymentInfo,
            rideId = rideId ?: throw Util.missingProperty("rideId", "active_ride_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EndRide?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_paid")
        // For a null totalPaid the nullable string adapter writes a JSON null, which the writer
        // may drop together with its key when serializeNulls is off.
        stringAdapter.toJson(writer, value.totalPaid)
        writer.name("payment_info")
        stringAdapter.toJson(writer, value.paymentInfo)
        writer.name("active_ride_id")
        intAdapter.toJson(writer, value.rideId)
        writer.endObject()
    }
}
