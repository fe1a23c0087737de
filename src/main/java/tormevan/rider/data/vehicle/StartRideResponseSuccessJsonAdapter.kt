/*
 * Reads and writes StartRideResponseSuccess with Moshi. vehicle has no default and must be present
 * and non-null. Reading addons or max_allowed_vehicles_per_user clears bit 0x02 or 0x04 in mask.
 * When both defaulted keys are present, fromJson uses the primary constructor; otherwise a cached
 * reflective constructor fills the missing ones with an empty list or 1.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.SizedStringBuilder

public class StartRideResponseSuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartRideResponseSuccess>() {
    private val options: Options = Options.of("vehicle", "addons",
            "max_allowed_vehicles_per_user")

    private val vehicleAdapter: JsonAdapter<Vehicle> =
            moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

    private val addonsAdapter: JsonAdapter<List<Addon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(), "addons")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxRides")

    @Volatile
    private var constructorRef: Constructor<StartRideResponseSuccess>? = null

    override fun toString(): String = SizedStringBuilder.build(46, "GeneratedJsonAdapter(StartRideResponseSuccess)")

    override fun fromJson(reader: JsonReader): StartRideResponseSuccess {
        var vehicle: Vehicle? = null
        var addons: List<Addon>? = null
        // Starts at 0 rather than null. When the key is missing, this 0 is passed to the
        // reflective constructor, where the set 0x04 bit makes it use the default 1 instead.
        var maxRides: Int? = 0
        // Bit 0x01 belongs to vehicle and is never cleared, because vehicle has no default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vehicle = vehicleAdapter.fromJson(reader)
                    // A JSON null vehicle throws here; a missing vehicle throws missingProperty
                    // after the object ends.
                    if (vehicle == null) {
                        throw Util.unexpectedNull("vehicle", "vehicle", reader)
                    }
                }

                1 -> {
                    addons = addonsAdapter.fromJson(reader)
                    if (addons == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    }
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    maxRides = intAdapter.fromJson(reader)
                    if (maxRides == null) {
                        throw Util.unexpectedNull("maxRides", "max_allowed_vehicles_per_user", reader)
                    }
                    mask = mask and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used.
        return if (mask == -7) {

            // Taken for mask -7, which is -1 with 0x02 and 0x04 cleared. Both values were then
            // read and null-checked, so the cast and the !! cannot fail.
            @Suppress("UNCHECKED_CAST") StartRideResponseSuccess(vehicle = vehicle ?: throw
                    Util.missingProperty("vehicle", "vehicle", reader), addons = addons as List<Addon>,
                    maxRides = maxRides!!)
        } else {
            // The signature is Vehicle, the addons List, a primitive int for maxRides, the Int
            // mask and the marker parameter; it is looked up once and cached in constructorRef.
            @Suppress("LocalVariableName") val localConstructor: Constructor<StartRideResponseSuccess>
                    = constructorRef ?: StartRideResponseSuccess::class.java.getDeclaredConstructor(Vehicle::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For JSON with only vehicle, mask stays -1, so addons arrives as null and maxRides as
            // 0. The constructor then swaps in an empty list and 1.
            localConstructor.newInstance(vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
                    addons, maxRides, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StartRideResponseSuccess?) {
        // A null value throws; the adapter must be wrapped with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value.vehicle)

        writer.name("addons")
        addonsAdapter.toJson(writer, value.addons)

        writer.name("max_allowed_vehicles_per_user")
        intAdapter.toJson(writer, value.maxRides)
        writer.endObject()
    }
}
