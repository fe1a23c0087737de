/*
 * Converts LoyaltyLevel values to and from JSON objects with the keys id, title, description,
 * goal, duration, reward and disabled. fromJson reads keys in any order into locals and skips
 * unknown ones. It then builds the object with the plain constructor when disabled was present,
 * and otherwise with the synthetic defaults constructor, which is found by reflection once and
 * kept in constructorRef. toJson writes all seven properties in a fixed order. The key list, the
 * when branches, the disabled bit and the reflected parameter types all follow LoyaltyLevel's
 * constructor order, so a change there must be made in each place.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util.DEFAULT_CONSTRUCTOR_MARKER
import moshiutil.Util.missingProperty
import moshiutil.Util.unexpectedNull

class LoyaltyLevelJsonAdapter(moshi: Moshi) : JsonAdapter<tormevan.rider.data.loyalty.LoyaltyLevel>() {
    /**
     * selectName returns a key's index in this list, so each index must match its when branch in
     * fromJson; a key not in the list gives -1.
     */
    private val `options`: Options = Options.of("id", "title", "description", "goal",
            "duration", "reward", "disabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One adapter per value type is shared by every property of that type, so this one serves
     * title, description, goal, duration and reward alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "disabled")

    /**
     * Volatile lets a constructor looked up on one thread be seen by others; two threads racing
     * may each look it up, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<tormevan.rider.data.loyalty.LoyaltyLevel>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(LoyaltyLevel)"

    public override fun fromJson(reader: JsonReader): tormevan.rider.data.loyalty.LoyaltyLevel {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var goal: String? = null
        var duration: String? = null
        var reward: String? = null
        var disabled: Boolean = false
        // Each set bit marks a defaulted parameter that was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null for a non-null property ends decoding with the
                // unexpectedNull error, which carries both the Kotlin name and the JSON name.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                        "description", reader)
                3 -> goal = stringAdapter.fromJson(reader) ?: throw unexpectedNull("goal", "goal", reader)
                4 -> duration = stringAdapter.fromJson(reader) ?: throw unexpectedNull("duration", "duration",
                        reader)
                5 -> reward = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reward", "reward", reader)
                6 -> {
                    disabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("disabled", "disabled",
                            reader)
                    // Clearing bit 6 (0x40) records that disabled, the seventh constructor
                    // parameter, was given, so its declared default is not applied.
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // disabled is the only defaultable parameter, so mask0 equals 0x40.inv() exactly when
        // disabled was read. Example: "disabled":true turns -1 into 0xFFFFFFBF, and the plain
        // constructor runs. Any required key still null throws the missingProperty error.
        if (mask0 == 0x40.inv()) {
            return LoyaltyLevel(
                    id = id ?: throw missingProperty("id", "id", reader),
                    title = title ?: throw missingProperty("title", "title", reader),
                    description = description ?: throw missingProperty("description", "description", reader),
                    goal = goal ?: throw missingProperty("goal", "goal", reader),
                    duration = duration ?: throw missingProperty("duration", "duration", reader),
                    reward = reward ?: throw missingProperty("reward", "reward", reader),
                    disabled = disabled
            )
        } else {
            // Absent optional properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<tormevan.rider.data.loyalty.LoyaltyLevel> = this.constructorRef
                    ?: LoyaltyLevel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // When disabled was absent, mask0 is still -1 and bit 6 is set, so the constructor
            // uses LoyaltyLevel's declared default instead of the false passed here; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                    id ?: throw missingProperty("id", "id", reader),
                    title ?: throw missingProperty("title", "title", reader),
                    description ?: throw missingProperty("description", "description", reader),
                    goal ?: throw missingProperty("goal", "goal", reader),
                    duration ?: throw missingProperty("duration", "duration", reader),
                    reward ?: throw missingProperty("reward", "reward", reader),
                    disabled,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping this adapter with nullSafe()
     * handles nulls before this method is reached.
     */
    public override fun toJson(writer: JsonWriter, value: tormevan.rider.data.loyalty.LoyaltyLevel?):
            Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("goal")
        stringAdapter.toJson(writer, value.goal)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.endObject()
    }
}
