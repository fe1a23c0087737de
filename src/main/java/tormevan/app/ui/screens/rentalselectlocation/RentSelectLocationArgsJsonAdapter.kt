/*
 * Converts RentSelectLocationArgs to and from a JSON object with the one key pickupLocation.
 * fromJson skips unknown keys, rejects a JSON null, and throws missingProperty if the key never
 * appears. toJson writes the flag back under the same name.
 */
package tormevan.app.ui.screens.rentalselectlocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

class RentSelectLocationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<RentSelectLocationArgs>() {
  private val options: Options = Options.of("pickupLocation")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "pickupLocation")

  override fun fromJson(reader: JsonReader): RentSelectLocationArgs {
    // A nullable Boolean is used so that an absent key can be told apart from false.
    var pickupLocation: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pickupLocation = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pickupLocation", "pickupLocation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The flag has no default, so the constructor is called directly, with no mask or reflection.
    return RentSelectLocationArgs(
        pickupLocation = pickupLocation ?:
            throw Util.missingProperty("pickupLocation", "pickupLocation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RentSelectLocationArgs?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pickupLocation")
    booleanAdapter.toJson(writer, `value`.pickupLocation)

    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 characters of prefix, 22 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RentSelectLocationArgs").append(')')
  }
}
