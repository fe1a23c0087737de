/*
 * Reads and writes UpdateUserResponse with Moshi, treating "message" as optional and nullable.
 * fromJson notes in mask0 whether the key was seen. If it was not, fromJson builds the object
 * through the cached synthetic defaults constructor so the class default applies.
 */
package tormevan.rider.data.user

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UpdateUserResponse].
 */
class UpdateUserResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateUserResponse>() {
  private val options: Options = Options.of("message")

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, EmptySet, "message")

  @Volatile
  private var constructorRef: Constructor<UpdateUserResponse>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("UpdateUserResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateUserResponse {
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = stringAdapter.fromJson(reader)
          // With one defaulted parameter, assigning the value with bit 0 cleared gives the same
          // result as clearing the bit, and a repeated key leaves it unchanged.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // A present key, even with a JSON null, gives 0xfffffffe and a direct call. An absent key
    // leaves -1, so the reflective path passes mask -1 and message takes its default, null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UpdateUserResponse(
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (DefaultConstructorMarker is the last parameter)
      val localConstructor: Constructor<UpdateUserResponse> = this.constructorRef ?:
          UpdateUserResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // A null message is handed to the writer as a null value.
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
