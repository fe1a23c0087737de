/*
 * Converts RegisterResponseError to and from JSON with Moshi, and both keys are optional, falling
 * back to the class's defaults. fromJson records in a bit mask which keys it saw. It then calls
 * the constructor directly, or, when a key was missing, calls Kotlin's synthetic defaults
 * constructor by reflection so the class's own defaults fill the gaps. That constructor is looked
 * up once and kept in constructorRef.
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
 * [JsonAdapter] for [RegisterResponseError].
 */
class RegisterResponseErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterResponseError>() {
  private val options: Options = Options.of("message", "clear_phone_token_session")

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, EmptySet, "message")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType!!, EmptySet, "clearPhoneTokenSession")

  @Volatile
  private var constructorRef: Constructor<RegisterResponseError>? = null

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("RegisterResponseError").append(')')
  }

  override fun fromJson(reader: JsonReader): RegisterResponseError {
    var message: String? = null
    var clearPhoneTokenSession: Boolean = false
    // Every bit starts set, meaning "use the default". Bit 0 is message and bit 1 is
    // clear_phone_token_session, and reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // message is nullable, so a JSON null is accepted and still counts as present.
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          clearPhoneTokenSession =
              booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("clearPhoneTokenSession",
              "clear_phone_token_session", reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were seen. With only "message"
    // present the mask is 0xfffffffe, so the else branch runs and the flag takes its default,
    // false.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RegisterResponseError(
          message = message,
          clearPhoneTokenSession = clearPhoneTokenSession
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (DefaultConstructorMarker is the last parameter)
      val localConstructor: Constructor<RegisterResponseError> = this.constructorRef ?:
          RegisterResponseError::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          message,
          clearPhoneTokenSession,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterResponseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("clear_phone_token_session")
    booleanAdapter.toJson(writer, value_.clearPhoneTokenSession)
    writer.endObject()
  }
}
