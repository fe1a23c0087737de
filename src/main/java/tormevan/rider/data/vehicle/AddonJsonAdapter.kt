/*
 * Converts between Addon and a JSON object with four required keys. fromJson reads the object
 * once, matches each key by its index in options, stores each value in a local and skips unknown
 * keys. Only after endObject does it build Addon, throwing if any key was absent. toJson writes
 * the same four keys in a fixed order, using int and string adapters obtained from Moshi once per
 * adapter instance.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * @see Addon
 */
class AddonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Addon>() {
    /**
     * The order of these names sets the indexes 0 to 3 that selectName returns and that fromJson's
     * when branches rely on; reordering one without the other would store values in the wrong
     * fields.
     */
    private val options: Options = Options.of(
        "id", "title", "price_info", "description")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")
    /**
     * One string adapter serves title, price_info and description, since all three are non-null
     * Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun toString(): String = a_2.s(27, "GeneratedJsonAdapter(Addon)")

    override fun fromJson(reader: JsonReader): Addon {
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var description: String? = null
        reader.beginObject()
        // A duplicate key is not rejected: each later occurrence overwrites the value stored
        // before it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                1 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                2 ->
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price_info", reader)
                3 ->
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":3,"title":"x","description":"y"} lacks price_info, so price is still null
        // here and missingProperty is given both price and price_info.
        return Addon(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            price = price ?: throw Util.missingProperty("price", "price_info", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Addon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("price_info")
        stringAdapter.toJson(writer, value.price)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
