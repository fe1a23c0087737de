/*
 * Converts VehiclePricingArgs to and from a JSON object of eight keys, sharing one adapter per
 * value type. fromJson records in a bitmask which defaulted keys appeared. If all seven did, it
 * calls the plain constructor; otherwise it calls the mask-taking constructor variant, which fills
 * in the declared defaults for the missing keys. That variant is found once by reflection and
 * cached, and toJson writes all eight keys in declaration order.
 */
package tormevan.app.ui.screens.vehiclepricing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

@Suppress("ktlint:standard:max-line-length")
class VehiclePricingArgsJsonAdapter(moshi: Moshi) : JsonAdapter<VehiclePricingArgs>() {
    /**
     * The position of each name is the index selectName returns, so both the when branches and the
     * mask bits depend on this order.
     */
    private val options: Options =
        Options.of(
            "vehicleId", "vehicleModelId", "pickupLocation", "returnLocation",
            "pickupDate", "returnDate", "v2Route", "selectedPackageId",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")
    /**
     * Also used for selectedPackageId, since both are non-null Int values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vehicleModelId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pickupDate")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "v2Route")

    @Volatile private var cachedConstructor: Constructor<VehiclePricingArgs>? = null

    override fun fromJson(reader: JsonReader): VehiclePricingArgs {
        var vehicleId: Int? = null
        var vehicleModelId: Int? = null
        var pickupLocation: Int? = null
        var returnLocation: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var v2Route: Boolean = false
        // These starting values are placeholders: when the key is absent, its bit stays set and
        // the constructor applies the declared default, so selectedPackageId ends as -1, not 0.
        var selectedPackageId: Int = 0
        // Each bit stands for a defaulted property; it is cleared once that property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is kept and still clears the bit, so for nullable fields an explicit
                // null and a missing key both end as null.
                0 -> { vehicleId = nullableIntAdapter.fromJson(reader); mask = mask and 0x01.inv() }
                // vehicleModelId has no default and no mask bit, so bit 0x02 is never cleared.
                1 -> vehicleModelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModelId", "vehicleModelId", reader)
                2 -> { pickupLocation = nullableIntAdapter.fromJson(reader); mask = mask and 0x04.inv() }
                3 -> { returnLocation = nullableIntAdapter.fromJson(reader); mask = mask and 0x08.inv() }
                4 -> { pickupDate = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { returnDate = nullableStringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { v2Route = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v2Route", "v2Route", reader); mask = mask and 0x40.inv() }
                7 -> { selectedPackageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPackageId", "selectedPackageId", reader); mask = mask and 0x80.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // With all eight keys present, bits 0x01 and 0x04 through 0x80 are cleared, leaving
        // exactly 0xfd.inv(). Any absent defaulted key leaves its bit set and sends control to the
        // else branch.
        if (mask == 0xfd.inv()) {
            return VehiclePricingArgs(
                vehicleId = vehicleId,
                vehicleModelId = vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicleModelId", reader),
                pickupLocation = pickupLocation,
                returnLocation = returnLocation,
                pickupDate = pickupDate,
                returnDate = returnDate,
                v2Route = v2Route,
                selectedPackageId = selectedPackageId,
            )
        } else {
            var ctor = cachedConstructor
            if (ctor == null) {
                // The parameters are the eight properties, followed by the Int mask and Kotlin's
                // default-constructor marker.
                ctor = VehiclePricingArgs::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }
            }
            val ctorArgs = arrayOfNulls<Any>(10)
            ctorArgs[0] = vehicleId
            // A missing vehicleModelId throws on this path too, before the constructor runs.
            ctorArgs[1] = vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicleModelId", reader)
            ctorArgs[2] = pickupLocation
            ctorArgs[3] = returnLocation
            ctorArgs[4] = pickupDate
            ctorArgs[5] = returnDate
            ctorArgs[6] = v2Route
            ctorArgs[7] = selectedPackageId
            // Each set bit makes the constructor ignore that slot and use the declared default;
            // for example, 0x80 set yields selectedPackageId -1.
            ctorArgs[8] = mask
            ctorArgs[9] = null
            return ctor.newInstance(*ctorArgs)
        }
    }

    override fun toJson(writer: JsonWriter, value: VehiclePricingArgs?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, value.vehicleId)
        writer.name("vehicleModelId")
        intAdapter.toJson(writer, value.vehicleModelId)
        writer.name("pickupLocation")
        nullableIntAdapter.toJson(writer, value.pickupLocation)
        writer.name("returnLocation")
        nullableIntAdapter.toJson(writer, value.returnLocation)
        writer.name("pickupDate")
        nullableStringAdapter.toJson(writer, value.pickupDate)
        writer.name("returnDate")
        nullableStringAdapter.toJson(writer, value.returnDate)
        writer.name("v2Route")
        booleanAdapter.toJson(writer, value.v2Route)
        writer.name("selectedPackageId")
        intAdapter.toJson(writer, value.selectedPackageId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(VehiclePricingArgs)"
}
