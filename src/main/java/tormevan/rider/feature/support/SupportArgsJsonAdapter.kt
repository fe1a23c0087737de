/*
 * Reads and writes SupportArgs as a JSON object with keys controlFlow, vehicleName and
 * subAccountId. fromJson clears one mask bit per optional key it meets; if both appeared it calls
 * the primary constructor, otherwise the defaults constructor, looked up by reflection once and
 * cached, so absent keys get their Kotlin defaults. toJson writes the three names in that fixed
 * order.
 */
package tormevan.rider.feature.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupportArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SupportArgs>() {
  /**
   * selectName returns a key's index in this list, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "vehicleName", "subAccountId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "controlFlow")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vehicleName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "subAccountId")

  /**
   * Volatile makes a cached constructor visible across threads; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SupportArgs>? = null

  override fun fromJson(reader: JsonReader): SupportArgs {
    var controlFlow: String? = null
    var vehicleName: String? = null
    var subAccountId: Int? = null
    // A bit still set in the mask marks a parameter left at its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          controlFlow = stringAdapter.fromJson(reader)
          // An explicit null fails here; a missing key fails only at construction.
          if (controlFlow == null) {
            throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
          }
        }
        1 -> {
          vehicleName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so a present null is passed rather than
          // the default.
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          subAccountId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
      }
    }
    reader.endObject()

    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared: both optional keys were read.
    return if (mask == 0xFFFFFFF9.toInt()) {
      SupportArgs(
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow",
            reader),
        vehicleName = vehicleName,
        subAccountId = subAccountId
      )
    } else {
      // E.g. only vehicleName read leaves mask 0xFFFFFFFD, so bit 2 tells the constructor to
      // default subAccountId.
      @Suppress("LocalVariableName")
      val localConstructor: Constructor<SupportArgs> = constructorRef
          ?: SupportArgs::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
      // Arguments follow the constructor: the three fields, the mask, then null for the marker.
      localConstructor.newInstance(controlFlow ?: throw Util.missingProperty("controlFlow",
          "controlFlow", reader), vehicleName, subAccountId, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SupportArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value_.controlFlow)
    writer.name("vehicleName")
    nullableStringAdapter.toJson(writer, value_.vehicleName)
    writer.name("subAccountId")
    nullableIntAdapter.toJson(writer, value_.subAccountId)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the returned name.
   */
  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(SupportArgs)") }
}
