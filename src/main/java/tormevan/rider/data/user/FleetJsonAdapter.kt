/*
 * Reads and writes Fleet as a JSON object with "id" and "title". Neither field has a default, so
 * fromJson keeps plain nullable locals instead of a bit mask. It rejects an explicit null for
 * either key while reading, and after the object ends it throws if either key never appeared.
 * toJson writes both keys in a fixed order.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsoninternal.Util

class FleetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Fleet>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
    )

    /**
     * Built for the primitive int type, but fromJson still returns a nullable Int, which the check
     * below guards.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): Fleet {
        var id: Int? = null
        var title: String? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object is reported with Util.missingProperty, apart from the
        // explicit-null case above.
        return Fleet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Fleet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Fleet)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Fleet").append(')')
    }
}
