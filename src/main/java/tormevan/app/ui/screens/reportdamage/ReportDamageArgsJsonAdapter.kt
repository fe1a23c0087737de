/*
 * Converts ReportDamageArgs to and from a JSON object with a single vehicleId number. fromJson
 * walks the object's keys, keeps the last vehicleId seen, and builds the args only after the
 * object closes. toJson writes that one key back, so a round trip preserves the id.
 */
package tormevan.app.ui.screens.reportdamage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import Zb.Util

import com.squareup.moshi.JsonReader.Options

public class ReportDamageArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDamageArgs>() {
    private val options: Options = Options.of("vehicleId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "vehicleId")

    override fun toString(): String = "GeneratedJsonAdapter(ReportDamageArgs)"

    public override fun fromJson(reader: JsonReader): ReportDamageArgs {
        var vehicleId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for any other key. Such keys
            // are skipped along with their values, so extra fields in the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                    "vehicleId", reader)
                else -> {

                }
            }
        }
        reader.endObject()
        return ReportDamageArgs(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: ReportDamageArgs?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.endObject()
    }
}
