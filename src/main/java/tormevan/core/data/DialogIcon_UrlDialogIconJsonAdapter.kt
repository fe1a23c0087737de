/*
 * Converts DialogIcon$UrlDialogIcon to and from a JSON object with the keys type, url, width and
 * height. fromJson reads the object once and clears a bit of mask0 for each defaulted property it
 * meets. It then uses either the plain constructor or a reflective defaults constructor, which it
 * caches in constructorRef. toJson writes the four keys in a fixed order. An explicit JSON null is
 * rejected for every key, and url must be present.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util
import moshiutil.Util.missingProperty
import moshiutil.Util.unexpectedNull

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

public class DialogIcon_UrlDialogIconJsonAdapter(moshi: Moshi) :
    JsonAdapter<`DialogIcon$UrlDialogIcon`>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson.
   */
  private val options: Options = Options.of("type", "url", "width", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "width")

  /**
   * Set on the first read that lacks a defaulted key, so later reads of that kind skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<`DialogIcon$UrlDialogIcon`>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DialogIcon.UrlDialogIcon").append(')')
  }

  override fun fromJson(reader: JsonReader): `DialogIcon$UrlDialogIcon` {
    var type: String? = null
    var url: String? = null
    var width: Int? = 0
    var height: Int? = 0
    // All bits start set; reading type, width or height clears bit 0, 2 or 3, while url has no bit
    // because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          if (type == null) {
            throw unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and (0x1).inv()
        }
        1 -> url = nullableStringAdapter.fromJson(reader) ?:
            throw unexpectedNull("url", "url", reader)
        2 -> {
          width = intAdapter.fromJson(reader)
          if (width == null) {
            throw unexpectedNull("width", "width", reader)
          }
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          height = intAdapter.fromJson(reader)
          if (height == null) {
            throw unexpectedNull("height", "height", reader)
          }
          mask0 = mask0 and (0x8).inv()
        }
      }
    }
    reader.endObject()
    // When every property with a default was read, the primary constructor is called directly;
    // otherwise the synthetic defaults constructor fills in the missing ones.
    val result = if (mask0 == 0xfffffff2.toInt()) {
      `DialogIcon$UrlDialogIcon`(
        type = type as String,
        url = url ?: throw missingProperty("url", "url", reader),
        width = width as Int,
        height = height as Int
      )
    } else {
      // Reached when any of type, width or height was absent. For example, with only type and url
      // read, mask0 is -1 and not 0x1 = 0xfffffffe, and its set bits 2 and 3 tell the constructor
      // to apply the width and height defaults.
      val localConstructor: Constructor<`DialogIcon$UrlDialogIcon`> = this.constructorRef ?:
          `DialogIcon$UrlDialogIcon`::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // After mask0, null fills the trailing marker parameter.
      localConstructor.newInstance(
        type,
        url ?: throw missingProperty("url", "url", reader),
        width,
        height,
        mask0,
        null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, `value`: `DialogIcon$UrlDialogIcon`?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
