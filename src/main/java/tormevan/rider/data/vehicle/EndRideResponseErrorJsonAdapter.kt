/*
 * Converts between JSON objects and EndRideResponseError, mapping the keys message,
 * user_location_outdated and retake_image_number to its three properties. fromJson reads the keys
 * in any order through adapters taken from the Moshi instance and records in a bit mask which keys
 * it read. It then builds the object either directly or through a cached Kotlin defaults
 * constructor that fills the unread properties.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

class EndRideResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndRideResponseError>() {
  /**
   * The position of each name is the index selectName returns: 0, 1 and 2 select the when branches
   * in fromJson, and -1 means any other key.
   */
  private val options: Options = Options.of("message",
      "user_location_outdated", "retake_image_number")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isUserLocationOutdated")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "retakeImageNumber")

  @Volatile
  private var constructorRef: Constructor<EndRideResponseError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EndRideResponseError)"

  override fun fromJson(reader: JsonReader): EndRideResponseError {
    reader.beginObject()
    var message: String? = null
    var isUserLocationOutdated: Boolean? = false
    var retakeImageNumber: Int? = null
    // Each cleared bit marks a property that was read; set bits fall back to constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null here throws, because the Boolean property cannot hold null; message and
          // retake_image_number accept null.
          isUserLocationOutdated = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUserLocationOutdated", "user_location_outdated", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          retakeImageNumber = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, so only an object that had all three keys
    // calls the plain constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      return EndRideResponseError(
          message = message,
          isUserLocationOutdated = isUserLocationOutdated as Boolean,
          retakeImageNumber = retakeImageNumber
      )
    } else {
      // If only message was read, mask0 is 0xfffffffe, and its set bits 1 and 2 tell this
      // constructor to use the defaults for the other two properties. The lookup result is cached
      // in constructorRef, and the trailing null fills the marker parameter.
      val localConstructor: Constructor<EndRideResponseError> = this.constructorRef ?:
          EndRideResponseError::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          isUserLocationOutdated,
          retakeImageNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EndRideResponseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("user_location_outdated")
    booleanAdapter.toJson(writer, value_.isUserLocationOutdated)
    writer.name("retake_image_number")
    intAdapter.toJson(writer, value_.retakeImageNumber)
    writer.endObject()
  }
}
