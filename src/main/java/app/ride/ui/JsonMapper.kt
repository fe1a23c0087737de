package app.ride.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

/**
 * Decodes a JSON body with the given adapter. A body that decodes to null (the literal `null`) is
 * refused, so callers always get a value; malformed JSON throws as the adapter does.
 */
object JsonMapper {
    @JvmStatic
    fun <T> fromJson(adapter: JsonAdapter<T>, json: String): T =
        adapter.fromJson(json) ?: throw JsonDataException("Unexpected null decoding $json")

    /** Same as [fromJson]. */
    @JvmStatic
    fun <T> parse(adapter: JsonAdapter<T>, json: String): T = fromJson(adapter, json)

    /** Same as [fromJson]. */
    @JvmStatic
    fun <T> b(adapter: JsonAdapter<T>, json: String): T = fromJson(adapter, json)
}
