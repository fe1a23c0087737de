/*
 * Converts OpenAppImpl to and from a JSON object with Moshi. Both properties have defaults, so
 * each read clears a mask bit. The final mask decides whether the plain constructor or a cached
 * reflective default-arguments constructor builds the result. toJson writes both keys in a fixed
 * order.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

public class OpenAppImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenAppImpl>() {
  private val options: Options = Options.of("update_required", "update_link")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "updateRequired")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "updateLink")

  @Volatile
  private var constructorRef: Constructor<OpenAppImpl>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OpenAppImpl").append(')')
    }

  override fun fromJson(reader: JsonReader): OpenAppImpl {
    // false is only a placeholder for the primitive local; when the key is absent the
    // constructor's default is used instead.
    var updateRequired: Boolean = false
    var updateLink: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected because the property is a non-null Boolean.
          updateRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateRequired",
              "update_required", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          // A JSON null is kept as null, unlike an absent key, which yields the default empty
          // string.
          updateLink = stringAdapter.fromJson(reader)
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
    // 0xfffffffc means bits 0 and 1 were both cleared, so both keys appeared.
    if (mask0 == 0xfffffffc.toInt()) {
      return OpenAppImpl(
        updateRequired = updateRequired,
        updateLink = updateLink
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OpenAppImpl::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: input with only update_required gives mask 0xfffffffe, so bit 1 stays set and
      // updateLink becomes an empty string.
      return localConstructor.newInstance(
          updateRequired,
          updateLink,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OpenAppImpl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_required")
    booleanAdapter.toJson(writer, value.updateRequired)
    writer.name("update_link")
    stringAdapter.toJson(writer, value.updateLink)
    writer.endObject()
  }
}
