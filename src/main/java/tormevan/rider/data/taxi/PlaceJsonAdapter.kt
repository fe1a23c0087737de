/*
 * Reads and writes Place as a JSON object with the keys title, longitude, latitude and token. The
 * two strings share one adapter, and both coordinates share one Double adapter, each taken from
 * the given Moshi. fromJson fills nullable locals in any key order, skips unknown keys, and builds
 * the Place only after the object ends, so all four keys are required. toJson writes them back in
 * a fixed order.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

@OptIn(ExperimentalStdlibApi::class)
class PlaceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Place>() {
    /**
     * Longitude is index 1 and latitude is index 2. Swapping them here without swapping the
     * branches would silently exchange the two coordinates.
     */
    private val options: Options = Options.of("title", "longitude",
            "latitude", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Reused for latitude even though it was created under the name longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "longitude")

    override fun toString(): String = "GeneratedJsonAdapter(Place)"

    override fun fromJson(reader: JsonReader): Place {
        reader.beginObject()
        var title: String? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude",
                                reader)
                    }
                }
                // For {"title":"Home","longitude":24.1,"latitude":56.9,"token":"t"} this branch
                // sets latitude to 56.9, and toLatLng later yields LatLng(56.9, 24.1).
                2 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude",
                                reader)
                    }
                }
                3 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // longitude and latitude are non-null Doubles, so a missing coordinate fails here instead
        // of defaulting to zero.
        return Place(
            title = title ?: throw Util.missingProperty("title", "title",
                    reader),
            longitude = longitude ?: throw Util.missingProperty("longitude",
                    "longitude", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude",
                    "latitude", reader),
            token = token ?: throw Util.missingProperty("token", "token",
    reader),
        )
    }

    /**
     * Null throws; nullSafe() permits writing JSON null. Keys are always written as title,
     * longitude, latitude, token.
     */
    override fun toJson(writer: JsonWriter, value_: Place?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
