/*
 * Converts InputField to and from JSON with six fields. key and label are required, while the
 * other four have Kotlin defaults. For each defaulted field it reads, fromJson clears one mask
 * bit. It then chooses between the direct constructor and a cached synthetic constructor that
 * fills in defaults for unread fields. Three adapters from Moshi handle strings, nullable ints and
 * booleans, and the string adapter serves key, label and value alike.
 */
package tormevan.rider.data.payment

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util2

import com.squareup.moshi.JsonReader.Options

internal class InputFieldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InputField>() {
  private val options: Options = Options.of("key",
      "label", "value", "min_length", "max_length", "required")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  /**
   * Typed with the boxed Integer so that a JSON null reads as null for both length limits.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "minLength")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
      emptySet(), "required")

  @Volatile
  private var constructorRef: Constructor<InputField>? = null
  
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("InputField").append(')')
    }

  override fun fromJson(reader: JsonReader): InputField {
    var key: String? = null
    var label: String? = null
    var value_: String? = null
    var minLength: Int? = null
    var maxLength: Int? = null
    // A non-null start value can be passed to the synthetic constructor's primitive boolean
    // parameter even when the key was absent; the mask then makes the default apply.
    var required: Boolean? = false
    // Bits of parameters with defaults that were read are cleared
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("key", "key",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("label", "label",
            reader)
        2 -> {
          // A null value throws even though the property has a default; only an absent key falls
          // back to the empty string.
          value_ = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          minLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          maxLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          required = booleanAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("required",
              "required", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared (0x3c = 4+8+16+32), so this branch runs only when
    // all four defaulted keys were present.
    if (mask0 == 0xffffffc3.toInt()) {
      // All parameters with defaults were read, call the constructor directly
      return InputField(
          key = key ?: throw Util2.missingProperty("key", "key", reader),
          label = label ?: throw Util2.missingProperty("label", "label", reader),
          value = value_ ?: "",
          minLength = minLength,
          maxLength = maxLength,
          required = required ?: false
        )
    } else {
      // Use the synthetic constructor that fills in the missing defaults
      val localConstructor: Constructor<InputField> = this.constructorRef
          ?: InputField::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Unread defaulted arguments are passed as their current locals, such as null for value_,
      // and the bits still set in the mask make the constructor substitute the defaults.
      return localConstructor.newInstance(
          key ?: throw Util2.missingProperty("key", "key", reader),
          label ?: throw Util2.missingProperty("label", "label", reader),
          value_,
          minLength,
          maxLength,
          required,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: InputField?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("min_length")
    nullableIntAdapter.toJson(writer, value.minLength)
    writer.name("max_length")
    nullableIntAdapter.toJson(writer, value.maxLength)
    writer.name("required")
    booleanAdapter.toJson(writer, value.required)
    writer.endObject()
  }
}
