/*
 * Converts ParkZone objects to and from JSON objects with Moshi, using one sub-adapter per field
 * that the Moshi instance supplies when the adapter is built. fromJson reads keys in any order
 * into nullable locals and clears one mask bit for each defaulted parameter it meets. It then
 * builds the zone through the ordinary constructor when every defaulted field was present, or
 * otherwise through Kotlin's synthetic defaults constructor, which it looks up by reflection once
 * and caches. toJson writes all nine fields in a fixed order with the same sub-adapters, so the
 * key names in options and in toJson must stay in step.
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
import tormevan.core.data.map.ZoneBadge
import tormevan.rider.database.zone.ParkingLimit

/**
 * Holds no state besides the cached constructor, so one instance can serve many reads; if the
 * Moshi instance has no adapter for Area, ZoneBadge or ParkingLimit, building this adapter throws.
 */
class ParkZoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParkZone>() {
    /**
     * The index in this list is the value selectName returns, so the when branches in fromJson
     * depend on this exact order; a key not in the list yields -1.
     */
    private val options: Options = Options.of("id", "area", "color", "priority",
            "vehicle_types", "badge", "work_hours", "timezone", "parking_limits")

    /**
     * Serves both id and priority, which are plain ints in the JSON.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(),
            "area")

    /**
     * Used only for color, which fromJson accepts as null without throwing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "color")

    private val vehicleTypesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "vehicleTypes")

    /**
     * Typed nullable because a JSON null badge is kept rather than rejected.
     */
    private val badgeAdapter: JsonAdapter<ZoneBadge?> = moshi.adapter(ZoneBadge::class.java,
            emptySet(), "badge")

    private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType)), emptySet(), "workHours")

    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "timezone")

    private val parkingLimitsAdapter: JsonAdapter<List<ParkingLimit>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParkingLimit::class.java), emptySet(),
            "parkingLimits")

    /**
     * Filled on the first parse that needs defaults and reused after; volatile so other threads
     * see the stored reference, and two racing threads only repeat the same lookup, so either
     * write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<ParkZone>? = null

    override fun toString(): String = a_2.s(30, "GeneratedJsonAdapter(ParkZone)")

    override fun fromJson(reader: JsonReader): ParkZone {
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Zero is only a placeholder: while the priority bit stays set, the defaults constructor
        // ignores this value and applies the class default.
        var priority: Int? = 0
        var vehicleTypes: List<String>? = null
        var badge: ZoneBadge? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var parkingLimits: List<ParkingLimit>? = null
        // A bit is cleared for every parameter with a default value that was read from the JSON
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null field throws at once instead of falling back to a
                // default; a repeated key simply overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("id", "id", reader)
                1 -> area = areaAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("area", "area", reader)
                // Color has no mask bit, so an absent key and an explicit null both leave it null.
                2 -> color = stringAdapter.fromJson(reader)
                3 -> {
                    priority = intAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("priority", "priority", reader)
                    // Bit 3 matches priority's position as the fourth constructor parameter; a
                    // cleared bit tells the defaults constructor to keep the value that was read.
                    mask = mask and 0x8.inv()
                }
                4 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                5 -> {
                    // An explicit null badge still clears bit 5, so the null that was read wins
                    // over the class default.
                    badge = badgeAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    workHours = workHoursAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("workHours", "work_hours", reader)
                    // Bit 6 is cleared only after a non-null list was read, because a null throws
                    // first.
                    mask = mask and 0x40.inv()
                }
                7 -> timezone = timezoneAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("timezone", "timezone", reader)
                8 -> {
                    parkingLimits = parkingLimitsAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("parkingLimits", "parking_limits", reader)
                    // Bit 8 belongs to parkingLimits, the ninth parameter.
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE97 is all ones minus bits 3, 5, 6 and 8 (0x8 + 0x20 + 0x40 + 0x100 = 0x168), so
        // it is reached only when priority, badge, work_hours and parking_limits were all read,
        // which is why the !! below cannot fail.
        return if (mask == 0xFFFFFE97.toInt()) {
            // The direct call skips reflection; a required field that is still missing throws with
            // both its Kotlin and JSON names.
            ParkZone(
                id = id ?: throw Util2.missingProperty("id", "id", reader),
                area = area ?: throw Util2.missingProperty("area", "area", reader),
                color = color,
                priority = priority!!,
                vehicleTypes = vehicleTypes ?: throw Util2.missingProperty("vehicleTypes", "vehicle_types", reader),
                badge = badge,
                workHours = workHours!!,
                timezone = timezone ?: throw Util2.missingProperty("timezone", "timezone", reader),
                parkingLimits = parkingLimits!!
            )
        } else {
            // Some defaults are needed, so the synthetic defaults constructor is used
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: ParkZone::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Area::class.java, String::class.java, Int::class.javaPrimitiveType,
                    List::class.java, ZoneBadge::class.java, List::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it}
            // Example: JSON holding only priority and work_hours among the defaulted keys gives
            // mask 0xFFFFFFB7, so bits 5 and 8 stay set and the constructor supplies defaults for
            // badge and parkingLimits; the mask follows the nine field values, and the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util2.missingProperty("id", "id", reader),
                area ?: throw Util2.missingProperty("area", "area", reader),
                color,
                priority,
                vehicleTypes ?: throw Util2.missingProperty("vehicleTypes", "vehicle_types", reader),
                badge,
                workHours,
                timezone ?: throw Util2.missingProperty("timezone", "timezone", reader),
                parkingLimits,
                mask,
                null
            )
        }
    }

    /**
     * Writes every field in options order, including a null color or badge; a null ParkZone
     * throws, so callers that need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ParkZone?) {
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
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("work_hours")
        workHoursAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value_.timezone)
        writer.name("parking_limits")
        parkingLimitsAdapter.toJson(writer, value_.parkingLimits)
        writer.endObject()
    }
}
