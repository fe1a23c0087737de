/*
 * Converts PricingPackage to and from a JSON object using int, string and nullable boolean
 * adapters from the given Moshi instance. fromJson collects the five keys into locals and tracks
 * in a bit mask whether is_active appeared. It then builds the object either directly or through a
 * reflectively found defaults constructor cached in constructorRef. toJson writes all five keys in
 * declaration order.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

public class PricingPackageJsonAdapter(moshi: Moshi) : JsonAdapter<PricingPackage>() {
    private val options: Options = Options.of("id", "title", "price",
            "subtitle", "is_active")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One string adapter serves title, price and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Typed as nullable, so fromJson keeps a null result for is_active without throwing, unlike
     * the required fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isActive")

    @Volatile
    private var constructorRef: Constructor<PricingPackage>? = null

    override fun toString(): String = a_2.s(36, "GeneratedJsonAdapter(PricingPackage)")

    override fun fromJson(reader: JsonReader): PricingPackage {
        // A cleared bit marks a property that was read; otherwise the defaults constructor fills it in
        var mask0 = -1
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var subtitle: String? = null
        var isActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Duplicate keys overwrite earlier values; unknown keys are skipped above.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                            reader)
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                            "subtitle", reader)
                }
                4 -> {
                    // Bit 4 is isActive's constructor position; clearing it gives 0xFFFFFFEF
                    // (-17). An explicit "is_active": null still clears the bit, so the direct
                    // constructor receives null.
                    isActive = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // -17 means is_active was present; the four required fields are checked with
        // missingProperty here and in the else branch alike.
        if (mask0 == 0xFFFFFFEF.toInt()) {
            return PricingPackage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                isActive = isActive
            )
        } else {
            // Example: {"id":1,"title":"a","price":"b","subtitle":"c"} leaves the mask at -1, so
            // this reflective call runs and isActive takes its default null; the constructor is
            // looked up once and reused.
            val localConstructor: Constructor<PricingPackage> = this.constructorRef ?: PricingPackage::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader), title ?:
                throw Util.missingProperty("title", "title", reader), price ?: throw Util.missingProperty("price", "price", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader), isActive,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PricingPackage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        // The is_active name is written even when isActive is null; the value written for null is
        // left to booleanAdapter and the writer.
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
