/*
 * Reads and writes EndRideArgs as a JSON object with five keys. fromJson matches each name against
 * the options table, decodes the value with one of four typed adapters built once from the Moshi
 * instance, and holds it in a nullable local. Unknown keys are skipped. After endObject every
 * field except title must have been seen, or a missing-property exception is thrown. toJson emits
 * all five keys in declaration order and refuses a null args object.
 */
package tormevan.app.ui.screens.endride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import Zb.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class EndRideArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndRideArgs>() {

    /**
     * selectName returns the position in this list, which branches 0 to 4 in fromJson rely on;
     * reordering it without renumbering the branches would store values in the wrong fields.
     */
    private val options: Options = Options.of(
        "controlFlow",
        "vehicleId",
        "title",
        "endRidePhotoTexts",
        "damageReportingEnabled"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "controlFlow")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "vehicleId")
    /**
     * Same String type as stringAdapter; only the declared nullability differs, so a JSON null for
     * title is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Built from a parameterized List<List<String>> type so Moshi decodes nested arrays such as
     * [["a","b"],["c"]] into inner string lists.
     */
    private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)
            ),
            emptySet(),
            "endRidePhotoTexts"
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "damageReportingEnabled")

    override fun fromJson(reader: JsonReader): EndRideArgs {
        reader.beginObject()
        var controlFlow: String? = null
        // Locals start null so an absent key can be told apart; vehicleId is boxed for that reason
        // although the adapter reads a primitive int.
        var vehicleId: Int? = null
        var title: String? = null
        var endRidePhotoTexts: List<List<String>>? = null
        var damageReportingEnabled: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                1 -> vehicleId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                // No null check: title stays null both when the key is absent and when it holds
                // JSON null.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> endRidePhotoTexts = listOfListOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endRidePhotoTexts", "endRidePhotoTexts", reader)

                4 -> damageReportingEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("damageReportingEnabled", "damageReportingEnabled", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped, e.g. an extra "note":{...} key is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return EndRideArgs(
            controlFlow = controlFlow
                ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
            vehicleId = vehicleId
                ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            title = title,
            endRidePhotoTexts = endRidePhotoTexts
                ?: throw Util.missingProperty("endRidePhotoTexts", "endRidePhotoTexts", reader),
            damageReportingEnabled = damageReportingEnabled
                ?: throw Util.missingProperty("damageReportingEnabled", "damageReportingEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EndRideArgs?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("title")
        // Title is passed even when null, leaving the nullable adapter and writer to decide what
        // is emitted.
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("endRidePhotoTexts")
        listOfListOfStringAdapter.toJson(writer, value.endRidePhotoTexts)
        writer.name("damageReportingEnabled")
        booleanAdapter.toJson(writer, value.damageReportingEnabled)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(33, "GeneratedJsonAdapter(EndRideArgs)")
}
