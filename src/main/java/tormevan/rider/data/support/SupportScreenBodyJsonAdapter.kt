/*
 * Reads and writes SupportScreenBody as a JSON object, mapping each key to a constructor argument
 * through adapters looked up once from the given Moshi. Reading walks the keys in any order and
 * keeps each value in a local variable, then builds the object once the object ends. flow and
 * fleet_id must be present and non-null, while the coordinates and subaccount_id become null when
 * absent.
 */
package tormevan.rider.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

class SupportScreenBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportScreenBody>() {
  /**
   * This order fixes the indexes that selectName returns: flow 0, user_longitude 1, user_latitude
   * 2, subaccount_id 3 and fleet_id 4.
   */
  private val options: Options = Options.of("flow", "user_longitude",
      "user_latitude", "subaccount_id", "fleet_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flow")

  /**
   * The boxed Double type gives a nullable adapter, which both coordinates share. The third
   * argument only names the property in lookup error messages.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "userLongitude")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "areaId")

  /**
   * Uses the primitive int type, unlike the boxed Int used for areaId, because fleetId is
   * non-nullable.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fleetId")

  override fun toString(): String = "GeneratedJsonAdapter(SupportScreenBody)"

  override fun fromJson(reader: JsonReader): SupportScreenBody? {
    var flow: String? = null
    var userLongitude: Double? = null
    var userLatitude: Double? = null
    var areaId: Int? = null
    var fleetId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow", reader)
        }
        1 -> {
          userLongitude = doubleAdapter.fromJson(reader)
        }
        2 -> {
          userLatitude = doubleAdapter.fromJson(reader)
        }
        3 -> {
          areaId = integerAdapter.fromJson(reader)
        }
        4 -> {
          fleetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleetId", "fleet_id",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportScreenBody(
        flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
        userLongitude = userLongitude,
        userLatitude = userLatitude,
        areaId = areaId,
        fleetId = fleetId ?: throw Util.missingProperty("fleetId", "fleet_id", reader)
    )
  }

  /**
   * Writes all five keys in a fixed order, including the nullable ones, which go through the
   * nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: SupportScreenBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.name("user_longitude")
    doubleAdapter.toJson(writer, value.userLongitude)
    writer.name("user_latitude")
    doubleAdapter.toJson(writer, value.userLatitude)
    writer.name("subaccount_id")
    integerAdapter.toJson(writer, value.areaId)
    writer.name("fleet_id")
    intAdapter.toJson(writer, value.fleetId)
    writer.endObject()
  }
}
