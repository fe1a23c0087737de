/*
 * Converts PricingPackage to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed option list and reads its value with a shared Int or String adapter. It builds the
 * object only after the whole JSON object is consumed, so a missing or null field fails the read
 * instead of giving a partial object. toJson writes the same four keys in a fixed order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiinternal.Util

import com.squareup.moshi.JsonReader.Options

class PricingPackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingPackage>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson must keep this order (id is 0, price is 3).
     */
    val options: Options = Options.of("id", "title", "description", "price")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PricingPackage {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var price: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key seen twice keeps its last value, and an explicit JSON null throws at once
                // instead of waiting for the missing-property check.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)

                3 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and throws, naming both the Kotlin property
        // and the JSON key.
        return PricingPackage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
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
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PricingPackage").append(')')
    }
}
