/*
 * Converts VehiclePricingResponse to and from JSON through Moshi, delegating each field to an
 * adapter obtained once from the Moshi instance at construction. Reading matches keys against a
 * fixed options table and records in a bitmask which of the nine properties appeared. When all
 * nine appeared it calls the plain constructor; otherwise it calls Kotlin's default-arguments
 * constructor, which it looks up by reflection and caches. Writing emits all nine keys in
 * declaration order.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VehiclePricingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehiclePricingResponse>() {
    /**
     * Order matters: selectName returns the index of the matched key here, the when branches in
     * fromJson use those indices, and bit n of the mask stands for index n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pricing_data",
            "additional_info",
            "subscription_applied",
            "subscription_available",
            "subscription_subaccount_id",
            "special_price",
            "increased_price",
            "decreased_price",
            "pricing_packages",
        )

    private val priceGroupsAdapter: JsonAdapter<List<PriceGroup>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PriceGroup::class.java),
            emptySet(),
            "priceGroups",
        )

    private val additionalInfoAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "additionalInfo",
        )

    /**
     * Shared by both nullable boolean properties, subscription_applied and subscription_available,
     * for reading and writing.
     */
    private val subscriptionAppliedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "subscriptionApplied",
        )

    private val subscriptionSubAccountIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "subscriptionSubAccountId",
        )

    /**
     * One nullable string adapter serves special_price, increased_price and decreased_price.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "specialPrice")

    private val pricingPackagesAdapter: JsonAdapter<List<PricingPackage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PricingPackage::class.java),
            emptySet(),
            "pricingPackages",
        )

    /**
     * The reflective constructor lookup is cached after the first partial object; the field is
     * volatile so other threads see it, and a race only repeats the same lookup.
     */
    @Volatile private var constructorRef: Constructor<VehiclePricingResponse>? = null

    override fun fromJson(reader: JsonReader): VehiclePricingResponse {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var priceGroups: List<PriceGroup>? = null
        var additionalInfo: List<String>? = null
        var subscriptionApplied: Boolean? = null
        var subscriptionAvailable: Boolean? = null
        var subscriptionSubAccountId: Int? = null
        var specialPrice: String? = null
        var increasedPrice: String? = null
        var decreasedPrice: String? = null
        var pricingPackages: List<PricingPackage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The list properties reject an explicit JSON null with unexpectedNull because
                    // their Kotlin types are non-null, while the nullable properties accept null
                    // and still clear their bit.
                    priceGroups = priceGroupsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("priceGroups", "pricing_data", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    additionalInfo = additionalInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("additionalInfo", "additional_info", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    subscriptionApplied = subscriptionAppliedAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    subscriptionAvailable = subscriptionAppliedAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    subscriptionSubAccountId = subscriptionSubAccountIdAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    specialPrice = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    increasedPrice = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    decreasedPrice = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    pricingPackages = pricingPackagesAdapter.fromJson(reader)
                        ?: throw unexpectedNull("pricingPackages", "pricing_packages", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffe00 has the low nine bits cleared, so this branch runs only when every key was
        // present; the !! calls cannot fail because the list branches already rejected null.
        return if (mask == 0xfffffe00.toInt()) {
            VehiclePricingResponse(
                priceGroups = priceGroups!!,
                additionalInfo = additionalInfo!!,
                subscriptionApplied = subscriptionApplied,
                subscriptionAvailable = subscriptionAvailable,
                subscriptionSubAccountId = subscriptionSubAccountId,
                specialPrice = specialPrice,
                increasedPrice = increasedPrice,
                decreasedPrice = decreasedPrice,
                pricingPackages = pricingPackages!!,
            )
        } else {
            // The parameter list is the nine property types in declaration order plus the int mask
            // and the marker type; reordering or retyping a VehiclePricingResponse property
            // requires changing this list and the newInstance arguments together.
            val ctor = constructorRef ?: VehiclePricingResponse::class.java
                .getDeclaredConstructor(
                    List::class.java, List::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Set bits tell the constructor to use defaults. For example, JSON holding only
            // pricing_data leaves the mask at 0xfffffffe, so the other eight properties get empty
            // lists or null. The marker argument is passed as null.
            ctor.newInstance(
                priceGroups,
                additionalInfo,
                subscriptionApplied,
                subscriptionAvailable,
                subscriptionSubAccountId,
                specialPrice,
                increasedPrice,
                decreasedPrice,
                pricingPackages,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VehiclePricingResponse?) {
        // Null values are refused here rather than written, so callers needing null must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pricing_data")
        // Keys are written unconditionally in the same order as the options table, and nullable
        // values are handed to their adapters even when null.
        priceGroupsAdapter.toJson(writer, value.priceGroups)
        writer.name("additional_info")
        additionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.name("subscription_applied")
        subscriptionAppliedAdapter.toJson(writer, value.subscriptionApplied)
        writer.name("subscription_available")
        subscriptionAppliedAdapter.toJson(writer, value.subscriptionAvailable)
        writer.name("subscription_subaccount_id")
        subscriptionSubAccountIdAdapter.toJson(writer, value.subscriptionSubAccountId)
        writer.name("special_price")
        stringAdapter.toJson(writer, value.specialPrice)
        writer.name("increased_price")
        stringAdapter.toJson(writer, value.increasedPrice)
        writer.name("decreased_price")
        stringAdapter.toJson(writer, value.decreasedPrice)
        writer.name("pricing_packages")
        pricingPackagesAdapter.toJson(writer, value.pricingPackages)
        writer.endObject()
    }

    /**
     * The 44 sizes the builder exactly for the fixed text appended below.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("VehiclePricingResponse").append(')')
        }
}
