/*
 * Converts TaxiDriverInfoArgs to and from a JSON object with the keys rideId and driverName. It
 * uses the Int and String adapters taken from the Moshi instance passed in. fromJson reads the
 * object's keys in any order into nullable local slots and builds the value only when both are
 * filled. toJson writes both keys in a fixed order.
 */
package tormevan.app.ui.screens.taxidriverinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

@Suppress("ktlint:standard:max-line-length")
class TaxiDriverInfoArgsJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiDriverInfoArgs>() {
    /**
     * The position of each name is the index that selectName returns, so it must match the 0 and 1
     * branches in fromJson.
     */
    private val options: Options = Options.of("rideId", "driverName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rideId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "driverName")

    override fun fromJson(reader: JsonReader): TaxiDriverInfoArgs {
        var rideId: Int? = null
        var driverName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. A repeated key simply overwrites the
                // earlier value.
                0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId", reader)
                1 -> driverName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("driverName", "driverName", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // An absent key throws here, after the whole object has been consumed; for example
        // {"rideId":5} fails on driverName.
        return TaxiDriverInfoArgs(
            rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
            driverName = driverName ?: throw Util.missingProperty("driverName", "driverName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxiDriverInfoArgs?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rideId")
        intAdapter.toJson(writer, value.rideId)
        writer.name("driverName")
        stringAdapter.toJson(writer, value.driverName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TaxiDriverInfoArgs)"
}
