/*
 * Converts Station to and from JSON, matching keys against one fixed name table and handing each
 * value to a Moshi adapter created once per adapter instance. Reading fills nullable locals while
 * walking the object, skips unknown keys, and builds the Station only after the object is closed.
 * Writing emits all seven keys in a fixed order, using the same key names it reads, so output can
 * be read back.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import Zb.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2
import tormevan.core.data.map.Coordinates

class StationJsonAdapter(moshi: Moshi) : JsonAdapter<Station>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without the when branches would send values to the wrong fields, for example "title" at
     * index 5 into title.
     */
    private val options: Options = Options.of("id", "total_slots", "available_slots", "coordinates", "dock_station_configuration_id", "title", "types")
    /**
     * One Int adapter serves id, totalSlots and availableSlots.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
    /**
     * Shared by stationConfigurationId and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stationConfigurationId")
    /**
     * Built as a parameterized List<String> type so Moshi knows the element type of the list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "types")

    public override fun fromJson(reader: JsonReader): Station {
        // Null here means the key has not been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var id: Int? = null
        var totalSlots: Int? = null
        var availableSlots: Int? = null
        var coordinates: Coordinates? = null
        var stationConfigurationId: String? = null
        var title: String? = null
        var types: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any known key throws at once instead of being treated
                // as absent.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> totalSlots = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSlots", "total_slots", reader)
                2 -> availableSlots = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSlots", "available_slots", reader)
                3 -> coordinates = this.coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                4 -> stationConfigurationId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationConfigurationId", "dock_station_configuration_id", reader)
                5 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> types = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types", reader)
                -1 -> {
                    // -1 means the key is not in options; both the name and its whole value,
                    // including nested objects, are skipped so the loop continues with the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen throws here, after the whole object has been consumed; for example,
        // JSON holding only "id" fails on total_slots.
        return Station(
            id ?: throw Util.missingProperty("id", "id", reader),
            totalSlots ?: throw Util.missingProperty("totalSlots", "total_slots", reader),
            availableSlots ?: throw Util.missingProperty("availableSlots", "available_slots", reader),
            coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            stationConfigurationId ?: throw Util.missingProperty("stationConfigurationId", "dock_station_configuration_id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            types ?: throw Util.missingProperty("types_", "types", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Station?) {
        // A null Station is rejected, so nullable values need a wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("total_slots")
        this.intAdapter.toJson(writer, value_.totalSlots)
        writer.name("available_slots")
        this.intAdapter.toJson(writer, value_.availableSlots)
        writer.name("coordinates")
        this.coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("dock_station_configuration_id")
        this.stringAdapter.toJson(writer, value_.stationConfigurationId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("types")
        this.listOfStringAdapter.toJson(writer, value_.types)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(29, "GeneratedJsonAdapter(Station)")
}
