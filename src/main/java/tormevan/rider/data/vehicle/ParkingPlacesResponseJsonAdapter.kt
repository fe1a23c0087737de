/*
 * Converts ParkingPlacesResponse to and from a JSON object whose single park_places key holds an
 * array decoded by a List<Parking> adapter. fromJson records whether that key appeared. If it did
 * not, the list falls back to the constructor default through a cached reflective constructor.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util

class ParkingPlacesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParkingPlacesResponse>() {
  private val options: Options = Options.of("park_places")

  private val listAdapter: JsonAdapter<List<Parking>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Parking::class.java), emptySet(),
      "parkingPlaces")

  @Volatile
  private var constructorRef: Constructor<ParkingPlacesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParkingPlacesResponse)"

  override fun fromJson(reader: JsonReader): ParkingPlacesResponse {
    reader.beginObject()
    var parkingPlaces: List<Parking>? = null
    // A cleared bit marks the property as read; otherwise the constructor default is used.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A park_places key that is present but null throws rather than falling back; the
          // default applies only when the key is absent.
          parkingPlaces = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("parkingPlaces", "park_places", reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With one property, mask0 is either 0xfffffffe, meaning the key was read and the plain
    // constructor is used, or still -1, meaning the key was absent and the defaults constructor
    // supplies the default list.
    if (mask0 == 0xfffffffe.toInt()) {
      return ParkingPlacesResponse(
          parkingPlaces = parkingPlaces as List<Parking>
      )
    } else {
      // The parameters are the list, the int mask and the marker. The lookup runs only while no
      // constructor is cached, and the result is stored in constructorRef for later calls.
      val localConstructor: Constructor<ParkingPlacesResponse> = this.constructorRef ?:
          ParkingPlacesResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          parkingPlaces,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParkingPlacesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("park_places")
    listAdapter.toJson(writer, value_.parkingPlaces)
    writer.endObject()
  }
}
