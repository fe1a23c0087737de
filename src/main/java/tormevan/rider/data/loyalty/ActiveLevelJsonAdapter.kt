/*
 * Converts between JSON and ActiveLevel with Moshi's streaming reader and writer. fromJson reads
 * the object's keys in one pass, stores each value in a local and clears a mask bit for every
 * optional key it sees. The mask then picks the plain constructor when all seven optional keys
 * appeared, or else a reflective defaults constructor. toJson writes all eight keys in a fixed
 * order. The delegate adapters and the cached constructor are shared by every call on one
 * instance.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveLevelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveLevel>() {
    /**
     * The indices that selectName returns follow this order, so the order must match the when
     * branches in fromJson: 0 is level_id and 7 is level_finished_message.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "level_id",
            "progress",
            "progress_info",
            "ends",
            "valid_till",
            "usage",
            "join_id",
            "level_finished_message",
        )

    /**
     * This adapter is typed non-null, yet fromJson still checks its result for null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "levelId",
        )

    /**
     * The boxed Float type lets progress hold null, while intAdapter uses the primitive int.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "progress",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "progressInfo",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "joinId",
        )

    @Volatile
    private var constructorRef: Constructor<ActiveLevel>? = null

    override fun fromJson(reader: JsonReader): ActiveLevel {
        reader.beginObject()

        // Each cleared bit marks an optional property that was present in the JSON
        var mask = -1
        // Optional locals start at their default of null, so only the mask tells an absent key
        // from an explicit JSON null.
        var levelId: Int? = null
        var progress: Float? = null
        var progressInfo: String? = null
        var ends: String? = null
        var validTill: String? = null
        var usage: String? = null
        var joinId: Int? = null
        var levelFinishedMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val raw = intAdapter.fromJson(reader)
                    levelId = raw
                    // An explicit null for level_id fails at once, while a null for an optional
                    // key is kept.
                    if (raw == null) {
                        throw Util.unexpectedNull("levelId", "level_id", reader)
                    }
                }
                1 -> {
                    progress = floatAdapter.fromJson(reader)
                    // The optional key at index n clears bit n, whose value is 2 to the n. Bit 0
                    // belongs to level_id and is never cleared.
                    mask = mask and 2.inv()
                }
                2 -> {
                    progressInfo = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    ends = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    validTill = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    usage = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    joinId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    levelFinishedMessage = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }

        reader.endObject()
        // All optional properties were present, so the primary constructor can be used
        if (mask == -255) {
            // Clearing bits 1 through 7 of -1 leaves -255, so this path needs no defaults, but
            // level_id must still have been seen.
            if (levelId == null) {
                throw Util.missingProperty("levelId", "level_id", reader)
            }
            return ActiveLevel(
                levelId = levelId,
                progress = progress,
                progressInfo = progressInfo,
                ends = ends,
                validTill = validTill,
                usage = usage,
                joinId = joinId,
                levelFinishedMessage = levelFinishedMessage,
            )
        }

        // Example: if only progress and usage are missing, bits 1 and 5 stay set and the mask is
        // -255 + 2 + 32 = -221, which tells the constructor to default those two parameters.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types must match the synthetic defaults constructor Kotlin emits,
            // which takes the eight properties, then an int mask and a marker.
            localConstructor =
                ActiveLevel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Float::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            this.constructorRef = localConstructor
        }

        // This check comes after the lookup, so a missing level_id still caches the constructor
        // before throwing.
        if (levelId == null) {
            throw Util.missingProperty("levelId", "level_id", reader)
        }

        return localConstructor.newInstance(
            levelId,
            progress,
            progressInfo,
            ends,
            validTill,
            usage,
            joinId,
            levelFinishedMessage,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActiveLevel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties get their key written too, and the writer's serializeNulls setting
        // decides whether they appear in the output.
        writer.beginObject()
        writer.name("level_id")
        intAdapter.toJson(writer, value.levelId)
        writer.name("progress")
        floatAdapter.toJson(writer, value.progress)
        writer.name("progress_info")
        stringAdapter.toJson(writer, value.progressInfo)
        writer.name("ends")
        stringAdapter.toJson(writer, value.ends)
        writer.name("valid_till")
        stringAdapter.toJson(writer, value.validTill)
        writer.name("usage")
        stringAdapter.toJson(writer, value.usage)
        writer.name("join_id")
        nullableIntAdapter.toJson(writer, value.joinId)
        writer.name("level_finished_message")
        stringAdapter.toJson(writer, value.levelFinishedMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActiveLevel)"
}
