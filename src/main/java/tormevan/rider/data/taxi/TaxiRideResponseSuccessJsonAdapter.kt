/*
 * Converts TaxiRideResponseSuccess to and from JSON, delegating the nested ride to the TaxiRide
 * adapter obtained from Moshi. Every one of the six properties has a default, so each key read
 * clears its bit in mask0. Only when all six keys appear is the plain constructor used; otherwise
 * the cached default-arguments constructor fills in the missing ones.
 * elapsedMillisSinceBootWhenCreated is read and written under its property name. A value written
 * by toJson and read back therefore keeps its original timestamp, while JSON lacking that key gets
 * the time of decoding.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TaxiRideResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiRideResponseSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ride", "next_request_seconds",
      "night_mode", "currently_not_operating", "scheduled_ride_info",
      "elapsedMillisSinceBootWhenCreated")

  private val rideAdapter: JsonAdapter<TaxiRide?> = moshi.adapter(TaxiRide::class.java, emptySet(),
      "ride")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "secondsTillNextRequest")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nightMode")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "currentlyNotOperating")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "elapsedMillisSinceBootWhenCreated")

  @Volatile
  private var cachedConstructor: Constructor<TaxiRideResponseSuccess>? = null

  override fun fromJson(reader: JsonReader): TaxiRideResponseSuccess {
    var result0: TaxiRide? = null
    var result1: Int? = null
    var result2: String? = null
    // false and 0L are placeholders that primitive slots require; when the key is absent, the bit
    // stays set and the constructor's default replaces them.
    var result3: Boolean = false
    var result4: String? = null
    var result5: Long = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = rideAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          result1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        // A JSON null is rejected for this non-null Boolean, though leaving the key out is allowed
        // and yields false.
        3 -> {
          result3 = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "currentlyNotOperating", "currently_not_operating", reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        // An explicit null throws here, unlike an absent key, which takes the default.
        5 -> {
          result5 = longAdapter.fromJson(reader) ?: throw unexpectedNull(
              "elapsedMillisSinceBootWhenCreated", "elapsedMillisSinceBootWhenCreated", reader)
          mask0 = mask0 and 0x20.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits (0x3F, 63) cleared, i.e. every key was present. Missing only
    // night_mode gives -60 and sends decoding down the reflective path.
    if (mask0 == -64) {
      return TaxiRideResponseSuccess(
          ride = result0,
          secondsTillNextRequest = result1,
          nightMode = result2,
          currentlyNotOperating = result3,
          scheduledRideInfo = result4,
          elapsedMillisSinceBootWhenCreated = result5
      )
    } else {
      // Types must match the constructor's parameters in order, followed by the int mask and the
      // marker; the lookup result is stored in cachedConstructor for later decodes.
      val localConstructor: Constructor<TaxiRideResponseSuccess> = this.cachedConstructor ?:
          TaxiRideResponseSuccess::class.java.getDeclaredConstructor(TaxiRide::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiRideResponseSuccess?) {
    // Nulls are refused here; writing a nullable value needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride")
    rideAdapter.toJson(writer, value_.ride)
    writer.name("next_request_seconds")
    nullableIntAdapter.toJson(writer, value_.secondsTillNextRequest)
    writer.name("night_mode")
    nullableStringAdapter.toJson(writer, value_.nightMode)
    writer.name("currently_not_operating")
    booleanAdapter.toJson(writer, value_.currentlyNotOperating)
    writer.name("scheduled_ride_info")
    nullableStringAdapter.toJson(writer, value_.scheduledRideInfo)
    writer.name("elapsedMillisSinceBootWhenCreated")
    longAdapter.toJson(writer, value_.elapsedMillisSinceBootWhenCreated)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TaxiRideResponseSuccess").append(')') }
}
