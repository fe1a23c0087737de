/*
 * Reads and writes RentVehicleModelLocation as a two-key JSON object. fromJson requires both id
 * and title. It rejects a JSON null for either at once and a missing key after the object ends,
 * and it skips unknown keys. toJson writes id then title and refuses a null value.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiinternal.Util


class RentVehicleModelLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RentVehicleModelLocation>() {
    /**
     * selectName returns 0 for id and 1 for title, matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): RentVehicleModelLocation {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RentVehicleModelLocation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RentVehicleModelLocation?) {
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
     * 46 is 21 for the prefix, 24 for the class name and 1 for the parenthesis.
     */
    override fun toString(): kotlin.String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RentVehicleModelLocation").append(')')
    }
}
