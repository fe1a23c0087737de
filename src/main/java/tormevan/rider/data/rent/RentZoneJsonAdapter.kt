/*
 * Converts a rent zone between JSON and RentZone with Moshi's streaming reader and writer, mapping
 * snake_case keys onto the Kotlin properties. fromJson reads the object once, keeping each
 * recognised value in a local and using a bit mask to track whether the two defaulted properties,
 * priority and work_hours, were present. After the object closes, it checks the required
 * properties. It then builds the zone either through the plain constructor or, when a default is
 * needed, through Kotlin's synthetic defaults constructor, which is looked up by reflection once
 * and kept in cachedConstructor.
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
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

public class RentZoneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RentZone>() {
  /**
   * Key order here fixes the indexes that selectName returns and that the when in fromJson
   * switches on, so adding or reordering a key means renumbering those branches and their mask
   * bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "area", "color", "badge", "priority", "return_zones_ids",
      "work_hours", "timezone", "vehicle_types", "timezone_info"
  )

  /**
   * Shared by id and priority, both plain Int values; a JSON null read through it comes back as
   * null, which fromJson turns into an unexpectedNull error.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "id")

  private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

  /**
   * Reused for color, timezone and timezone_info, since all three are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

  private val zoneBadgeAdapter: JsonAdapter<ZoneBadge> = moshi.adapter(ZoneBadge::class.java,
      emptySet(), "badge")

  private val returnZoneIdsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "returnZoneIds")

  private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType)), emptySet(), "workHours")

  private val vehicleTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")

  /**
   * Filled by the first fromJson call that needs a default. It is volatile so a constructor stored
   * by one thread is seen by others; if two threads race, both look up the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<RentZone>? = null

  override fun fromJson(reader: JsonReader): RentZone {
    var id: Int? = null
    var area: Area? = null
    var color: String? = null
    var badge: ZoneBadge? = null
    // Starts at 0 rather than null so it can be passed as a primitive int to the reflective
    // constructor even when absent; the set mask bit then makes that constructor use RentZone's
    // own default instead.
    var priority: Int? = 0
    var returnZoneIds: List<Int>? = null
    var workHours: List<List<Int>>? = null
    var timezone: String? = null
    var vehicleTypes: List<String>? = null
    var timezoneInfo: String? = null
    // All bits set means every defaulted parameter still wants its default; bit n matches
    // constructor parameter n, so priority (parameter 4) clears 0x10 and workHours (parameter 6)
    // clears 0x40.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys, for which selectName returns -1, are skipped along with their whole
          // value, so extra fields never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails at once and names the key; an absent key is only reported
        // after the object closes. A key seen twice is read twice, and the later value wins.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
        2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
        3 -> badge = zoneBadgeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badge", "badge", reader)
        4 -> {
          priority = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> returnZoneIds = returnZoneIdsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("returnZoneIds", "return_zones_ids", reader)
        6 -> {
          workHours = workHoursAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("workHours", "work_hours", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone",
            reader)
        8 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
        9 -> timezoneInfo = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timezoneInfo", "timezone_info", reader)
      }
    }
    reader.endObject()
    // 0xffffffaf is all bits minus 0x10 and 0x40, so this holds only when both priority and
    // work_hours were read. Example: with priority but no work_hours, mask0 is -1 and ~0x10 =
    // 0xffffffef, which differs, so the reflective branch runs with bit 0x40 still set and
    // RentZone supplies its workHours default.
    return if (mask0 == 0xffffffaf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      RentZone(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          area = area ?: throw Util.missingProperty("area", "area", reader),
          color = color ?: throw Util.missingProperty("color", "color", reader),
          badge = badge ?: throw Util.missingProperty("badge", "badge", reader),
          priority = priority!!,
          returnZoneIds = returnZoneIds ?: throw Util.missingProperty("returnZoneIds", "return_zones_ids",
              reader),
          workHours = workHours!!,
          timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
          vehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
          timezoneInfo = timezoneInfo ?: throw Util.missingProperty("timezoneInfo", "timezone_info", reader)
      )
    } else {
      // The parameter types must match RentZone's primary constructor in order, followed by the
      // int mask and the marker that Kotlin adds to its defaults constructor; any mismatch makes
      // this lookup throw NoSuchMethodException.
      val localConstructor: Constructor<RentZone> = this.cachedConstructor ?:
          RentZone::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Area::class.java,
          String::class.java, ZoneBadge::class.java, Int::class.javaPrimitiveType,
          List::class.java, List::class.java, String::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
      }
      // workHours may still be null here, which is accepted only because its mask bit stays set
      // whenever it was not read. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          area ?: throw Util.missingProperty("area", "area", reader),
          color ?: throw Util.missingProperty("color", "color", reader),
          badge ?: throw Util.missingProperty("badge", "badge", reader),
          priority,
          returnZoneIds ?: throw Util.missingProperty("returnZoneIds", "return_zones_ids", reader),
          workHours,
          timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
          vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
          timezoneInfo ?: throw Util.missingProperty("timezoneInfo", "timezone_info", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RentZone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including priority and work_hours even when they hold their
    // defaults, so the keys come out in this fixed order.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("area")
    areaAdapter.toJson(writer, value_.area)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("badge")
    zoneBadgeAdapter.toJson(writer, value_.badge)
    writer.name("priority")
    // Writes the priority value, then the name of the next property
    idAdapter.toJson(writer, value_.priority); writer.name("return_zones_ids")
    returnZoneIdsAdapter.toJson(writer, value_.returnZoneIds)
    writer.name("work_hours")
    workHoursAdapter.toJson(writer, value_.workHours)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("vehicle_types")
    vehicleTypesAdapter.toJson(writer, value_.vehicleTypes)
    writer.name("timezone_info")
    stringAdapter.toJson(writer, value_.timezoneInfo)
    writer.endObject()
  }

  public override fun toString(): String = a_2.s(30, "GeneratedJsonAdapter(RentZone)")
}
