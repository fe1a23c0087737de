/*
 * Converts SpeedLimitZone objects to and from JSON with Moshi, using sub-adapters that the Moshi
 * instance supplies. fromJson collects values into nullable locals and clears a mask bit for
 * priority, speed and work_hours when each one is read. It then chooses between the plain
 * constructor and a cached synthetic defaults constructor. toJson writes all eight keys back in
 * options order.
 */
package tormevan.rider.data.map

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2
import org.bouncycastle.jcajce.provider.digest.a_2
import tormevan.core.data.map.Area

class SpeedLimitZoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeedLimitZone>() {
    /**
     * Positions in this list are the indexes matched by the when in fromJson, so reordering it
     * breaks the mapping.
     */
    private val options: Options = Options.of("id", "area", "color", "priority",
            "vehicle_types", "speed", "work_hours", "timezone")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(),
            "area")

    /**
     * Shared by color and speed, both nullable, so neither one throws on a JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "color")

    private val vehicleTypesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "vehicleTypes")

    private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType)), emptySet(), "workHours")

    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(),
            "timezone")

    /**
     * Cached the first time the defaults path runs; a race only repeats the same reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpeedLimitZone>? = null

    override fun toString(): String = a_2.s(36, "GeneratedJsonAdapter(SpeedLimitZone)")

    override fun fromJson(reader: JsonReader): SpeedLimitZone {
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Placeholder only: if priority is absent, the defaults constructor replaces it with 2.
        var priority: Int? = 0
        var vehicleTypes: List<String>? = null
        var speed: String? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        // A bit is cleared for every parameter with a default value that was read from the JSON
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("id", "id", reader)
                1 -> area = areaAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("area", "area", reader)
                // No mask bit here: a missing color stays null, because the class gives it no
                // default.
                2 -> color = stringAdapter.fromJson(reader)
                3 -> {
                    priority = intAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("priority", "priority", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                5 -> {
                    // An explicit null speed is kept and clears bit 5, which matches the class
                    // default of null anyway.
                    speed = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // A JSON null work_hours throws rather than falling back to the empty-list
                    // default.
                    workHours = workHoursAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("workHours", "work_hours", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> timezone = timezoneAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("timezone", "timezone", reader)
            }
        }
        reader.endObject()
        // 0xFFFFFF97 is all ones with bits 3, 5 and 6 cleared (0x8 + 0x20 + 0x40 = 0x68), which
        // happens only when priority, speed and work_hours were all read, so priority!! and
        // workHours!! cannot fail.
        return if (mask == 0xFFFFFF97.toInt()) {
            SpeedLimitZone(
                id = id ?: throw Util2.missingProperty("id", "id", reader),
                area = area ?: throw Util2.missingProperty("area", "area", reader),
                color = color,
                priority = priority!!,
                vehicleTypes = vehicleTypes ?: throw Util2.missingProperty("vehicleTypes", "vehicle_types", reader),
                speed = speed,
                workHours = workHours!!,
                timezone = timezone ?: throw Util2.missingProperty("timezone", "timezone", reader)
            )
        } else {
            // Some defaults are needed, so the synthetic defaults constructor is used
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: SpeedLimitZone::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Area::class.java, String::class.java, Int::class.javaPrimitiveType,
                    List::class.java, String::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it}
            // Example: JSON with only id, area, vehicle_types and timezone leaves the mask at all
            // ones, so the constructor applies priority 2, speed null and an empty workHours; the
            // required fields are checked while the arguments are built, before the call.
            localConstructor.newInstance(
                id ?: throw Util2.missingProperty("id", "id", reader),
                area ?: throw Util2.missingProperty("area", "area", reader),
                color,
                priority,
                vehicleTypes ?: throw Util2.missingProperty("vehicleTypes", "vehicle_types", reader),
                speed,
                workHours,
                timezone ?: throw Util2.missingProperty("timezone", "timezone", reader),
                mask,
                null
            )
        }
    }

    /**
     * Writes all eight keys, nulls included, and throws for a null zone instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: SpeedLimitZone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("area")
        areaAdapter.toJson(writer, value_.area)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("vehicle_types")
        vehicleTypesAdapter.toJson(writer, value_.vehicleTypes)
        writer.name("speed")
        stringAdapter.toJson(writer, value_.speed)
        writer.name("work_hours")
        workHoursAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }
}
