/*
 * Converts Zones objects to and from JSON with Moshi, passing each list to a list adapter built
 * for the matching zone type. fromJson clears mask bits 0 to 5 as each of the six list keys is
 * read. It leaves zone_update_timestamp out of the mask because that field is required. It then
 * calls either the plain constructor or the reflective defaults constructor held in ctor. toJson
 * writes all seven keys in options order.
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

class ZonesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Zones>() {
    /**
     * selectName returns the index into this list, and mask bits 0 to 5 follow the same order.
     */
    private val options: Options = Options.of("zones", "speed_limit_zones",
            "no_parking_zones", "no_go_zones", "bonus_zones", "paid_zones",
            "zone_update_timestamp")

    /**
     * Each list adapter is resolved through the Moshi instance, so single zones such as ParkZone
     * are parsed by whatever adapter it supplies for that type.
     */
    private val parkingZonesAdapter: JsonAdapter<List<ParkZone>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParkZone::class.java), emptySet(),
            "parkingZones")

    private val speedLimitZonesAdapter: JsonAdapter<List<SpeedLimitZone>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SpeedLimitZone::class.java),
            emptySet(), "speedLimitZones")

    private val noParkingZonesAdapter: JsonAdapter<List<NoParkZone>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NoParkZone::class.java), emptySet(),
            "noParkingZones")

    private val noGoZonesAdapter: JsonAdapter<List<NoGoZone>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NoGoZone::class.java), emptySet(),
            "noGoZones")

    private val bonusZonesAdapter: JsonAdapter<List<BonusZone>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BonusZone::class.java), emptySet(),
            "bonusZones")

    private val paidParkingZonesAdapter: JsonAdapter<List<PaidParkingZone>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaidParkingZone::class.java), emptySet(),
            "paidParkingZones")

    /**
     * A primitive long adapter, because the timestamp has no nullable form in Zones.
     */
    private val updateTimestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "updateTimestamp")

    /**
     * Set on the first parse that needs defaults and reused after; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var ctor: Constructor<Zones>? = null

    override fun toString(): String =  a_2.s(27, "GeneratedJsonAdapter(Zones)")

    override fun fromJson(reader: JsonReader): Zones {
        var parkingZones: List<ParkZone>? = null
        var speedLimitZones: List<SpeedLimitZone>? = null
        var noParkingZones: List<NoParkZone>? = null
        var noGoZones: List<NoGoZone>? = null
        var bonusZones: List<BonusZone>? = null
        var paidParkingZones: List<PaidParkingZone>? = null
        // Boxed so that null can mark a missing key, which is checked after the loop.
        var updateTimestamp: Long? = null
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
                0 -> {
                    // An explicit null list throws rather than becoming an empty list; only an
                    // absent key gets the default.
                    parkingZones = parkingZonesAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("parkingZones", "zones", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    speedLimitZones = speedLimitZonesAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("speedLimitZones", "speed_limit_zones", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    noParkingZones = noParkingZonesAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("noParkingZones", "no_parking_zones", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    noGoZones = noGoZonesAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("noGoZones", "no_go_zones", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    bonusZones = bonusZonesAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("bonusZones", "bonus_zones", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    paidParkingZones = paidParkingZonesAdapter.fromJson(reader)
                            ?: throw Util2.unexpectedNull("paidParkingZones", "paid_zones", reader)
                    mask = mask and 0x20.inv()
                }
                // Not tracked in the mask, because the timestamp is required.
                6 -> updateTimestamp = updateTimestampAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("updateTimestamp", "zone_update_timestamp", reader)
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is all ones with the low six bits cleared (~0x3F), reached only when all six
        // list keys were read, so every !! below holds.
        return if (mask == 0xFFFFFFC0.toInt()) {
            Zones(
                parkingZones = parkingZones!!,
                speedLimitZones = speedLimitZones!!,
                noParkingZones = noParkingZones!!,
                noGoZones = noGoZones!!,
                bonusZones = bonusZones!!,
                paidParkingZones = paidParkingZones!!,
                updateTimestamp = updateTimestamp
                        ?: throw Util2.missingProperty("updateTimestamp", "zone_update_timestamp", reader)
            )
        } else {
            // Some defaults are needed, so the synthetic defaults constructor is used
            @Suppress("UNCHECKED_CAST")
            val localConstructor= this.ctor
                    ?: Zones::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.ctor = it}
            // Example: JSON with only zones and zone_update_timestamp gives mask 0xFFFFFFFE, so
            // bits 1 to 5 stay set and the five other lists come back empty; the nulls passed for
            // those lists are placeholders that the constructor replaces.
            localConstructor.newInstance(
                parkingZones,
                speedLimitZones,
                noParkingZones,
                noGoZones,
                bonusZones,
                paidParkingZones,
                updateTimestamp ?: throw Util2.missingProperty("updateTimestamp", "zone_update_timestamp", reader),
                mask,
                null
            )
        }
    }

    /**
     * Writes all seven keys in options order, empty lists included, so reading this output back
     * with fromJson takes the plain constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Zones?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zones")
        parkingZonesAdapter.toJson(writer, value_.parkingZones)
        writer.name("speed_limit_zones")
        speedLimitZonesAdapter.toJson(writer, value_.speedLimitZones)
        writer.name("no_parking_zones")
        noParkingZonesAdapter.toJson(writer, value_.noParkingZones)
        writer.name("no_go_zones")
        noGoZonesAdapter.toJson(writer, value_.noGoZones)
        writer.name("bonus_zones")
        bonusZonesAdapter.toJson(writer, value_.bonusZones)
        writer.name("paid_zones")
        paidParkingZonesAdapter.toJson(writer, value_.paidParkingZones)
        writer.name("zone_update_timestamp")
        updateTimestampAdapter.toJson(writer, value_.updateTimestamp)
        writer.endObject()
    }
}
