/*
 * Converts a PlaceSuggestion to and from a JSON object with Moshi, sending the three string fields
 * through one String adapter and both coordinates through one Double adapter. fromJson fills a
 * nullable local for each field, matching keys to branches by their index in options, and builds
 * the object only after the closing brace. toJson writes the five keys in a fixed order. Both
 * directions reject null: a JSON null value, a missing key or a null PlaceSuggestion all throw.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// GENERATED CODE - DO NOT MODIFY BY HAND
class PlaceSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceSuggestion>() {
  /**
   * Each name's index here is its branch number in fromJson's when, so reordering this list
   * without the branches would send values to the wrong fields.
   */
  val options: Options = Options.of("title", "subtitle", "longitude", "latitude", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "longitude")

  override fun fromJson(reader: JsonReader): PlaceSuggestion {
    var title: String? = null
    var subtitle: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins; an explicit JSON
      // null throws at once rather than counting as missing.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        2 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        4 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen is still null and throws here. Fields are checked in argument order, so
    // an object lacking both title and token reports title.
    return PlaceSuggestion(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceSuggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(PlaceSuggestion)": 21 + 15 + 1
   * characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PlaceSuggestion").append(')')
    }
}
