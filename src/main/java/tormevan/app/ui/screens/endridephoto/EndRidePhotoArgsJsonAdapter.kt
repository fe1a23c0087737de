/*
 * Converts EndRidePhotoArgs to and from a JSON object with four required keys. fromJson loops over
 * the object's names, maps each through the options table to a typed adapter, stores the decoded
 * value in a local, and skips unmatched keys. Only after the object is closed are missing keys
 * reported, one at a time in constructor order. toJson writes the four keys back in a fixed order
 * and throws on a null args object.
 */
package tormevan.app.ui.screens.endridephoto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import Zb.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class EndRidePhotoArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndRidePhotoArgs>() {

    /**
     * Positions 0 to 3 here must match the when branches in fromJson; adding a key means appending
     * a name and a branch together.
     */
    private val options: Options = Options.of(
        "controlFlow",
        "vehicleId",
        "endRidePhotoTexts",
        "damageReportingEnabled"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "controlFlow")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "vehicleId")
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

    override fun fromJson(reader: JsonReader): EndRidePhotoArgs {
        reader.beginObject()
        var controlFlow: String? = null
        // Boxed and nullable only so the final check can detect a vehicleId that never appeared in
        // the input.
        var vehicleId: Int? = null
        var endRidePhotoTexts: List<List<String>>? = null
        var damageReportingEnabled: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                1 -> vehicleId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                // A nested array such as [["front"],["back","side"]] becomes two inner lists; a
                // JSON null for the whole value throws here.
                2 -> endRidePhotoTexts = listOfListOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endRidePhotoTexts", "endRidePhotoTexts", reader)

                // A key repeated in the input overwrites the earlier value, so the last occurrence
                // wins.
                3 -> damageReportingEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("damageReportingEnabled", "damageReportingEnabled", reader)

                -1 -> {
                    // Without skipName the unmatched name would remain as the reader's next token
                    // and the following skipValue would consume the wrong item.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required keys are checked here, after the whole object is read; for example input
        // lacking damageReportingEnabled throws missingProperty naming that key.
        return EndRidePhotoArgs(
            controlFlow = controlFlow
                ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
            vehicleId = vehicleId
                ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            endRidePhotoTexts = endRidePhotoTexts
                ?: throw Util.missingProperty("endRidePhotoTexts", "endRidePhotoTexts", reader),
            damageReportingEnabled = damageReportingEnabled
                ?: throw Util.missingProperty("damageReportingEnabled", "damageReportingEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EndRidePhotoArgs?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("endRidePhotoTexts")
        listOfListOfStringAdapter.toJson(writer, value.endRidePhotoTexts)
        writer.name("damageReportingEnabled")
        booleanAdapter.toJson(writer, value.damageReportingEnabled)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(38, "GeneratedJsonAdapter(EndRidePhotoArgs)")
}
