/*
 * Converts TaxiRide to and from JSON objects. fromJson reads keys in any order into local slots,
 * matching names through the options table, and skips unknown names. Properties with Kotlin
 * defaults are tracked in the mask0 bit field. When every one of them was present, the primary
 * constructor is called directly. Otherwise a reflective default-arguments constructor is found
 * once, cached and given the mask. toJson writes all ten properties under their wire names, in
 * declaration order, through the shared per-type adapters.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TaxiRideJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiRide>() {
  /**
   * Positions must match the when branches in fromJson: index 0 is id and index 9 is
   * next_waypoint_index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status",
      "driver", "waiting_time", "waypoints", "route_waypoints", "total_paid", "payment_info",
      "elapsed_seconds_since_requested", "next_waypoint_index")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_status")

  private val driverAdapter: JsonAdapter<Driver?> = moshi.adapter(Driver::class.java, emptySet(),
      "driver")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "waitingTime")

  private val placeWaypointsAdapter: JsonAdapter<List<RidePlace>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RidePlace::class.java), emptySet(),
      "placeWaypoints")

  private val routeWaypointsAdapter: JsonAdapter<List<List<Double>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(),
      "routeWaypoints")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "elapsedSecondsSinceRequested")

  /**
   * Holds the synthetic constructor once it has been looked up; volatile so a value stored by one
   * thread is seen by later decodes on other threads.
   */
  @Volatile
  private var cachedConstructor: Constructor<TaxiRide>? = null

  override fun fromJson(reader: JsonReader): TaxiRide {
    var result0: Int? = null
    var result1: String? = null
    var result2: Driver? = null
    var result3: String? = null
    var result4: List<RidePlace>? = null
    var result5: List<List<Double>>? = null
    var result6: String? = null
    var result7: String? = null
    var result8: Int? = null
    var result9: Int? = null
    // Bit n stands for constructor parameter n and starts set, meaning use the default; reading a
    // defaulted property clears its bit. Only parameters 2, 3, 5, 8 and 9 have defaults, so only
    // those bits can change.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected here for the non-null id; an absent key is caught
          // after the loop instead.
          if (result0 == null) {
            throw unexpectedNull("id", "id", reader)
          }
        }

        1 -> {
          result1 = stringAdapter.fromJson(reader)
          if (result1 == null) {
            throw unexpectedNull("_status", "status", reader)
          }
        }

        2 -> {
          result2 = driverAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null overrides the
          // default rather than falling back to it.
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          result4 = placeWaypointsAdapter.fromJson(reader)
          if (result4 == null) {
            throw unexpectedNull("placeWaypoints", "waypoints", reader)
          }
        }

        5 -> {
          result5 = routeWaypointsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        // totalPaid has no default, so no bit is cleared; if the key is absent the slot is passed
        // on as null.
        6 -> {
          result6 = nullableStringAdapter.fromJson(reader)
        }

        7 -> {
          result7 = nullableStringAdapter.fromJson(reader)
        }

        8 -> {
          result8 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }

        9 -> {
          result9 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -813 is -1 with bits 0x4, 0x8, 0x20, 0x100 and 0x200 (812 in total) cleared, i.e. all five
    // defaulted keys were present, so no defaults are needed.
    if (mask0 == -813) {
      return TaxiRide(
          id = result0 ?: throw missingProperty("id", "id", reader),
          _status = result1 ?: throw missingProperty("_status", "status", reader),
          driver = result2,
          waitingTime = result3,
          placeWaypoints = result4 ?: throw missingProperty("placeWaypoints", "waypoints", reader),
          routeWaypoints = result5,
          totalPaid = result6,
          paymentInfo = result7,
          elapsedSecondsSinceRequested = result8,
          nextWaypointIndex = result9
      )
    } else {
      // Parameter types must mirror the declared property types, followed by the int mask and the
      // marker; changing TaxiRide's constructor requires changing this list.
      val localConstructor: Constructor<TaxiRide> = this.cachedConstructor ?:
          TaxiRide::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Driver::class.java, String::class.java, List::class.java,
          List::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.cachedConstructor = it }
      // Bits still set in mask0 make the constructor use those properties' defaults instead of the
      // null slots passed.
      return localConstructor.newInstance(
          result0 ?: throw missingProperty("id", "id", reader),
          result1 ?: throw missingProperty("_status", "status", reader),
          result2,
          result3,
          result4 ?: throw missingProperty("placeWaypoints", "waypoints", reader),
          result5,
          result6,
          result7,
          result8,
          result9,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiRide?) {
    // Thrown rather than writing a JSON null, so this adapter handles only non-null values;
    // Moshi's nullSafe() wrapper deals with null before reaching here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null properties appear as keys depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("status")
    stringAdapter.toJson(writer, value_._status)
    writer.name("driver")
    driverAdapter.toJson(writer, value_.driver)
    writer.name("waiting_time")
    nullableStringAdapter.toJson(writer, value_.waitingTime)
    writer.name("waypoints")
    placeWaypointsAdapter.toJson(writer, value_.placeWaypoints)
    writer.name("route_waypoints")
    routeWaypointsAdapter.toJson(writer, value_.routeWaypoints)
    writer.name("total_paid")
    nullableStringAdapter.toJson(writer, value_.totalPaid)
    writer.name("payment_info")
    nullableStringAdapter.toJson(writer, value_.paymentInfo)
    writer.name("elapsed_seconds_since_requested")
    nullableIntAdapter.toJson(writer, value_.elapsedSecondsSinceRequested)
    writer.name("next_waypoint_index")
    nullableIntAdapter.toJson(writer, value_.nextWaypointIndex)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TaxiRide").append(')') }
}
