/*
 * Converts ValidateDateRangeBody to and from a two-key JSON object. fromJson collects both strings
 * in any order and skips unknown keys. It throws if either key is null or absent. toJson writes
 * both keys in the same order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateDateRangeBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateDateRangeBody>() {
  /**
   * selectName returns 0 for pick_up_date and 1 for return_date, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pick_up_date", "return_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickupDate")

  /**
   * 43 is the length of GeneratedJsonAdapter(ValidateDateRangeBody): 21 + 21 + 1.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ValidateDateRangeBody").append(')') }

  public override fun fromJson(reader: JsonReader): ValidateDateRangeBody {
    var pickupDate: String? = null
    var returnDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pickupDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)

        1 -> returnDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("returnDate", "return_date", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property has a default, so the constructor is called directly; e.g. an object holding
    // only pick_up_date throws missingProperty for return_date.
    return ValidateDateRangeBody(
      pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
      returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateDateRangeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up_date")
    stringAdapter.toJson(writer, value_.pickupDate)
    writer.name("return_date")
    stringAdapter.toJson(writer, value_.returnDate)
    writer.endObject()
  }
}
