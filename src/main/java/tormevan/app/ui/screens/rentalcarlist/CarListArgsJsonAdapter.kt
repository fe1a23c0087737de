/*
 * Converts CarListArgs to and from a JSON object, handing the nested response, the zone ids, the
 * dates and the addon list to their own delegates. fromJson fills local nullable slots in a single
 * pass and skips unknown keys. It then calls the constructor directly, because no parameter has a
 * default. Absent required keys throw missingProperty, and required keys holding JSON null throw
 * unexpectedNull. toJson writes all six keys in the order of options.
 */
package tormevan.app.ui.screens.rentalcarlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import tormevan.rider.data.rent.AvailableCarsResponseSuccess

class CarListArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CarListArgs>() {
  /**
   * The position of each key here is the index matched by the when branches in fromJson.
   */
  private val options: Options = Options.of("availableCarsResponse",
      "startZoneId", "endZoneId", "startDate", "endDate", "selectedAddons")

  private val availableCarsResponseSuccessAdapter: JsonAdapter<AvailableCarsResponseSuccess> =
      moshi.adapter(AvailableCarsResponseSuccess::class.java, emptySet(), "availableCarsResponse")

  /**
   * The boxed Integer class is used so that a zone id can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "startZoneId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  /**
   * Builds the List<Integer> type so Moshi supplies an adapter for the element type as well as for
   * the list.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "selectedAddons")

  override fun fromJson(reader: JsonReader): CarListArgs {
    var availableCarsResponse: AvailableCarsResponseSuccess? = null
    var startZoneId: Int? = null
    var endZoneId: Int? = null
    var startDate: String? = null
    var endDate: String? = null
    var selectedAddons: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> availableCarsResponse =
                availableCarsResponseSuccessAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableCarsResponse", "availableCarsResponse", reader)
        // A JSON null and an absent key both leave the zone id null, so the result cannot tell the
        // two apart.
        1 -> startZoneId = nullableIntAdapter.fromJson(reader)
        2 -> endZoneId = nullableIntAdapter.fromJson(reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "endDate", reader)
        // An explicit null list is rejected, but an empty array is accepted and gives an empty
        // list.
        5 -> selectedAddons = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedAddons",
            "selectedAddons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked here, after the whole object has been read, so a missing key is
    // reported only once reading ends.
    return CarListArgs(
        availableCarsResponse = availableCarsResponse ?:
            throw Util.missingProperty("availableCarsResponse", "availableCarsResponse", reader),
        startZoneId = startZoneId,
        endZoneId = endZoneId,
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        selectedAddons = selectedAddons ?: throw Util.missingProperty("selectedAddons",
            "selectedAddons", reader)
    )
  }

  /**
   * A null value throws, so callers must use nullSafe to write nullable values.
   */
  override fun toJson(writer: JsonWriter, `value`: CarListArgs?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("availableCarsResponse")
    availableCarsResponseSuccessAdapter.toJson(writer, `value`.availableCarsResponse)

    writer.name("startZoneId")
    nullableIntAdapter.toJson(writer, `value`.startZoneId)

    writer.name("endZoneId")
    nullableIntAdapter.toJson(writer, `value`.endZoneId)

    writer.name("startDate")
    stringAdapter.toJson(writer, `value`.startDate)

    writer.name("endDate")
    stringAdapter.toJson(writer, `value`.endDate)

    writer.name("selectedAddons")
    listOfIntAdapter.toJson(writer, `value`.selectedAddons)

    writer.endObject()
  }

  /**
   * The capacity of 33 is 21 characters of prefix, 11 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CarListArgs").append(')')
  }
}
