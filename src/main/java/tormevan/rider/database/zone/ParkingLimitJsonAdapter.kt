/*
 * Moshi adapter that reads and writes ParkingLimit as a JSON object with the keys vehicle_type and
 * spots. fromJson collects both fields in any order and skips other keys. It throws if either
 * field is null or missing. toJson writes both fields and rejects a null value.
 */
package tormevan.rider.database.zone

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

class ParkingLimitJsonAdapter(moshi: Moshi) : JsonAdapter<ParkingLimit?>() {
    @JvmField
    val options: Options = Options.of("vehicle_type", "spots")

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "vehicleType"
    )

    @JvmField
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.java, emptySet(), "spots"
    )

    override fun fromJson(reader: JsonReader): ParkingLimit {
        var vehicleType: String? = null
        var spots: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vehicleType = stringAdapter.fromJson(reader)
                    if (vehicleType == null) throw Util.unexpectedNull(
                        "vehicleType",
                        "vehicle_type",
                        reader
                    )
                }

                1 -> {
                    spots = intAdapter.fromJson(reader)
                    if (spots == null) throw Util.unexpectedNull("spots", "spots", reader)
                }

                -1 -> {
                    // selectName does not consume an unknown key, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis check throws for a key that never appeared and smart-casts its local to
        // non-null for the constructor call.
        vehicleType ?: throw Util.missingProperty("vehicleType", "vehicle_type", reader)
        spots ?: throw Util.missingProperty("spots", "spots", reader)
        return ParkingLimit(vehicleType = vehicleType, spots = spots)
    }

    override fun toJson(writer: JsonWriter, value: ParkingLimit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_type")
        stringAdapter.toJson(writer, value.vehicleType)
        writer.name("spots")
        intAdapter.toJson(writer, value.spots)
        writer.endObject()
    }

    /**
     * The capacity 34 matches the finished text: 21 characters for the prefix, 12 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("ParkingLimit")
        append(')')
    }
}
