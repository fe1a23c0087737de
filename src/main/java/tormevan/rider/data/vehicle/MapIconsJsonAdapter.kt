/*
 * Converts MapIcons to and from a JSON object with eight nullable string keys, all handled by one
 * shared String adapter. fromJson clears one mask bit for each key it reads and calls the plain
 * constructor only when all eight keys were present. Otherwise it calls the Kotlin defaults
 * constructor, which it finds once by reflection and caches; that constructor applies the null
 * defaults for the missing keys. toJson writes all eight keys in the same order as the options
 * list.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

class MapIconsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MapIcons>() {
  /**
   * The position of each name is the index selectName returns. That index chooses both the when
   * branch and the mask bit to clear, so reordering this list requires reordering both.
   */
  private val options: Options = Options.of("active_full",
      "active_medium", "active_low", "inactive_full", "inactive_medium", "inactive_low", "active",
      "inactive")

  /**
   * One adapter serves every property, since all are String?; an explicit JSON null is accepted
   * and stored as null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "activeFull")

  @Volatile
  private var constructorRef: Constructor<MapIcons>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MapIcons)"

  override fun fromJson(reader: JsonReader): MapIcons {
    reader.beginObject()
    var activeFull: String? = null
    var activeMedium: String? = null
    var activeLow: String? = null
    var inactiveFull: String? = null
    var inactiveMedium: String? = null
    var inactiveLow: String? = null
    var active: String? = null
    var inactive: String? = null
    // Each cleared bit marks a property that was read; set bits fall back to constructor defaults.
    var mask0 = -1
    // Option n clears bit n. For example, reading active (index 6) ANDs with 0xffffffbf, which
    // clears bit 6.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activeFull = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          activeMedium = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          activeLow = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          inactiveFull = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          inactiveMedium = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          inactiveLow = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          active = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          inactive = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is -1 with the eight low bits cleared, so only a fully populated object takes
    // this branch. An object with just active and inactive ends at 0xffffff3f and takes the
    // reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      return MapIcons(
          activeFull = activeFull,
          activeMedium = activeMedium,
          activeLow = activeLow,
          inactiveFull = inactiveFull,
          inactiveMedium = inactiveMedium,
          inactiveLow = inactiveLow,
          active = active,
          inactive = inactive
      )
    } else {
      // The constructor's parameters are the eight strings, the int mask and the marker type. The
      // first call stores the result in constructorRef, and concurrent first calls may each do the
      // lookup.
      val localConstructor: Constructor<MapIcons> = this.constructorRef ?:
          MapIcons::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          activeFull,
          activeMedium,
          activeLow,
          inactiveFull,
          inactiveMedium,
          inactiveLow,
          active,
          inactive,
          mask0,
          null
      )
    }
  }

  /**
   * Whether a null property's name is written depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MapIcons?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active_full")
    stringAdapter.toJson(writer, value_.activeFull)
    writer.name("active_medium")
    stringAdapter.toJson(writer, value_.activeMedium)
    writer.name("active_low")
    stringAdapter.toJson(writer, value_.activeLow)
    writer.name("inactive_full")
    stringAdapter.toJson(writer, value_.inactiveFull)
    writer.name("inactive_medium")
    stringAdapter.toJson(writer, value_.inactiveMedium)
    writer.name("inactive_low")
    stringAdapter.toJson(writer, value_.inactiveLow)
    writer.name("active")
    stringAdapter.toJson(writer, value_.active)
    writer.name("inactive")
    stringAdapter.toJson(writer, value_.inactive)
    writer.endObject()
  }
}
