/*
 * Reads and writes JoinPrivateFleetResponseError as a JSON object whose only key,
 * "input_error_message", maps to inputError. The field is required: fromJson throws on an explicit
 * null while reading and on absence after the object closes. Any other keys are ignored. toJson
 * always writes that one key.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsoninternal.Util

class JoinPrivateFleetResponseErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinPrivateFleetResponseError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "input_error_message",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "inputError",
    )

    override fun fromJson(reader: JsonReader): JoinPrivateFleetResponseError {
        var inputError: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    inputError = stringAdapter.fromJson(reader)
                    if (inputError == null) {
                        throw Util.unexpectedNull(
                            "inputError",
                            "input_error_message",
                            reader,
                        )
                    }
                }

                -1 -> {
                    // Keys other than input_error_message, for which selectName gives -1, are
                    // skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // inputError stays null only when the key never appeared, since a null read from the JSON
        // has already thrown.
        return JoinPrivateFleetResponseError(
            inputError = inputError ?: throw Util.missingProperty("inputError", "input_error_message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: JoinPrivateFleetResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input_error_message")
        stringAdapter.toJson(writer, value_.inputError)
        writer.endObject()
    }

    /**
     * 51 is the exact length of "GeneratedJsonAdapter(JoinPrivateFleetResponseError)".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("JoinPrivateFleetResponseError").append(')')
    }
}
