/*
 * Reads and writes DeleteCardResponse as a JSON object with a single optional "message" key.
 * fromJson records in bit 0 of mask0 whether the key appeared. If it did, the plain constructor
 * runs; if not, a cached reflective default-argument constructor lets message take its default.
 * toJson always writes the key.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsoninternal.Util
import java.lang.reflect.Constructor

class DeleteCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteCardResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "message",
    )

    // Cached synthetic constructor used when some fields were absent from the JSON
    @Volatile
    private var constructor: Constructor<DeleteCardResponse>? = null

    override fun fromJson(reader: JsonReader): DeleteCardResponse {
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted here and still clears bit 0, so it counts as
                    // present.
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means bit 0 was cleared; an empty object leaves mask0 at -1 and takes the
        // other branch.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            DeleteCardResponse(
                message = message,
            )
        } else {
            val localConstructor: Constructor<DeleteCardResponse> = this.constructor ?: DeleteCardResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ) .also { this.constructor = it }
            localConstructor.newInstance(
                message,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        // message may be null here and is passed to stringAdapter as it is.
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 40 is the exact length of "GeneratedJsonAdapter(DeleteCardResponse)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeleteCardResponse").append(')')
    }
}
