/*
 * Reads and writes JoinLoyaltyLevelBody as a two-key JSON object. fromJson collects both values in
 * one pass and skips unknown keys. It builds the object only after the closing brace, so key order
 * in the input does not matter.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinLoyaltyLevelBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinLoyaltyLevelBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "level_id",
            "timezone",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "levelId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "timezone",
        )

    override fun fromJson(reader: JsonReader): JoinLoyaltyLevelBody {
        reader.beginObject()

        var levelId: Int? = null
        var timezone: String? = null

        while (reader.hasNext()) {
            // A key given as JSON null fails here with unexpectedNull. A key never seen fails
            // below with missingProperty, and both errors name the Kotlin property and the JSON
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> {
                    levelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelId", "level_id", reader)
                }
                1 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
            }
        }

        reader.endObject()
        // No mask or reflective constructor is needed because neither property has a default.
        return JoinLoyaltyLevelBody(
            levelId = levelId ?: throw Util.missingProperty("levelId", "level_id", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: JoinLoyaltyLevelBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, level_id first.
        writer.beginObject()
        writer.name("level_id")
        intAdapter.toJson(writer, value.levelId)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinLoyaltyLevelBody)"
}
