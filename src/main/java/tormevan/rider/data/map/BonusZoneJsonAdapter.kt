/*
 * Converts BonusZone to and from JSON objects keyed by its nine snake_case names. fromJson reads
 * keys in any order and skips unknown ones. In mask0 it tracks which of the four defaulted
 * properties arrived: priority, bonus, work_hours and parking_limits. If all four did, the plain
 * constructor is used; otherwise the reflected defaults constructor, cached in constructorRef,
 * fills in the missing ones. toJson writes the keys in the order of options.
 */
package tormevan.rider.data.map

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util.DEFAULT_CONSTRUCTOR_MARKER
import moshiutil.Util.missingProperty
import moshiutil.Util.unexpectedNull
import tormevan.core.data.map.Area
import tormevan.rider.database.zone.ParkingLimit

class BonusZoneJsonAdapter(moshi: Moshi) : JsonAdapter<BonusZone>() {
  private val options: Options = Options.of("id", "area", "color", "priority",
      "vehicle_types", "bonus", "work_hours", "timezone", "parking_limits")

  /**
   * Shared by id and priority.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

  /**
   * Nullable, and shared by color and bonus, which both accept JSON null; timezone uses the
   * separate non-null adapter below.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")

  private val listOfListOfIntAdapter: JsonAdapter<List<List<Int>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(), "workHours")

  private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timezone")

  private val listOfParkingLimitAdapter: JsonAdapter<List<ParkingLimit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParkingLimit::class.java), emptySet(),
          "parkingLimits")

  @Volatile
  private var constructorRef: Constructor<BonusZone>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(BonusZone)"

  public override fun fromJson(reader: JsonReader): BonusZone {
    var id: Int? = null
    var area: Area? = null
    var color: String? = null
    // If the key is absent, bit 3 stays set and the constructor applies BonusZone's default of 3,
    // so this 0 is never used.
    var priority: Int = 0
    var vehicleTypes: List<String>? = null
    var bonus: String? = null
    var workHours: List<List<Int>>? = null
    var timezone: String? = null
    var parkingLimits: List<ParkingLimit>? = null
    // Each set bit marks a defaulted parameter that was absent from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> area = areaAdapter.fromJson(reader) ?: throw unexpectedNull("area", "area", reader)
        // color has no default and no mask bit, so an absent or null color stays null and does not
        // block the plain constructor.
        2 -> color = stringAdapter.fromJson(reader)
        3 -> {
          priority = intAdapter.fromJson(reader) ?: throw unexpectedNull("priority", "priority", reader)
          // Each bit is the parameter's constructor position: priority 3 (0x8), bonus 5 (0x20),
          // work_hours 6 (0x40) and parking_limits 8 (0x100).
          mask0 = mask0 and 0x8.inv()
        }
        4 -> vehicleTypes = listOfStringAdapter.fromJson(reader)
            ?: throw unexpectedNull("vehicleTypes", "vehicle_types", reader)
        5 -> {
          bonus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          workHours = listOfListOfIntAdapter.fromJson(reader)
              ?: throw unexpectedNull("workHours", "work_hours", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> timezone = timezoneAdapter.fromJson(reader) ?: throw unexpectedNull("timezone", "timezone", reader)
        8 -> {
          parkingLimits = listOfParkingLimitAdapter.fromJson(reader)
              ?: throw unexpectedNull("parkingLimits", "parking_limits", reader)
          mask0 = mask0 and 0x100.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0x168 is 0x8 + 0x20 + 0x40 + 0x100. Example: JSON with id, area, vehicle_types, timezone and
    // priority leaves bits 5, 6 and 8 set, so the else branch yields a null bonus and empty work
    // hours and parking limits.
    if (mask0 == 0x168.inv()) {
      // The casts of workHours and parkingLimits hold here because their bits are cleared only
      // after a non-null list is stored.
      return BonusZone(
          id = id ?: throw missingProperty("id", "id", reader),
          area = area ?: throw missingProperty("area", "area", reader),
          color = color,
          priority = priority,
          vehicleTypes = vehicleTypes ?: throw missingProperty("vehicleTypes", "vehicle_types", reader),
          bonus = bonus,
          workHours = workHours as List<List<Int>>,
          timezone = timezone ?: throw missingProperty("timezone", "timezone", reader),
          parkingLimits = parkingLimits as List<ParkingLimit>
      )
    } else {
      // Absent optional properties take their defaults through the synthetic constructor
      val localConstructor: Constructor<BonusZone> = this.constructorRef
          ?: BonusZone::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Area::class.java,
              String::class.java, Int::class.javaPrimitiveType, List::class.java, String::class.java,
              List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // workHours and parkingLimits may be null here; their set bits make the constructor replace
      // them with defaults. Argument and reflected type order must follow BonusZone's constructor,
      // ending with the mask and a null marker.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          area ?: throw missingProperty("area", "area", reader),
          color,
          priority,
          vehicleTypes ?: throw missingProperty("vehicleTypes", "vehicle_types", reader),
          bonus,
          workHours,
          timezone ?: throw missingProperty("timezone", "timezone", reader),
          parkingLimits,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; wrap this adapter with nullSafe() to accept it.
   */
  public override fun toJson(writer: JsonWriter, value: BonusZone?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("area")
    areaAdapter.toJson(writer, value.area)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.name("vehicle_types")
    listOfStringAdapter.toJson(writer, value.vehicleTypes)
    writer.name("bonus")
    stringAdapter.toJson(writer, value.bonus)
    writer.name("work_hours")
    listOfListOfIntAdapter.toJson(writer, value.workHours)
    writer.name("timezone")
    timezoneAdapter.toJson(writer, value.timezone)
    writer.name("parking_limits")
    listOfParkingLimitAdapter.toJson(writer, value.parkingLimits)
    writer.endObject()
  }
}
