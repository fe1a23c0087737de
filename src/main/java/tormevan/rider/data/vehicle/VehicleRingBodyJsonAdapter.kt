/*
 * Reads and writes VehicleRingBody as JSON through Moshi, using an Int adapter for vehicle_id and
 * one nullable Double adapter shared by both coordinates. Reading tracks in a bitmask which
 * optional coordinates appeared and fails if vehicle_id is absent. When a coordinate is missing,
 * it builds the object through a cached reflective default-arguments constructor.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VehicleRingBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleRingBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicle_id", "user_longitude", "user_latitude")

    private val vehicleIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "vehicleId")

    private val userLongitudeAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "userLongitude")

    @Volatile private var constructorRef: Constructor<VehicleRingBody>? = null

    override fun fromJson(reader: JsonReader): VehicleRingBody {
        // Each cleared bit marks an optional property that was present in the JSON
        var mask = -1
        var vehicleId: Int? = null
        var userLongitude: Double? = null
        var userLatitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // vehicle_id clears no mask bit because the property has no default; its
                    // presence is checked through the null variable instead.
                    vehicleId = vehicleIdAdapter.fromJson(reader)
                        ?: throw unexpectedNull("vehicleId", "vehicle_id", reader)
                }
                1 -> {
                    userLongitude = userLongitudeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // Latitude reuses the longitude adapter because both are nullable Double
                    // values.
                    userLatitude = userLongitudeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // -7 is 0xfffffff9, with bits 1 and 2 cleared, meaning both coordinates appeared; bit 0 is
        // never cleared, so the comparison expects it still set.
        return if (mask == -7) {
            VehicleRingBody(
                vehicleId = vehicleId ?: throw missingProperty("vehicleId", "vehicle_id", reader),
                userLongitude = userLongitude,
                userLatitude = userLatitude,
            )
        } else {
            // Reached when at least one coordinate is absent. For example, a body with only
            // vehicle_id leaves the mask at -1, and both coordinates take their null defaults. The
            // parameter types must follow the property order, then the int mask and the marker.
            val ctor = constructorRef ?: VehicleRingBody::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            ctor.newInstance(
                vehicleId ?: throw missingProperty("vehicleId", "vehicle_id", reader),
                userLongitude,
                userLatitude,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VehicleRingBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always written, and the coordinates are passed to their adapter even
        // when null.
        writer.name("vehicle_id")
        vehicleIdAdapter.toJson(writer, value.vehicleId)
        writer.name("user_longitude")
        userLongitudeAdapter.toJson(writer, value.userLongitude)
        writer.name("user_latitude")
        userLongitudeAdapter.toJson(writer, value.userLatitude)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("VehicleRingBody").append(')')
        }
}
