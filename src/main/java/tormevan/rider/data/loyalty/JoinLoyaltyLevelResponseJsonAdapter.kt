/*
 * Reads and writes JoinLoyaltyLevelResponse, whose single optional key is parsed by an ActiveLevel
 * adapter taken from the same Moshi instance. fromJson records in a one-bit mask whether
 * active_level appeared. It then builds the object directly or through the cached defaults
 * constructor.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinLoyaltyLevelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinLoyaltyLevelResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "active_level",
        )

    private val nullableActiveLevelAdapter: JsonAdapter<ActiveLevel?> =
        moshi.adapter(
            ActiveLevel::class.java,
            emptySet(),
            "activeLevel",
        )

    /**
     * Holds the defaults constructor after its first lookup, so later reads without the key skip
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<JoinLoyaltyLevelResponse>? = null

    override fun fromJson(reader: JsonReader): JoinLoyaltyLevelResponse {
        reader.beginObject()

        var mask = -1
        var activeLevel: ActiveLevel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activeLevel = nullableActiveLevelAdapter.fromJson(reader)
                    // Clearing bit 0 gives -2. An explicit null counts as present and takes the
                    // direct path with a null level.
                    mask = -2
                }
            }
        }

        reader.endObject()
        // A missing "active_level" falls back to the constructor with defaults
        return if (mask == 0xFFFFFFFE.toInt()) {
            JoinLoyaltyLevelResponse(activeLevel)
        } else {
            // This branch runs only while the mask is still -1, so the constructor defaults its
            // one parameter.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    JoinLoyaltyLevelResponse::class.java.getDeclaredConstructor(
                        ActiveLevel::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = localConstructor
            }
            // The int is the mask of parameters to default, and the trailing null fills the marker
            // slot.
            localConstructor.newInstance(activeLevel, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: JoinLoyaltyLevelResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // active_level is written even when null, and the writer's settings decide whether the
        // null appears.
        writer.beginObject()
        writer.name("active_level")
        nullableActiveLevelAdapter.toJson(writer, value.activeLevel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinLoyaltyLevelResponse)"
}
