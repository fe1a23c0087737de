/*
 * Converts LocalizationResponse to and from a JSON object with Moshi. fromJson reads known keys
 * into locals, skips others, and clears one mask bit for each defaultable property seen. It then
 * builds the object through either the plain constructor or a cached reflective default-arguments
 * constructor. The same String adapter reads and writes both date_updated and code, and toJson
 * writes all three keys in declaration order.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util

public class LocalizationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalizationResponse>() {
  private val options: Options = Options.of("date_updated", "localization", "code")

  private val dateUpdatedAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateUpdated")

  private val localizationAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "localization")

  @Volatile
  private var constructorRef: Constructor<LocalizationResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LocalizationResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): LocalizationResponse {
    var dateUpdated: String? = null
    var localization: Map<String, String>? = null
    var code: String? = null
    // Bit 1 tracks localization and bit 2 tracks code; date_updated has no default and no bit, so
    // bit 0 stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null for any of the three keys is rejected; only an absent key can fall back to a
        // default.
        0 -> dateUpdated = dateUpdatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateUpdated",
            "date_updated", reader)

        1 -> {
          localization = localizationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localization",
              "localization", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          code = dateUpdatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has every bit set except 1 and 2, so both defaultable keys appeared; each was
    // non-null when its bit cleared, which is why the assertions below hold.
    if (mask0 == 0xfffffff9.toInt()) {
      return LocalizationResponse(
        dateUpdated = dateUpdated ?: throw Util.missingProperty("dateUpdated", "date_updated", reader),
        localization = localization!!,
        code = code!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          LocalizationResponse::class.java.getDeclaredConstructor(
          String::class.java,
          Map::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: input with only date_updated and localization leaves mask 0xfffffffd, so bit 2
      // stays set and the constructor replaces the null passed for code with its default of EN.
      return localConstructor.newInstance(
          dateUpdated ?: throw Util.missingProperty("dateUpdated", "date_updated", reader),
          localization,
          code,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LocalizationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_updated")
    dateUpdatedAdapter.toJson(writer, value.dateUpdated)
    writer.name("localization")
    localizationAdapter.toJson(writer, value.localization)
    writer.name("code")
    dateUpdatedAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
