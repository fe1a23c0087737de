/*
 * Reads and writes NoParkZone as a JSON object with keys id, area, color, priority, vehicle_types,
 * work_hours and timezone, each value delegated to a Moshi adapter fetched at construction.
 * fromJson accepts keys in any order, skips unknown ones, and notes in mask0 whether priority and
 * work_hours were supplied. With both present it calls the constructor; otherwise it uses the
 * reflective defaults constructor, so omitted ones get 5 and an empty list. Required id, area,
 * vehicle_types and timezone are checked once the object is closed, and toJson emits every
 * property in one fixed order.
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

class NoParkZoneJsonAdapter(moshi: Moshi) : JsonAdapter<NoParkZone>() {
    /**
     * selectName yields each key's position here, 0 to 6, and fromJson's branches are numbered to
     * match.
     */
    private val options: Options = Options.of(
        "id", "area", "color", "priority", "vehicle_types", "work_hours",
        "timezone"
    )

    /**
     * Used for both id and priority.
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

    @Volatile
    private var constructorRef: Constructor<NoParkZone>? = null

    override fun fromJson(reader: JsonReader): NoParkZone {
        reader.beginObject()
        // One bit per constructor parameter, all set at first; a set bit tells the synthetic
        // constructor to use that parameter's default.
        var mask0 = -1
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Passed only as a dummy: with priority absent, bit 3 stays set and NoParkZone's default 5
        // wins.
        var priority: Int? = 0
        var vehicleTypes: List<String>? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be skipped, otherwise the next selectName would
                    // meet the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected here; absence is caught by missingProperty
                    // after endObject.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
                            reader)
                }
                2 -> {
                    // color has no default and no mask bit: absent or null, it reaches the
                    // constructor as null.
                    color = stringAdapter.fromJson(reader)
                }
                3 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                            "priority", reader)
                    // 0xfffffff7 clears bit 3, priority's position.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                }
                5 -> {
                    workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
                    // 0xffffffdf clears bit 5, workHours' position.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
            }
        }
        reader.endObject()
        // Equal only when bits 3 and 5 are both cleared; for example, JSON with priority 2 but no
        // work_hours leaves 0xfffffff7, so the reflective branch supplies the empty work-hours
        // list.
        return if (mask0 == 0xffffffd7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val localId = id ?: throw Util.missingProperty("id", "id", reader)
            val localArea = area ?: throw Util.missingProperty("area", "area", reader)
            val localVehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes",
                    "vehicle_types", reader)
            val localTimezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            NoParkZone(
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
            val localConstructor = constructorRef ?: NoParkZone::class.java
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
            // The trailing mask0 and null fill the synthetic constructor's Int mask and
            // DefaultConstructorMarker slots; workHours may still be null here, and its set bit
            // makes the constructor substitute emptyList().
            localConstructor.newInstance(localId, localArea, color, priority,
                    localVehicleTypes, workHours, localTimezone, mask0,
                    null) as NoParkZone
        }
    }

    override fun toJson(writer: JsonWriter, value_: NoParkZone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order, and default values are written like any other, so a
        // read-then-write round trip makes priority and work_hours explicit.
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
     * 32 matches the result length: 21 for the prefix, 10 for NoParkZone, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NoParkZone").append(')') }
}
