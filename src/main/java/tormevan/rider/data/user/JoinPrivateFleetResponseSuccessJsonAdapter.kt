/*
 * Reads and writes JoinPrivateFleetResponseSuccess as a JSON object with a required "message" and
 * an optional "fleets" list of Fleet. Only fleets has a default, so only bit 1 of mask0 is
 * tracked. message is checked for null on read and for absence before either constructor call. If
 * fleets was present the plain constructor runs; otherwise a cached reflective default-argument
 * constructor supplies its default.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsoninternal.Util
import java.lang.reflect.Constructor

class JoinPrivateFleetResponseSuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinPrivateFleetResponseSuccess>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "fleets",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "message",
    )

    private val fleetListAdapter = moshi.adapter<List<Fleet>?>(
        Types.newParameterizedType(List::class.java, Fleet::class.java),
        emptySet(),
        "fleets",
    )

    // Cached synthetic constructor used when some fields were absent from the JSON
    @Volatile
    private var constructor: Constructor<JoinPrivateFleetResponseSuccess>? = null

    override fun fromJson(reader: JsonReader): JoinPrivateFleetResponseSuccess {
        var message: String? = null
        var fleets: List<Fleet>? = null
        // Bit 0 is never cleared because message has no default, so it stays set in every path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader,
                    )
                }

                1 -> {
                    // There is no null check here: an explicit null is stored and still clears bit
                    // 1, so it is treated as present.
                    fleets = fleetListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"message":"ok","fleets":[]}, mask0 is -1 ANDed with 0xFFFFFFFD, which is
        // 0xFFFFFFFD, so this branch runs. For {"message":"ok"}, mask0 stays -1 and the reflective
        // branch runs with bit 1 set.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            JoinPrivateFleetResponseSuccess(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                fleets = fleets,
            )
        } else {
            val localConstructor: Constructor<JoinPrivateFleetResponseSuccess> = this.constructor ?: JoinPrivateFleetResponseSuccess::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ) .also { this.constructor = it }
            // The missing-message check is repeated here because this branch skips the one above;
            // the trailing null fills the constructor's marker parameter.
            localConstructor.newInstance(
                message ?: throw Util.missingProperty("message", "message", reader),
                fleets,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JoinPrivateFleetResponseSuccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("fleets")
        fleetListAdapter.toJson(writer, value_.fleets)
        writer.endObject()
    }

    /**
     * 53 is the exact length of "GeneratedJsonAdapter(JoinPrivateFleetResponseSuccess)".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("JoinPrivateFleetResponseSuccess").append(')')
    }
}
