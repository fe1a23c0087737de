/*
 * Turns AvailableCarsResponseError into and out of a JSON object. fromJson records in mask which
 * of the three keys were present. If all were seen, it builds the object with the primary
 * constructor. If any was missing, it uses Kotlin's synthetic default-argument constructor, looked
 * up once and cached in constructorRef. Every property accepts JSON null, so fromJson rejects no
 * top-level value for being null. toJson writes the three keys in declaration order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import tormevan.rider.data.user.Fleet

class AvailableCarsResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableCarsResponseError>() {
    /**
     * Positions 0, 1 and 2 here are the indexes that selectName returns to the when branches in
     * fromJson.
     */
    private val options: Options = Options.of("rental_fleets", "message_title", "message")

    /**
     * Built from a parameterized List<Fleet> type, so Moshi resolves an element adapter for Fleet
     * that parses each list item.
     */
    private val nullableListOfFleetAdapter: JsonAdapter<List<Fleet>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(), "rentalFleets")

    /**
     * Shared by message_title and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "messageTitle")

    @Volatile
    private var constructorRef: Constructor<AvailableCarsResponseError>? = null

    override fun fromJson(reader: JsonReader): AvailableCarsResponseError {
        var rentalFleets: List<Fleet>? = null
        var messageTitle: String? = null
        var message: String? = null
        // Bits still set mark properties that fall back to their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Bit 0 is cleared even when the value is JSON null, so an explicit null and
                    // the null default produce the same object.
                    rentalFleets = nullableListOfFleetAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    messageTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body with only message clears bit 2 of -1, leaving -5. The reflective path
        // then supplies null defaults for the other two properties.
        return if (mask == -8) {
            AvailableCarsResponseError(rentalFleets, messageTitle, message)
        } else {
            val localConstructor = constructorRef ?: AvailableCarsResponseError::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot of the synthetic
            // constructor.
            localConstructor.newInstance(rentalFleets, messageTitle, message, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvailableCarsResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rental_fleets")
        nullableListOfFleetAdapter.toJson(writer, value_.rentalFleets)
        writer.name("message_title")
        nullableStringAdapter.toJson(writer, value_.messageTitle)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 48 = 21 + 26 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("AvailableCarsResponseError")
        append(')')
    }
}
