/*
 * Converts LoyaltyResponse to and from JSON with the keys levels, active_level and info. All three
 * constructor parameters have defaults, so fromJson clears one mask bit per key it reads. It calls
 * the plain constructor only when every key was present, and otherwise passes the mask to the
 * reflected defaults constructor cached in constructorRef. Unknown keys are skipped.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util.DEFAULT_CONSTRUCTOR_MARKER
import moshiutil.Util.unexpectedNull

class LoyaltyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyResponse>() {
    private val options: Options = Options.of("levels", "active_level", "info")

    private val listOfLoyaltyLevelAdapter: JsonAdapter<List<LoyaltyLevel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyLevel::class.java), emptySet(), "levels")

    /**
     * Nullable types here mean a JSON null for active_level or info is stored as null, where a
     * null for levels fails.
     */
    private val activeLevelAdapter: JsonAdapter<ActiveLevel?> =
        moshi.adapter(ActiveLevel::class.java, emptySet(), "activeLevel")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")

    @Volatile
    private var constructorRef: Constructor<LoyaltyResponse>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(LoyaltyResponse)"

    public override fun fromJson(reader: JsonReader): LoyaltyResponse {
        var levels: List<LoyaltyLevel>? = null
        var activeLevel: ActiveLevel? = null
        var info: String? = null
        // Each set bit marks a defaulted parameter that was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Bit 0 is cleared only after a non-null list is stored, which is why the
                    // later cast always receives a list.
                    levels = listOfLoyaltyLevelAdapter.fromJson(reader) ?: throw unexpectedNull("levels", "levels", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    activeLevel = activeLevelAdapter.fromJson(reader)
                    // An explicit JSON null still clears bit 1, so the object receives null as
                    // given rather than through the default.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    info = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                else -> {

                }
            }
        }
        reader.endObject()
        // 0x7.inv() means bits 0 to 2 are all cleared. With only "levels":[] present, mask0 is
        // 0xFFFFFFFE, and the else branch runs with bits 1 and 2 telling the constructor to
        // default activeLevel and info.
        if (mask0 == 0x7.inv()) {
            return LoyaltyResponse(levels = levels as List<LoyaltyLevel>, activeLevel =
                    activeLevel, info = info)
        } else {
            // Absent optional properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<LoyaltyResponse> = this.constructorRef
                ?: LoyaltyResponse::class.java.getDeclaredConstructor(List::class.java, ActiveLevel::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The argument order here and in getDeclaredConstructor must follow LoyaltyResponse's
            // constructor, with the mask and a null marker last.
            return localConstructor.newInstance(levels, activeLevel, info, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: LoyaltyResponse?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("levels")
        listOfLoyaltyLevelAdapter.toJson(writer, value.levels)
        writer.name("active_level")
        activeLevelAdapter.toJson(writer, value.activeLevel)
        writer.name("info")
        stringAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
