/*
 * Reads and writes Area as a JSON object with "id" and "title", passing each value to an Int or
 * String adapter from the Moshi instance given at construction. fromJson accepts the keys in any
 * order, skips unknown keys, and requires both keys to be present and non-null. toJson writes id
 * and then title, and throws for a null Area.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {

    /**
     * Position sets selectName's result: "id" is 0 and "title" is 1, matching the when-branches
     * below.
     */
    val options: Options = Options.of("id", "title")

    val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Area {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit null is rejected here, and a missing key is rejected after the
                    // loop by missingProperty; for {"title":"X"} the loop ends with id still null,
                    // so construction throws.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title = titleAdapter.fromJson(reader)
                    title ?: throw Util.unexpectedNull("title", "title", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Area(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Area?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(26, "GeneratedJsonAdapter(Area)")
}
