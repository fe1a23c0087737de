/*
 * Converts ScheduledData to and from a JSON object with four snake_case keys, using list adapters
 * for the date and time arrays, a String adapter for the price message and a primitive Boolean
 * adapter for the skip flag. fromJson requires the first three keys and tracks only skipAsap in
 * mask0, since it is the sole parameter with a default. After the object ends, fromJson picks
 * either the primary constructor or the cached default-argument constructor. toJson always writes
 * all four keys in declaration order.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// GENERATED CODE - DO NOT MODIFY BY HAND
class ScheduledDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledData>() {
  val options: Options = Options.of("scheduled_dates", "scheduled_times",
      "scheduled_ride_variable_price_message", "scheduled_skip_asap")

  private val listOfScheduledDateAdapter: JsonAdapter<List<ScheduledDate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledDate::class.java),
      emptySet(), "dates")

  private val listOfScheduledTimeAdapter: JsonAdapter<List<ScheduledTime>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTime::class.java),
      emptySet(), "times")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pricingInfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "skipAsap")

  @Volatile
  private var constructorRef: Constructor<ScheduledData>? = null

  override fun fromJson(reader: JsonReader): ScheduledData {
    var dates: List<ScheduledDate>? = null
    var times: List<ScheduledTime>? = null
    var pricingInfo: String? = null
    // This false is only a placeholder; when the key is absent, the constructor's default decides
    // skipAsap, not this value.
    var skipAsap: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either list or for the message throws immediately, while an empty
        // array is accepted.
        0 -> dates = listOfScheduledDateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dates", "scheduled_dates", reader)
        1 -> times = listOfScheduledTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("times", "scheduled_times", reader)
        2 -> pricingInfo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pricingInfo", "scheduled_ride_variable_price_message", reader)
        3 -> {
          skipAsap = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipAsap",
              "scheduled_skip_asap", reader)
          // Bit 3 matches skipAsap's position as the fourth constructor parameter.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 3 ever changes, so mask0 is either 0xfffffff7 (key present, primary constructor) or
    // -1 (key absent, so the default false applies).
    return if (mask0 == 0xfffffff7.toInt()) {
      ScheduledData(
          dates = dates ?: throw Util.missingProperty("dates", "scheduled_dates", reader),
          times = times ?: throw Util.missingProperty("times", "scheduled_times", reader),
          pricingInfo = pricingInfo ?: throw Util.missingProperty("pricingInfo",
              "scheduled_ride_variable_price_message", reader),
          skipAsap = skipAsap!!
      )
    } else {
      // The parameter types must match the default-argument constructor exactly: the four
      // properties, then the Int mask, then the marker. Any mismatch makes getDeclaredConstructor
      // throw NoSuchMethodException.
      val localConstructor: Constructor<ScheduledData> = this.constructorRef ?:
          ScheduledData::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked here, so a missing "scheduled_dates" throws even when
      // skipAsap was also absent. The trailing null fills the marker slot.
      localConstructor.newInstance(
          dates ?: throw Util.missingProperty("dates", "scheduled_dates", reader),
          times ?: throw Util.missingProperty("times", "scheduled_times", reader),
          pricingInfo ?: throw Util.missingProperty("pricingInfo",
              "scheduled_ride_variable_price_message", reader),
          skipAsap,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduled_dates")
    listOfScheduledDateAdapter.toJson(writer, value_.dates)
    writer.name("scheduled_times")
    listOfScheduledTimeAdapter.toJson(writer, value_.times)
    writer.name("scheduled_ride_variable_price_message")
    stringAdapter.toJson(writer, value_.pricingInfo)
    writer.name("scheduled_skip_asap")
    booleanAdapter.toJson(writer, value_.skipAsap)
    writer.endObject()
  }

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(ScheduledData)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScheduledData").append(')')
    }
}
