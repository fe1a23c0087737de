/*
 * Converts between RideHistoryListResponse and a JSON object with "history" and "page" keys. Each
 * value goes to a Moshi adapter obtained once at construction. fromJson accepts the keys in any
 * order, skips unknown ones, and throws if either key is absent or null. toJson writes both keys
 * in a fixed order and throws for a null response.
 */
package tormevan.rider.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class RideHistoryListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RideHistoryListResponse>() {
    /**
     * Position in this list is what selectName returns, so branches 0 and 1 depend on this order;
     * -1 means a key outside it.
     */
    val options: Options = Options.of("history", "page")

    /**
     * Requested as a parameterized List<RideHistory> type so each array element is decoded as
     * RideHistory.
     */
    val rideHistoryAdapter: JsonAdapter<List<RideHistory>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, RideHistory::class.java
            ), emptySet(), "rideHistory"
        )

    val pageAdapter: JsonAdapter<Page> =
        moshi.adapter(Page::class.java, emptySet(), "page")

    override fun fromJson(reader: JsonReader): RideHistoryListResponse {
        reader.beginObject()
        var rideHistory: List<RideHistory>? = null
        var page: Page? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rideHistory = rideHistoryAdapter.fromJson(reader)
                    // A JSON null under "history" fails here at once, while an absent key is
                    // caught only after the loop; a repeated key overwrites the earlier value.
                    rideHistory ?: throw Util.unexpectedNull("rideHistory", "history", reader)
                }
                1 -> {
                    page = pageAdapter.fromJson(reader)
                    page ?: throw Util.unexpectedNull("page", "page", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RideHistoryListResponse(
            rideHistory = rideHistory ?: throw Util.missingProperty(
                "rideHistory",
                "history",
                reader
            ),
            page = page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RideHistoryListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history")
        rideHistoryAdapter.toJson(writer, value.rideHistory)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(45, "GeneratedJsonAdapter(RideHistoryListResponse)")

}
