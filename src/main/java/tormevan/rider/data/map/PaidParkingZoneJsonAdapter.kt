/*
 * Maps PaidParkingZone to and from a JSON object of nine keys, from id to parking_limits, through
 * per-type Moshi adapters built once. fromJson reads keys in any order into locals and uses mask0
 * to remember which of the four defaulted parameters (priority, fee, workHours and parkingLimits)
 * were present. If all four were, it calls the constructor; otherwise it invokes the synthetic
 * defaults constructor, looked up reflectively once and cached, so missing ones take their
 * declared defaults. toJson writes all nine keys in a fixed order.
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
import tormevan.rider.database.zone.ParkingLimit

class PaidParkingZoneJsonAdapter(moshi: Moshi) : JsonAdapter<PaidParkingZone>() {
    /**
     * Positions 0 to 8 are the values selectName returns and the indices of the when branches
     * below.
     */
    private val options: Options = Options.of(
        "id", "area", "color", "priority", "vehicle_types", "fee",
        "work_hours", "timezone", "parking_limits"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

    /**
     * Serves both color and fee, the two nullable strings.
     */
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
     * Reads parking_limits as a list of ParkingLimit, using whatever adapter Moshi resolves for
     * that type.
     */
    private val parkingLimitsAdapter: JsonAdapter<List<ParkingLimit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParkingLimit::class.java),
            emptySet(), "parkingLimits")

    /**
     * Shared across calls; volatile so a constructor cached by one thread is seen by the rest.
     */
    @Volatile
    private var constructorRef: Constructor<PaidParkingZone>? = null

    override fun fromJson(reader: JsonReader): PaidParkingZone {
        reader.beginObject()
        // Bit n maps to constructor parameter n; all bits start set, and a set bit makes the
        // synthetic constructor take that parameter's default.
        var mask0 = -1
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Dummy for the reflective path: when priority is missing, bit 3 stays set and 4 is used
        // instead.
        var priority: Int? = 0
        var vehicleTypes: List<String>? = null
        var fee: String? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var parkingLimits: List<ParkingLimit>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both halves keeps the reader positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Present-but-null required fields fail immediately; absent ones fail after
                    // endObject.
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
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                }
                5 -> {
                    // fee accepts null, and an explicit null still clears bit 5, so the value read
                    // is used rather than the default.
                    fee = stringAdapter.fromJson(reader)
                    // Bit 5 (0x20) is fee's index.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
                    // Bit 6 (0x40) is workHours' index.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
                8 -> {
                    parkingLimits = parkingLimitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkingLimits", "parking_limits", reader)
                    // Bit 8 (0x100) is parkingLimits' index; bit 7, timezone, has no default and
                    // is never cleared.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe97 is -1 with bits 3, 5, 6 and 8 cleared (0x8 + 0x20 + 0x40 + 0x100 = 0x168);
        // for example, JSON missing only fee leaves 0xfffffeb7, so the reflective branch sets fee
        // to null.
        return if (mask0 == 0xfffffe97.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val localId = id ?: throw Util.missingProperty("id", "id", reader)
            val localArea = area ?: throw Util.missingProperty("area", "area", reader)
            val localVehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes",
                    "vehicle_types", reader)
            val localTimezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            PaidParkingZone(
                id = localId,
                area = localArea,
                color = color,
                priority = priority!!,
                vehicleTypes = localVehicleTypes,
                fee = fee,
                workHours = workHours!!,
                timezone = localTimezone,
                parkingLimits = parkingLimits!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (including DefaultConstructorMarker)
            val localConstructor = constructorRef ?: PaidParkingZone::class.java
                    .getDeclaredConstructor(Int::class.javaPrimitiveType, Area::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            List::class.java, String::class.java, List::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Later calls reuse this instead of repeating getDeclaredConstructor.
                        constructorRef = it
                    }
            val localId = id ?: throw Util.missingProperty("id", "id", reader)
            val localArea = area ?: throw Util.missingProperty("area", "area", reader)
            val localVehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes",
                    "vehicle_types", reader)
            val localTimezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            // Argument order matches the lookup above: the nine values, then mask0 and a null
            // DefaultConstructorMarker; an absent workHours or parkingLimits arrives as null and
            // is swapped for an empty list by its set bit.
            localConstructor.newInstance(localId, localArea, color, priority,
                    localVehicleTypes, fee, workHours, localTimezone, parkingLimits, mask0,
                    null) as PaidParkingZone
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaidParkingZone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in declaration order; color and fee pass through the shared string adapter
        // whether or not they hold a value.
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
        writer.name("fee")
        stringAdapter.toJson(writer, value_.fee)
        writer.name("work_hours")
        workHoursAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value_.timezone)
        writer.name("parking_limits")
        parkingLimitsAdapter.toJson(writer, value_.parkingLimits)
        writer.endObject()
    }

    /**
     * 37 equals the result length: 21 for the prefix, 15 for PaidParkingZone, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PaidParkingZone").append(')') }
}
