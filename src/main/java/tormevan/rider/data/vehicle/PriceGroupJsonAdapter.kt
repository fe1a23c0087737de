/*
 * Converts PriceGroup to and from a JSON object, delegating price to priceAdapter and the
 * sub_pricing array to subPricingAdapter, both taken from the given Moshi. fromJson records in a
 * bit mask whether sub_pricing arrived. It then uses either the plain constructor or a cached
 * reflective one that fills in defaults.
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
import org.bouncycastle.jcajce.provider.digest.a_2

public class PriceGroupJsonAdapter(moshi: Moshi) : JsonAdapter<PriceGroup>() {
    /**
     * Option indexes match the when branches in fromJson: 0 is price, 1 is sub_pricing.
     */
    private val options: Options = Options.of("price", "sub_pricing")

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(), "price")

    private val subPricingAdapter: JsonAdapter<List<Price>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Price::class.java), emptySet(), "subPricing")

    /**
     * Found by reflection on the first object lacking sub_pricing and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<PriceGroup>? = null

    override fun toString(): String = a_2.s(32, "GeneratedJsonAdapter(PriceGroup)")

    override fun fromJson(reader: JsonReader): PriceGroup {
        var price: Price? = null
        var subPricing: List<Price>? = null
        // A cleared bit marks a property that was read; otherwise the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                            reader)
                }
                1 -> {
                    subPricing = subPricingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subPricing",
                            "sub_pricing", reader)
                    // Clears bit 1, subPricing's constructor position: -1 and 0xFFFFFFFD gives -3.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // The mask is -3 only when sub_pricing was read, which either assigned a non-null list or
        // threw, so subPricing!! holds a value.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            return PriceGroup(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                subPricing = subPricing!!
            )
        } else {
            // Example: {"price":{"title":"a","info":"b"}} leaves the mask at -1, so the null
            // subPricing is replaced by the empty-list default; a missing price still throws here.
            val localConstructor: Constructor<PriceGroup> = this.constructorRef ?: PriceGroup::class.java.getDeclaredConstructor(
                Price::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                price ?: throw Util.missingProperty("price", "price", reader), subPricing,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PriceGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("sub_pricing")
        subPricingAdapter.toJson(writer, value_.subPricing)
        writer.endObject()
    }
}
