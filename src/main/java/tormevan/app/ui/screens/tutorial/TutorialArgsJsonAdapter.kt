/*
 * Maps TutorialArgs to a JSON object with one key, controlFlow, using Moshi's String adapter for
 * the value. fromJson accepts the key in any position, ignores other keys, and requires
 * controlFlow to be present and non-null. toJson rejects a null value and otherwise writes the
 * key.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

@Suppress("ktlint:standard:max-line-length")
class TutorialArgsJsonAdapter(moshi: Moshi) : JsonAdapter<TutorialArgs>() {
    private val options: Options = Options.of("controlFlow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    override fun fromJson(reader: JsonReader): TutorialArgs {
        // Stays null until the key is read, which is how the return below tells a missing key from
        // a present one.
        var controlFlow: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return TutorialArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TutorialArgs?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed.
     */
    override fun toString() = "GeneratedJsonAdapter(TutorialArgs)"
}
