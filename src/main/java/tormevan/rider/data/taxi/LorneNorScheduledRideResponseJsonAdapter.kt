/*
 * Converts LorneNorScheduledRideResponse to and from a JSON object with the keys status and
 * scheduled_ride_info. fromJson walks the object once, keeps each known value in a local and skips
 * unknown keys, then builds the instance. toJson writes both keys in a fixed order. A bit mask
 * records whether scheduled_ride_info was seen, and that decides between the plain constructor and
 * a cached reflective constructor that fills in the default.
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
 * A `JsonAdapter` for [LorneNorScheduledRideResponse] with Moshi.
 */
class LorneNorScheduledRideResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorneNorScheduledRideResponse>() {
  /**
   * selectName returns an index into this list, so the 0 and 1 cases in fromJson must keep this
   * order.
   */
  private val options: Options = Options.of("status",
      "scheduled_ride_info")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      EmptySet.a, "status")

  private val scheduledRideInfoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptySet.a,
      "scheduledRideInfo")

  /**
   * Filled on first use in fromJson's else branch and reused afterwards; two threads may both do
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LorneNorScheduledRideResponse>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LorneNorScheduledRideResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LorneNorScheduledRideResponse {
    var status: Int? = null
    var scheduledRideInfo: String? = null
    // All bits start set, meaning every defaulted parameter still needs its default; bit 1 stands
    // for scheduledRideInfo, the second parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("status",
            "status", reader)
        1 -> {
          scheduledRideInfo = scheduledRideInfoAdapter.fromJson(reader)
          // Clears bit 1 even when the value is JSON null, so an explicit null counts as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with the key present, -1 and ~2 give 0xfffffffd, so the constructor is called
    // directly; with it absent the mask stays -1, and the else branch applies the null default.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return LorneNorScheduledRideResponse(
        status = status ?: throw Util2.missingProperty("status", "status", reader),
        scheduledRideInfo = scheduledRideInfo
      )
    } else {
      val localConstructor = this.constructorRef ?:
          LorneNorScheduledRideResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
          status ?: throw Util2.missingProperty("status", "status", reader),
          scheduledRideInfo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LorneNorScheduledRideResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("scheduled_ride_info")
    scheduledRideInfoAdapter.toJson(writer, value_.scheduledRideInfo)
    writer.endObject()
  }
}
