/*
 * Reads and writes RentVehicleModel as a JSON object with ten keys. fromJson collects each field
 * into a local and uses the bit mask mask0 to track which of the three defaulted fields actually
 * appeared. When all three appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor, looked up by reflection once and cached in constructorRef, so
 * the absent fields take the class's declared defaults. The seven required fields throw on both
 * paths when absent or null. toJson calls writer.name for each of the ten keys in option order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import moshiinternal.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

class RentVehicleModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RentVehicleModel>() {
    /**
     * The index in this list is what selectName returns. Indexes 7, 8 and 9 are also the
     * constructor parameter positions whose bits are cleared in mask0, so this order must match
     * both the when branches and the RentVehicleModel parameter list.
     */
    val options: Options = Options.of("id", "name", "price", "pricing", "extras", "image_url",
            "type", "has_pricing_packages", "pick_up_location", "available_period")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "extras")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasPricingPackages")

    /**
     * A JSON null read through this adapter stays null instead of throwing, unlike the non-null
     * adapters above.
     */
    val nullableRentVehicleModelLocationAdapter: JsonAdapter<RentVehicleModelLocation?> =
            moshi.adapter(RentVehicleModelLocation::class.java, emptySet(), "pickUpLocation")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "availablePeriod")

    @Volatile
    var constructorRef: Constructor<RentVehicleModel>? = null

    override fun fromJson(reader: JsonReader): RentVehicleModel {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var price: String? = null
        var pricing: String? = null
        var extras: List<String>? = null
        var imageUrl: String? = null
        var type: String? = null
        var hasPricingPackages = false
        var pickUpLocation: RentVehicleModelLocation? = null
        var availablePeriod: String? = null
        // All 32 bits start set, and each bit stands for one constructor parameter in declaration
        // order. A set bit tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                2 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                        reader)

                3 -> pricing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricing",
                        "pricing", reader)

                4 -> extras = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras", "extras",
                        reader)

                5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "image_url", reader)

                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                7 -> {
                    hasPricingPackages = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasPricingPackages", "has_pricing_packages", reader)
                    // Clears bit 7 (0x80), the position of hasPricingPackages, so the value just
                    // read is used instead of the false default.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    pickUpLocation = nullableRentVehicleModelLocationAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through, which equals the null default anyway.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    availablePeriod = nullableStringAdapter.fromJson(reader)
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
        // -897 is -1 with 0x80, 0x100 and 0x200 cleared (128 + 256 + 512 = 896), which means all
        // three defaulted keys were present. If only has_pricing_packages appeared, mask0 is -129,
        // bits 8 and 9 stay set and the else branch runs.
        if (mask0 == -897) {
            // All parameters with defaults are set, invoke the constructor directly
            return RentVehicleModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                pricing = pricing ?: throw Util.missingProperty("pricing", "pricing", reader),
                extras = extras ?: throw Util.missingProperty("extras", "extras", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                hasPricingPackages = hasPricingPackages,
                pickUpLocation = pickUpLocation,
                availablePeriod = availablePeriod
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RentVehicleModel> = this.constructorRef ?:
                    RentVehicleModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, List::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        RentVehicleModelLocation::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the ten declared parameters, then the mask and a null marker,
            // matching the getDeclaredConstructor signature above. Values passed where a bit is
            // still set are replaced by the declared defaults, so the locals' initial false and
            // null do no harm.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                pricing ?: throw Util.missingProperty("pricing", "pricing", reader),
                extras ?: throw Util.missingProperty("extras", "extras", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                hasPricingPackages,
                pickUpLocation,
                availablePeriod,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RentVehicleModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("pricing")
        stringAdapter.toJson(writer, value_.pricing)
        writer.name("extras")
        listAdapter.toJson(writer, value_.extras)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("has_pricing_packages")
        // hasPricingPackages is written even when it equals its default, so the output always
        // carries this key.
        booleanAdapter.toJson(writer, value_.hasPricingPackages)
        writer.name("pick_up_location")
        // A null pickUpLocation or availablePeriod goes to the nullable adapters as a JSON null,
        // and whether the key then appears depends on the writer's serializeNulls setting.
        nullableRentVehicleModelLocationAdapter.toJson(writer, value_.pickUpLocation)
        writer.name("available_period")
        nullableStringAdapter.toJson(writer, value_.availablePeriod)
        writer.endObject()
    }

    /**
     * 38 is 21 for the prefix, 16 for "RentVehicleModel" and 1 for the parenthesis.
     */
    override fun toString(): kotlin.String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RentVehicleModel").append(')')
    }
}
