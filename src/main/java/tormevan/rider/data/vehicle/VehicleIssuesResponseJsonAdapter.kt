/*
 * Reads and writes VehicleIssuesResponse as a JSON object with issues and max_description_length.
 * fromJson records in a bit mask whether issues was present. If it was, fromJson calls the
 * constructor directly. If not, it calls the default-argument constructor by reflection so the
 * Kotlin default list applies, and caches that constructor in constructorRef.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleIssuesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleIssuesResponse>() {
    /**
     * The order of the keys fixes what selectName returns: 0 for issues, 1 for
     * max_description_length.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("issues", "max_description_length")

    /**
     * Resolved once per adapter. It parses the JSON array into a List<VehicleIssue>.
     */
    private val issuesAdapter: JsonAdapter<List<VehicleIssue>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VehicleIssue::class.java,
            ),
            emptySet(),
            "issues",
        )

    private val maxDescriptionLengthAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "maxDescriptionLength",
        )

    @Volatile
    private var constructorRef: Constructor<VehicleIssuesResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VehicleIssuesResponse)"

    override fun fromJson(reader: JsonReader): VehicleIssuesResponse {
        var issues: List<VehicleIssue>? = null
        var maxDescriptionLength: Int? = null
        // Bit 0 stands for issues, the only tracked parameter. All bits start set, and a set bit
        // means the default-argument constructor uses the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    issues =
                        issuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "issues",
                            "issues",
                            reader,
                        )
                    // Clears bit 0, turning -1 into 0xfffffffe, and only after a non-null read.
                    // That is why issues!! in the direct call cannot throw.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // maxDescriptionLength has no mask bit because it has no default. A null value
                // throws here, and an absent key throws after the loop.
                1 ->
                    maxDescriptionLength =
                        maxDescriptionLengthAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "maxDescriptionLength",
                                "max_description_length",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"issues":[],"max_description_length":200} leaves mask0 at 0xfffffffe and takes
        // the direct call. {"max_description_length":200} leaves it at -1 and goes to reflection.
        return if (mask0 == 0xfffffffe.toInt()) {
            VehicleIssuesResponse(
                issues = issues!!,
                maxDescriptionLength = maxDescriptionLength
                    ?: throw Util.missingProperty(
                        "maxDescriptionLength",
                        "max_description_length",
                        reader,
                    ),
            )
        } else {
            // The types must match VehicleIssuesResponse's parameters in order, followed by the
            // Int mask and the marker. A changed constructor without the same change here makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<VehicleIssuesResponse> =
                this.constructorRef ?: VehicleIssuesResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // issues is null here, but its set bit makes the constructor substitute emptyList().
            localConstructor.newInstance(
                issues,
                maxDescriptionLength ?: throw Util.missingProperty(
                    "maxDescriptionLength",
                    "max_description_length",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: VehicleIssuesResponse?,
    ) {
        // A null response throws instead of writing JSON null. Wrap the adapter with nullSafe()
        // for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("issues")
        issuesAdapter.toJson(writer, value.issues)
        writer.name("max_description_length")
        maxDescriptionLengthAdapter.toJson(writer, value.maxDescriptionLength)
        writer.endObject()
    }
}
