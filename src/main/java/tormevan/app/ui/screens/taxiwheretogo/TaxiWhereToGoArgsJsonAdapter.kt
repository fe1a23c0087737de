/*
 * Reads and writes TaxiWhereToGoArgs as a JSON object holding the single key maxExtraWaypoints,
 * and hands the number itself to Moshi's Int adapter.
 */
package tormevan.app.ui.screens.taxiwheretogo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

@Suppress("ktlint:standard:max-line-length")
class TaxiWhereToGoArgsJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiWhereToGoArgs>() {
    private val options: Options = Options.of("maxExtraWaypoints")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxExtraWaypoints")

    override fun fromJson(reader: JsonReader): TaxiWhereToGoArgs {
        var maxExtraWaypoints: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, so
            // {"maxExtraWaypoints":2,"note":"x"} yields a value of 2.
            when (reader.selectName(options)) {
                // JSON null throws here; an absent key instead throws in the return below, once
                // the object is closed.
                0 -> maxExtraWaypoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxExtraWaypoints", "maxExtraWaypoints", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return TaxiWhereToGoArgs(
            maxExtraWaypoints = maxExtraWaypoints ?: throw Util.missingProperty("maxExtraWaypoints", "maxExtraWaypoints", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxiWhereToGoArgs?) {
        // A null value is rejected rather than written as JSON null; callers who want null output
        // must wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("maxExtraWaypoints")
        intAdapter.toJson(writer, value.maxExtraWaypoints)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TaxiWhereToGoArgs)"
}
