/*
 * Reading cares only about clearImageFolder: other keys are skipped, a JSON null for it fails at
 * once, and its absence fails once the object is closed. toJson writes the flag back as the
 * object's only key and refuses a null value instead of writing JSON null.
 */
package tormevan.app.ui.screens.reportdamagephoto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import Zb.Util

import com.squareup.moshi.JsonReader.Options

/**
 * Converts ReportDraveTorArgs to and from a JSON object holding only clearImageFolder.
 */
public class ReportDraveTorArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDraveTorArgs>() {
    private val options: Options = Options.of("clearImageFolder")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "clearImageFolder")

    override fun toString(): String = "GeneratedJsonAdapter(ReportDraveTorArgs)"

    public override fun fromJson(reader: JsonReader): ReportDraveTorArgs {
        var clearImageFolder: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears twice, the later boolean replaces the earlier one, since each
                // match overwrites the local.
                0 -> clearImageFolder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clearImageFolder", "clearImageFolder", reader)
                else -> {

                }
            }
        }
        reader.endObject()
        return ReportDraveTorArgs(
            clearImageFolder = clearImageFolder ?: throw Util.missingProperty("clearImageFolder", "clearImageFolder", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: ReportDraveTorArgs?): Unit {
        // A null value is rejected; callers needing nullable output wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clearImageFolder")
        booleanAdapter.toJson(writer, value.clearImageFolder)
        writer.endObject()
    }
}
