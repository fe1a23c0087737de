/*
 * Reads and writes RentZonesResponse JSON with Moshi, handing each of the six zone lists to a list
 * adapter built once at construction. fromJson records in mask0 which keys were present. It then
 * builds the response directly when all six were read, or otherwise through Kotlin's synthetic
 * defaults constructor, which is found by reflection on first need and cached. toJson writes all
 * six keys in one fixed order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2
import tormevan.rider.data.map.BonusZone
import tormevan.rider.data.map.NoGoZone
import tormevan.rider.data.map.NoParkZone
import tormevan.rider.data.map.PaidParkingZone
import tormevan.rider.data.map.SpeedLimitZone

public class RentZonesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RentZonesResponse>() {
  /**
   * Index order must stay aligned with the when branches in fromJson and with the mask bits they
   * clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "zones", "speed_limit_zones", "no_parking_zones", "no_go_zones", "bonus_zones",
      "paid_zones"
  )

  private val zonesAdapter: JsonAdapter<List<RentZone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RentZone::class.java),
      emptySet(), "zones")

  private val speedLimitZonesAdapter: JsonAdapter<List<SpeedLimitZone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpeedLimitZone::class.java), emptySet(),
      "speedLimitZones")

  private val noParkingZonesAdapter: JsonAdapter<List<NoParkZone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NoParkZone::class.java), emptySet(), "noParkingZones")

  private val noGoZonesAdapter: JsonAdapter<List<NoGoZone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NoGoZone::class.java), emptySet(), "noGoZones")

  private val bonusZonesAdapter: JsonAdapter<List<BonusZone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BonusZone::class.java), emptySet(), "bonusZones")

  private val paidParkingZonesAdapter: JsonAdapter<List<PaidParkingZone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaidParkingZone::class.java), emptySet(),
      "paidParkingZones")

  @Volatile
  private var cachedConstructor: Constructor<RentZonesResponse>? = null

  public override fun fromJson(reader: JsonReader): RentZonesResponse {
    var zones: List<RentZone>? = null
    var speedLimitZones: List<SpeedLimitZone>? = null
    var noParkingZones: List<NoParkZone>? = null
    var noGoZones: List<NoGoZone>? = null
    var bonusZones: List<BonusZone>? = null
    var paidParkingZones: List<PaidParkingZone>? = null
    // Bit n stays set while parameter n still needs its default; each branch below clears its own
    // bit once that list has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown top-level keys are skipped together with their whole value, however deeply
          // nested.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null list throws even though the property has a default; only a missing
          // key falls back to it.
          zones = zonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones", "zones", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          speedLimitZones = speedLimitZonesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("speedLimitZones", "speed_limit_zones", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          noParkingZones = noParkingZonesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("noParkingZones", "no_parking_zones", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          noGoZones = noGoZonesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("noGoZones", "no_go_zones", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          bonusZones = bonusZonesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bonusZones", "bonus_zones", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          paidParkingZones = paidParkingZonesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paidParkingZones", "paid_zones", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is ~0x3f, so this matches only when all six low bits were cleared. Example: a
    // body with only zones and bonus_zones leaves mask0 = -1 and ~0x01 and ~0x10 = 0xffffffee, so
    // the reflective path runs and the four unread lists take their empty defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      RentZonesResponse(
          zones = zones!!,
          speedLimitZones = speedLimitZones!!,
          noParkingZones = noParkingZones!!,
          noGoZones = noGoZones!!,
          bonusZones = bonusZones!!,
          paidParkingZones = paidParkingZones!!
      )
    } else {
      // Six List parameters, then the int mask and the marker type, which must track
      // RentZonesResponse's constructor exactly; once cached, later calls skip the reflection
      // lookup.
      val localConstructor: Constructor<RentZonesResponse> = this.cachedConstructor ?:
          RentZonesResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
      }
      // Unread lists are still null here; their set mask bits make the constructor replace them,
      // and the trailing null fills the marker slot.
      localConstructor.newInstance(
          zones,
          speedLimitZones,
          noParkingZones,
          noGoZones,
          bonusZones,
          paidParkingZones,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RentZonesResponse?) {
    if (value_ == null) {
      // Nulls are refused; callers wanting nullable output must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zones")
    zonesAdapter.toJson(writer, value_.zones)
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
    writer.endObject()
  }

  public override fun toString(): String = a_2.s(39, "GeneratedJsonAdapter(RentZonesResponse)")
}
