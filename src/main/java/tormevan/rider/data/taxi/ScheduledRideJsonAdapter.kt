/*
 * Maps ScheduledRide to and from a JSON object with five keys. fromJson collects ride_id, three
 * required strings and an optional comment into locals and ignores unknown keys; a repeated key
 * overwrites the earlier value. The required fields throw on a JSON null while reading, but they
 * throw on absence only after endObject. A bit mask for comment picks between the plain
 * constructor and a cached reflective one that supplies the default.
 */
package tormevan.rider.data.taxi

import collections.EmptySet
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [ScheduledRide] with Moshi.
 */
class ScheduledRideJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledRide>() {
  /**
   * selectName indexes this list, so the when cases 0 to 4 follow this order.
   */
  private val options: Options = Options.of("ride_id",
      "start_place_title", "end_place_title", "scheduled_date_info", "comment")

  private val rideIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      EmptySet.a, "rideId")

  /**
   * Shared by startPlace, endPlace and dateInfo, all non-null strings, for both reading and
   * writing.
   */
  private val startPlaceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptySet.a, "startPlace")

  private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      EmptySet.a, "comment")

  @Volatile
  private var constructorRef: Constructor<ScheduledRide>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScheduledRide").append(')')
  }

  override fun fromJson(reader: JsonReader): ScheduledRide {
    var rideId: Int? = null
    var startPlace: String? = null
    var endPlace: String? = null
    var dateInfo: String? = null
    var comment: String? = null
    // Bit 4 belongs to comment, the fifth constructor parameter, so that is the only bit that can
    // be cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> rideId = rideIdAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("rideId",
            "ride_id", reader)
        1 -> startPlace = startPlaceAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("startPlace",
            "start_place_title", reader)
        2 -> endPlace = startPlaceAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("endPlace",
            "end_place_title", reader)
        3 -> dateInfo = startPlaceAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("dateInfo",
            "scheduled_date_info", reader)
        4 -> {
          comment = commentAdapter.fromJson(reader)
          // Runs for an explicit null too, so a null comment still takes the plain constructor
          // path.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a present comment turns -1 into 0xffffffef and this branch builds the object
    // directly; if comment is absent, mask -1 reaches the reflective constructor, which applies
    // comment's default of null.
    if (mask0 == 0xffffffef.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ScheduledRide(
        rideId = rideId ?: throw Util2.missingProperty("rideId", "ride_id", reader),
        startPlace = startPlace ?: throw Util2.missingProperty("startPlace", "start_place_title", reader),
        endPlace = endPlace ?: throw Util2.missingProperty("endPlace", "end_place_title", reader),
        dateInfo = dateInfo ?: throw Util2.missingProperty("dateInfo", "scheduled_date_info", reader),
        comment = comment
      )
    } else {
      // The parameter types mirror the five properties, followed by the Int mask and the marker
      // type, matching the arguments passed below.
      val localConstructor = this.constructorRef ?:  
          ScheduledRide::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          rideId ?: throw Util2.missingProperty("rideId", "ride_id", reader),
          startPlace ?: throw Util2.missingProperty("startPlace", "start_place_title", reader),
          endPlace ?: throw Util2.missingProperty("endPlace", "end_place_title", reader),
          dateInfo ?: throw Util2.missingProperty("dateInfo", "scheduled_date_info", reader),
          comment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledRide?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_id")
    rideIdAdapter.toJson(writer, value_.rideId)
    writer.name("start_place_title")
    startPlaceAdapter.toJson(writer, value_.startPlace)
    writer.name("end_place_title")
    startPlaceAdapter.toJson(writer, value_.endPlace)
    writer.name("scheduled_date_info")
    startPlaceAdapter.toJson(writer, value_.dateInfo)
    writer.name("comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
