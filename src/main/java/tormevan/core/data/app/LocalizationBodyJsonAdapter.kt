/*
 * Converts LocalizationBody to and from a JSON object with Moshi. Reading stores each known key's
 * value, skips unknown keys, and marks in a bitmask which defaultable properties appeared. The
 * mask then picks between the plain constructor and a cached reflective Kotlin default-arguments
 * constructor. Writing emits both keys in a fixed order.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

public class LocalizationBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalizationBody>() {
  private val options: Options = Options.of("code", "date_updated")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val lastUpdateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastUpdate")

  /**
   * Cached reflective lookup, reused by later calls on any thread.
   */
  @Volatile
  private var constructorRef: Constructor<LocalizationBody>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocalizationBody").append(')')
    }

  override fun fromJson(reader: JsonReader): LocalizationBody {
    var code: String? = null
    var lastUpdate: String? = null
    // Set bits mean use the default; reading date_updated clears bit 1, giving 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null code fails here; an absent one fails after the loop as missing.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

        1 -> {
          lastUpdate = lastUpdateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal means date_updated appeared, so the plain constructor needs no defaults.
    if (mask0 == 0xfffffffd.toInt()) {
      return LocalizationBody(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        lastUpdate = lastUpdate
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          LocalizationBody::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; with mask -1, lastUpdate gets its declared
      // default.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          lastUpdate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LocalizationBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("date_updated")
    lastUpdateAdapter.toJson(writer, value.lastUpdate)
    writer.endObject()
  }
}
