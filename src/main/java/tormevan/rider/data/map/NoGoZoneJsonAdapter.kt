/*
 * Converts NoGoZone objects to and from JSON objects keyed id, area, color, priority,
 * vehicle_types, work_hours and timezone, handing each value to a Moshi adapter created once in
 * the constructor. fromJson gathers fields into locals in any key order and tracks in a bit mask
 * which defaulted parameters were read. When both were read it calls the constructor directly;
 * otherwise it calls the synthetic defaults constructor, found by reflection and cached. toJson
 * writes all seven keys in a fixed order.
 */
package tormevan.rider.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiinternal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import tormevan.core.data.map.Area

class NoGoZoneJsonAdapter(moshi: Moshi) : JsonAdapter<NoGoZone>() {
    /**
     * Key order fixes the index selectName returns, 0 for id through 6 for timezone, and the when
     * branches in fromJson are numbered to match.
     */
    private val options: Options = Options.of(
        "id", "area", "color", "priority", "vehicle_types", "work_hours",
        "timezone"
    )

    /**
     * Shared by the id and priority fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "color")

    private val vehicleTypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "vehicleTypes")

    private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(),
            "workHours")

    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "timezone")

    /**
     * Cache for the reflective lookup in fromJson; volatile so a stored constructor is visible to
     * other threads, and racing first calls each find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NoGoZone>? = null

    override fun fromJson(reader: JsonReader): NoGoZone {
        reader.beginObject()
        // Bit i stands for constructor parameter i; -1 starts with every bit set, meaning use the
        // default, and reading a defaulted key clears its bit.
        var mask0 = -1
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Placeholder: if priority is absent its bit stays set, and this 0 is replaced by the
        // declared default.
        var priority: Int? = 0
        var vehicleTypes: List<String>? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value so the reader stays
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null id fails here; an absent one fails after the loop. A
                    // repeated key keeps its last value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
                            reader)
                }
                2 -> {
                    color = stringAdapter.fromJson(reader)
                }
                3 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                            "priority", reader)
                    // Clears bit 3 (0x8), priority's parameter index.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                }
                5 -> {
                    workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
                    // Clears bit 5 (0x20), workHours' parameter index.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffd7 is -1 minus bits 3 and 5, so only JSON with both priority and work_hours
        // lands here; with work_hours missing, mask0 stays 0xfffffff7 and the reflective branch
        // runs.
        return if (mask0 == 0xffffffd7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val localId = id ?: throw Util.missingProperty("id", "id", reader)
            val localArea = area ?: throw Util.missingProperty("area", "area", reader)
            val localVehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes",
                    "vehicle_types", reader)
            val localTimezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            NoGoZone(
                id = localId,
                area = localArea,
                color = color,
                priority = priority!!,
                vehicleTypes = localVehicleTypes,
                workHours = workHours!!,
                timezone = localTimezone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (including DefaultConstructorMarker)
            val localConstructor = constructorRef ?: NoGoZone::class.java
                    .getDeclaredConstructor(Int::class.javaPrimitiveType, Area::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            List::class.java, List::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            val localId = id ?: throw Util.missingProperty("id", "id", reader)
            val localArea = area ?: throw Util.missingProperty("area", "area", reader)
            val localVehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes",
                    "vehicle_types", reader)
            val localTimezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            // Arguments follow the looked-up signature: the seven values, mask0 so its set bits
            // select defaults, and null for the DefaultConstructorMarker; an absent workHours
            // travels as null and is replaced by its default.
            localConstructor.newInstance(localId, localArea, color, priority,
                    localVehicleTypes, workHours, localTimezone, mask0,
                    null) as NoGoZone
        }
    }

    override fun toJson(writer: JsonWriter, value_: NoGoZone?) {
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
        writer.name("work_hours")
        workHoursAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact result length: 21 characters of prefix, 8 for NoGoZone and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("NoGoZone").append(')') }
}
