/*
 * Reads and writes LocationMandatoryArgs as a JSON object whose single field,
 * subtitleLocalizationKey, is optional but must not be null. fromJson records in a bitmask whether
 * the key appeared. If it did, the plain constructor runs. Otherwise the defaults-aware
 * constructor, found by reflection and cached after first use, supplies the default key. toJson
 * writes the one field.
 */
package tormevan.app.ui.screens.locationmandatory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class LocationMandatoryArgsJsonAdapter(moshi: Moshi) : JsonAdapter<LocationMandatoryArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subtitleLocalizationKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subtitleLocalizationKey")

  @Volatile
  private var constructorRef: Constructor<LocationMandatoryArgs>? = null

  override fun fromJson(reader: JsonReader): LocationMandatoryArgs {
    var subtitleLocalizationKey: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected rather than replaced by the default, because the string
          // adapter returns null for JSON null.
          subtitleLocalizationKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subtitleLocalizationKey", "subtitleLocalizationKey", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, which happens only after a non-null value was stored, so
    // the cast below holds.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      LocationMandatoryArgs(
          subtitleLocalizationKey = subtitleLocalizationKey as String
      )
    } else {
      // Reached when the key was absent: the mask stays -1 with bit 0 set, so the constructor
      // ignores the null argument and uses the default key.
      val localConstructor: Constructor<LocationMandatoryArgs> = this.constructorRef ?:
          LocationMandatoryArgs::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          subtitleLocalizationKey,
          mask0,
          null
      )
    }
  }

  /**
   * subtitleLocalizationKey is a non-null String, so its value is written on every call.
   */
  override fun toJson(writer: JsonWriter, value_: LocationMandatoryArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitleLocalizationKey")
    stringAdapter.toJson(writer, value_.subtitleLocalizationKey)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocationMandatoryArgs").append(')')
    }
}
