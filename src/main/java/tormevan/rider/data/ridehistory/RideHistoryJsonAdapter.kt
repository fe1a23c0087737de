/*
 * Converts RideHistory to and from JSON. fromJson reads keys in any order into nullable locals and
 * rejects explicit nulls for the four required fields and for waypoints. It clears a bit in mask0
 * for each of the five optional keys it sees. After the object ends, it calls the constructor
 * directly if all five appeared, or else the reflected defaults constructor cached in
 * constructorRef, passing the mask so missing values get their defaults. toJson writes all nine
 * keys in a fixed order.
 */
package tormevan.rider.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.core.data.map.Coordinates

public class RideHistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RideHistory>() {
  /**
   * Each key's position is the index selectName returns and, for indices 4 to 8, the bit cleared
   * in mask0; reordering keys breaks the -497 check.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "info", "price", "date",
      "price_info", "vehicle_nr", "driver_info", "invoice_url", "waypoints")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "info")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "priceInfo")

  /**
   * Built from a parameterized List<Coordinates> type so Moshi resolves the element adapter for
   * Coordinates.
   */
  private val waypointsAdapter: JsonAdapter<List<Coordinates>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Coordinates::class.java), emptySet(), "waypoints")

  /**
   * Volatile cache of the defaults constructor; concurrent first calls may each look it up before
   * it is stored.
   */
  @Volatile
  private var constructorRef: Constructor<RideHistory>? = null

  /**
   * 33 is the length of GeneratedJsonAdapter(RideHistory): 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RideHistory").append(')') }

  public override fun fromJson(reader: JsonReader): RideHistory {
    var id: Int? = null
    var info: String? = null
    var price: String? = null
    var date: String? = null
    var priceInfo: String? = null
    var vehicleNr: String? = null
    var driverInfo: String? = null
    var invoiceUrl: String? = null
    var waypoints: List<Coordinates>? = null
    // Each property with a default value clears its bit once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)

        2 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)

        3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)

        4 -> {
          // An explicit null is accepted and still counts as present, so it is passed on instead
          // of the default.
          priceInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> {
          vehicleNr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
          driverInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }

        7 -> {
          invoiceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }

        8 -> {
          // Unlike the four optional strings, a JSON null here is rejected, even though the
          // property has a default.
          waypoints = waypointsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("waypoints", "waypoints", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -497 is -1 with bits 4 to 8 cleared (16 + 32 + 64 + 128 + 256 = 496); on this path waypoints
    // was read and null-checked, so the cast below cannot fail.
    if (mask0 == -497) {
      // Every property with a default value was present, so the constructor is called directly.
      return RideHistory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        priceInfo = priceInfo,
        vehicleNr = vehicleNr,
        driverInfo = driverInfo,
        invoiceUrl = invoiceUrl,
        waypoints = waypoints as List<Coordinates>,
      )
    } else {
      // The synthetic defaults constructor fills in the properties that were missing.
      val localConstructor: Constructor<RideHistory> = this.constructorRef ?:
          RideHistory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Example: a record without invoice_url and waypoints leaves bits 7 and 8 set, so the
      // constructor replaces both nulls with its defaults; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        info ?: throw Util.missingProperty("info", "info", reader),
        price ?: throw Util.missingProperty("price", "price", reader),
        date ?: throw Util.missingProperty("date", "date", reader),
        priceInfo,
        vehicleNr,
        driverInfo,
        invoiceUrl,
        waypoints,
        mask0,
        null,
      )
    }
  }

  /**
   * A null RideHistory throws; wrap the adapter with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: RideHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("info")
    stringAdapter.toJson(writer, value_.info)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("price_info")
    nullableStringAdapter.toJson(writer, value_.priceInfo)
    writer.name("vehicle_nr")
    nullableStringAdapter.toJson(writer, value_.vehicleNr)
    writer.name("driver_info")
    nullableStringAdapter.toJson(writer, value_.driverInfo)
    writer.name("invoice_url")
    nullableStringAdapter.toJson(writer, value_.invoiceUrl)
    // An empty list is written as an empty JSON array, not omitted.
    writer.name("waypoints")
    waypointsAdapter.toJson(writer, value_.waypoints)
    writer.endObject()
  }
}
