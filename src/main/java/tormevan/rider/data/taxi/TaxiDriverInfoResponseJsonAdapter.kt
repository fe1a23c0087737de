/*
 * Converts TaxiDriverInfoResponse to and from a JSON object holding an info_items array, with
 * element conversion handed to a Moshi list adapter for InfoItem. Unknown keys are skipped on
 * read, and toJson writes only that key.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaxiDriverInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiDriverInfoResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("info_items")

    /**
     * The parameterized List<InfoItem> type lets Moshi choose the element adapter registered for
     * InfoItem.
     */
    val infoItemsAdapter: JsonAdapter<List<InfoItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, InfoItem::class.java), emptySet(), "infoItems")

    override fun fromJson(reader: JsonReader): TaxiDriverInfoResponse {
        reader.beginObject()
        var infoItems: List<InfoItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array fails here, while an empty array is accepted and gives an
                // empty list; if the key appears twice, the last value wins.
                0 -> infoItems = infoItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoItems", "info_items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaxiDriverInfoResponse(
            infoItems = infoItems ?: throw Util.missingProperty("infoItems", "info_items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxiDriverInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info_items").also { infoItemsAdapter.toJson(writer, value.infoItems) }
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "TaxiDriverInfoResponse" + ")")
}
