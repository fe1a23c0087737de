/*
 * Converts ZoneEntity to and from a JSON object whose keys match the property names. It uses one
 * child adapter per property type, all obtained from the Moshi instance at construction. fromJson
 * reads fields in any order into locals, rejects an explicit null for a required field, skips
 * unknown keys, and records in a bit mask which defaulted parameters it has seen. Once the object
 * ends it checks that required fields were present. If all five defaulted fields were read it
 * calls the constructor directly; otherwise it calls the default-argument constructor by
 * reflection and caches it in constructorRef. toJson writes all fifteen properties in declaration
 * order.
 */
package tormevan.rider.database.zone

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge
import java.lang.reflect.Constructor

class ZoneEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneEntity?>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson: index 0 is primaryKey, 9 is badge and 14 is returnZoneIds.
     */
    @JvmField
    val options: Options = Options.of(
        "primaryKey",
        "id",
        "type",
        "area",
        "color",
        "priority",
        "vehicleTypes",
        "workHours",
        "timezone",
        "badge",
        "data",
        "parkingLimits",
        "controlFlow",
        "timezoneInfo",
        "returnZoneIds"
    )

    /**
     * Shared by every required String property (primaryKey, type, timezone and controlFlow);
     * fromJson throws when it yields null for any of them.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "primaryKey"
    )

    /**
     * Shared by id and priority, and fromJson treats both as required.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.java, emptySet(), "id")


    @JvmField
    val areaAdapter: JsonAdapter<Area?> = moshi.adapter(
        Area::class.java, emptySet(), "area"
    )

    /**
     * Same lookup as stringAdapter, but kept for color, data and timezoneInfo, whose null results
     * fromJson accepts without throwing.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "color"
    )

    @JvmField
    val vehicleTypesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ), emptySet(), "vehicleTypes"
    )

    /**
     * The elements use the boxed Integer class because elements of a generic list cannot be
     * primitive int. For example, [[1, 2], [3]] decodes to two inner lists.
     */
    @JvmField
    val workHoursAdapter: JsonAdapter<List<List<Int>>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType)
        ), emptySet(), "workHours"
    )

    @JvmField
    val badgeAdapter: JsonAdapter<ZoneBadge?> = moshi.adapter(
        ZoneBadge::class.java, emptySet(), "badge"
    )

    @JvmField
    val parkingLimitsAdapter: JsonAdapter<List<ParkingLimit>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ParkingLimit::class.java
        ), emptySet(), "parkingLimits"
    )

    /**
     * Uses boxed Integer elements for the same reason as workHoursAdapter.
     */
    @JvmField
    val returnZoneIdsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Int::class.javaObjectType
        ), emptySet(), "returnZoneIds"
    )

    @Volatile
    @JvmField
    var constructorRef: Constructor<ZoneEntity>? = null

    override fun fromJson(reader: JsonReader): ZoneEntity {
        var primaryKey: String? = null
        var id: Int? = null
        var type: String? = null
        var area: Area? = null
        var color: String? = null
        var priority: Int? = null
        var vehicleTypes: List<String>? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var badge: ZoneBadge? = null
        var data: String? = null
        var parkingLimits: List<ParkingLimit>? = null
        var controlFlow: String? = null
        var timezoneInfo: String? = null
        var returnZoneIds: List<Int>? = null
        // Starts with all 32 bits set. Each defaulted property that appears in the JSON clears the
        // bit for its constructor position; badge is parameter 9, so its bit is 0x200.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    primaryKey = stringAdapter.fromJson(reader)
                    if (primaryKey == null) {
                        throw Util.unexpectedNull("primaryKey", "primaryKey", reader)
                    }
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                3 -> {
                    area = areaAdapter.fromJson(reader)
                    if (area == null) {
                        throw Util.unexpectedNull("area", "area", reader)
                    }
                }

                // color has no default, so it never touches mask; if the key is absent, color
                // stays null and is passed as null.
                4 -> color = nullableStringAdapter.fromJson(reader)

                5 -> {
                    priority = intAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull("priority", "priority", reader)
                    }
                }

                6 -> {
                    vehicleTypes = vehicleTypesAdapter.fromJson(reader)
                    if (vehicleTypes == null) {
                        throw Util.unexpectedNull("vehicleTypes", "vehicleTypes", reader)
                    }
                }

                7 -> {
                    workHours = workHoursAdapter.fromJson(reader)
                    if (workHours == null) {
                        throw Util.unexpectedNull("workHours", "workHours", reader)
                    }
                }

                8 -> {
                    timezone = stringAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                }

                9 -> {
                    badge = badgeAdapter.fromJson(reader)
                    // Clears bit 9 even when the JSON value is null, so an explicit null replaces
                    // the default instead of triggering it.
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    parkingLimits = parkingLimitsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    controlFlow = stringAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                    }
                }

                13 -> {
                    timezoneInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    returnZoneIds = returnZoneIdsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }

                -1 -> {
                    // selectName leaves an unrecognised name unconsumed, so the name and its value
                    // are both skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val result: ZoneEntity
        // 0xFFFF91FF is -1 with bits 9, 10, 11, 13 and 14 cleared, which are the bits of badge,
        // data, parkingLimits, timezoneInfo and returnZoneIds. Equality means all five appeared
        // and no default is needed. Bit 12 (controlFlow) is never cleared because controlFlow has
        // no default.
        if (mask == 0xFFFF91FF.toInt()) {
            // Every parameter with a default value was read
            primaryKey ?: throw Util.missingProperty("primaryKey", "primaryKey", reader)
            // Each elvis throw rejects a missing required key and smart-casts its local to
            // non-null for the constructor call below.
            id ?: throw Util.missingProperty("id", "id", reader)
            type ?: throw Util.missingProperty("type", "type", reader)
            area ?: throw Util.missingProperty("area", "area", reader)
            priority ?: throw Util.missingProperty("priority", "priority", reader)
            vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicleTypes", reader)
            workHours ?: throw Util.missingProperty("workHours", "workHours", reader)
            timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)

            result = ZoneEntity(
                primaryKey = primaryKey,
                id = id,
                type = type,
                area = area,
                color = color,
                priority = priority,
                vehicleTypes = vehicleTypes,
                workHours = workHours,
                timezone = timezone,
                badge = badge,
                data = data,
                parkingLimits = parkingLimits,
                controlFlow = controlFlow,
                timezoneInfo = timezoneInfo,
                returnZoneIds = returnZoneIds
            )
        } else {
            // Reflective constructor with defaults
            val ctor = constructorRef ?: ZoneEntity::class.java.getDeclaredConstructor(
                String::class.java,      // primaryKey
                Int::class.java,         // id
                String::class.java,      // type
                Area::class.java,        // area
                String::class.java,      // color
                Int::class.java,         // priority
                List::class.java,        // vehicleTypes
                List::class.java,        // workHours
                String::class.java,      // timezone
                ZoneBadge::class.java,   // badge
                String::class.java,      // data
                List::class.java,        // parkingLimits
                String::class.java,      // controlFlow
                String::class.java,      // timezoneInfo
                List::class.java,        // returnZoneIds
                Int::class.javaPrimitiveType,  // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER // reflection default marker
            ).also {
                // Runs only when the cache was empty; later calls reuse the stored constructor and
                // skip the reflective lookup.
                constructorRef = it
            }

            // These are the same required checks as in the direct branch, so a missing field
            // throws missingProperty whichever branch is taken.
            primaryKey ?: throw Util.missingProperty("primaryKey", "primaryKey", reader)
            id ?: throw Util.missingProperty("id", "id", reader)
            type ?: throw Util.missingProperty("type", "type", reader)
            area ?: throw Util.missingProperty("area", "area", reader)
            priority ?: throw Util.missingProperty("priority", "priority", reader)
            vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicleTypes", reader)
            workHours ?: throw Util.missingProperty("workHours", "workHours", reader)
            timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)

            // mask tells the default-argument constructor which defaulted parameters to replace
            // with their defaults: those whose bits are still set. For example, when only badge is
            // absent, only bit 9 among them stays set. The trailing null fills the marker
            // parameter.
            result = ctor.newInstance(
                primaryKey, id, type, area, color, priority,
                vehicleTypes, workHours, timezone, badge, data,
                parkingLimits, controlFlow, timezoneInfo, returnZoneIds,
                mask, null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ZoneEntity?) {
        if (value == null) {
            // This adapter accepts only non-null values; callers holding a possibly null
            // ZoneEntity need the nullSafe() wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every property, nullable ones included, under the same keys fromJson matches and
        // in the same order as the options list.
        writer.beginObject()
        writer.name("primaryKey")
        stringAdapter.toJson(writer, value.primaryKey)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("area")
        areaAdapter.toJson(writer, value.area)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("vehicleTypes")
        vehicleTypesAdapter.toJson(writer, value.vehicleTypes)
        writer.name("workHours")
        workHoursAdapter.toJson(writer, value.workHours)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("parkingLimits")
        parkingLimitsAdapter.toJson(writer, value.parkingLimits)
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("timezoneInfo")
        nullableStringAdapter.toJson(writer, value.timezoneInfo)
        writer.name("returnZoneIds")
        returnZoneIdsAdapter.toJson(writer, value.returnZoneIds)
        writer.endObject()
    }

    /**
     * The capacity 32 matches the finished text: 21 characters for the prefix, 10 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("ZoneEntity")
        append(')')
    }
}
