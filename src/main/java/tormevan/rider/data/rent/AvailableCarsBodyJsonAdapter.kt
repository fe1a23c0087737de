/*
 * Reads and writes AvailableCarsBody as a JSON object through three delegate adapters, chosen by
 * whether each value may be null. fromJson collects each recognised key into a local nullable
 * variable. After the loop it checks that the three required properties were seen, then calls the
 * constructor directly. No bit mask or reflection is needed because no parameter has a default.
 * toJson writes all five keys in declaration order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class AvailableCarsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableCarsBody>() {
    /**
     * The position of each name here decides which when branch, 0 to 4, handles it in fromJson.
     */
    private val options: Options = Options.of("pick_up_location", "return_location", "pick_up_date", "return_date", "fleet_id")

    /**
     * Boxed Int adapter shared by both location properties, so a JSON null is stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pickupLocation")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pickupDate")

    /**
     * Primitive int adapter; fromJson turns any null it returns into an error.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "fleetId")

    override fun fromJson(reader: JsonReader): AvailableCarsBody {
        // Each local starts as null. After the loop, null means the key was absent or, for the
        // location ids only, explicitly null. A repeated key simply overwrites the earlier value.
        var pickupLocation: Int? = null
        var returnLocation: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var fleetId: Int? = null

        reader.apply {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> pickupLocation = nullableIntAdapter.fromJson(this)
                    1 -> returnLocation = nullableIntAdapter.fromJson(this)
                    // An explicit null for a required key fails at once with unexpectedNull. An
                    // absent key is caught after the loop by missingProperty.
                    2 -> pickupDate = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("pickupDate", "pick_up_date", this)
                    3 -> returnDate = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("returnDate", "return_date", this)
                    4 -> fleetId = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("fleetId", "fleet_id", this)
                    -1 -> { skipName(); skipValue() }
                }
            }
            endObject()
        }

        // These checks run after endObject, so the whole object has been consumed before a missing
        // property is reported.
        if (pickupDate == null) {
            throw Util.missingProperty("pickupDate", "pick_up_date", reader)
        }

        if (returnDate == null) {
            throw Util.missingProperty("returnDate", "return_date", reader)
        }

        if (fleetId == null) {
            throw Util.missingProperty("fleetId", "fleet_id", reader)
        }

        // The location ids are passed on as null when absent, since the constructor declares them
        // nullable without defaults.
        return AvailableCarsBody(
            pickupLocation = pickupLocation,
            returnLocation = returnLocation,
            pickupDate = pickupDate,
            returnDate = returnDate,
            fleetId = fleetId
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableCarsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null location ids go to the writer as null; whether those pairs appear in the output
        // depends on the writer's serializeNulls setting.
        writer.apply {
            beginObject()
            name("pick_up_location")
            nullableIntAdapter.toJson(this, value_.pickupLocation)
            name("return_location")
            nullableIntAdapter.toJson(this, value_.returnLocation)
            name("pick_up_date")
            stringAdapter.toJson(this, value_.pickupDate)
            name("return_date")
            stringAdapter.toJson(this, value_.returnDate)
            name("fleet_id")
            intAdapter.toJson(this, value_.fleetId)
            endObject()
        }
    }

    /**
     * 39 = 21 for the prefix + 17 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AvailableCarsBody").append(')')
    }
}
