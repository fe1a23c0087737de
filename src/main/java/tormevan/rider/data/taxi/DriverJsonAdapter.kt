/*
 * Maps a JSON object with eight required keys to a Driver and back. One string adapter from the
 * supplied Moshi serves the seven text fields. A Coordinates adapter from the same Moshi handles
 * the nested coordinates value, so its format is whatever that Moshi uses for the type. fromJson
 * matches JSON keys rather than property names, fills nullable locals, ignores unknown keys and
 * builds the Driver once the object ends. toJson writes the same eight keys in a fixed order. A
 * key renamed in Driver's @Json annotations has to match here too: in the options list, the error
 * labels and toJson.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import tormevan.core.data.map.Coordinates

@OptIn(ExperimentalStdlibApi::class)
class DriverJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Driver>() {
    /**
     * Positions in this list are the branch numbers in fromJson: vehicle_nr is 1, coordinates is 5
     * and vehicle_map_icon_url is 7. Inserting a key in the middle shifts every later index, and
     * each affected branch would then need renumbering.
     */
    private val options: Options = Options.of("name", "vehicle_nr",
            "vehicle_model", "vehicle_color_hex", "phone", "coordinates", "profile_image_url",
            "vehicle_map_icon_url")

    /**
     * Created under the name "name" but reused for every String field of Driver.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    override fun toString(): String = "GeneratedJsonAdapter(Driver)"

    override fun fromJson(reader: JsonReader): Driver {
        reader.beginObject()
        var name: String? = null
        var vehicleNumber: String? = null
        var vehicleModel: String? = null
        var vehicleColorHex: String? = null
        var phoneNumber: String? = null
        var coordinates: Coordinates? = null
        var profilePhotoUrl: String? = null
        var vehicleMapIconUrl: String? = null
        while (reader.hasNext()) {
            // The -1 branch comes first, but branch order has no effect, since each index selects
            // exactly one branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    vehicleNumber = stringAdapter.fromJson(reader)
                    if (vehicleNumber == null) {
                        // Errors name the Kotlin property first and the JSON key second, as in
                        // vehicleNumber and vehicle_nr.
                        throw Util.unexpectedNull("vehicleNumber",
                                "vehicle_nr", reader)
                    }
                }
                2 -> {
                    vehicleModel = stringAdapter.fromJson(reader)
                    if (vehicleModel == null) {
                        throw Util.unexpectedNull("vehicleModel",
                                "vehicle_model", reader)
                    }
                }
                3 -> {
                    vehicleColorHex = stringAdapter.fromJson(reader)
                    if (vehicleColorHex == null) {
                        throw Util.unexpectedNull("vehicleColorHex",
                                "vehicle_color_hex", reader)
                    }
                }
                4 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phone",
                                reader)
                    }
                }
                5 -> {
                    // coordinatesAdapter reads the entire nested value, which leaves the reader at
                    // the next key of the Driver object.
                    coordinates = coordinatesAdapter.fromJson(reader)
                    if (coordinates == null) {
                        throw Util.unexpectedNull("coordinates",
                                "coordinates", reader)
                    }
                }
                6 -> {
                    profilePhotoUrl = stringAdapter.fromJson(reader)
                    if (profilePhotoUrl == null) {
                        throw Util.unexpectedNull("profilePhotoUrl",
                                "profile_image_url", reader)
                    }
                }
                7 -> {
                    vehicleMapIconUrl = stringAdapter.fromJson(reader)
                    if (vehicleMapIconUrl == null) {
                        throw Util.unexpectedNull("vehicleMapIconUrl",
                                "vehicle_map_icon_url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The eight values are checked in the order listed, so the error reports the first missing
        // one in that order; an object with only name and phone fails on vehicle_nr.
        return Driver(
            name = name ?: throw Util.missingProperty("name", "name",
                    reader),
            vehicleNumber = vehicleNumber ?: throw Util.missingProperty("vehicleNumber",
                    "vehicle_nr", reader),
            vehicleModel = vehicleModel ?: throw Util.missingProperty("vehicleModel",
                    "vehicle_model", reader),
            vehicleColorHex = vehicleColorHex ?: throw Util.missingProperty("vehicleColorHex",
                    "vehicle_color_hex", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                    "phone", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates",
                    "coordinates", reader),
            profilePhotoUrl = profilePhotoUrl ?: throw Util.missingProperty("profilePhotoUrl",
                    "profile_image_url", reader),
            vehicleMapIconUrl = vehicleMapIconUrl ?: throw Util.missingProperty("vehicleMapIconUrl",
                    "vehicle_map_icon_url", reader),
        )
    }

    /**
     * Null input throws; wrap with nullSafe() to write JSON null instead. The output key order is
     * fixed, whatever order the object was read in.
     */
    override fun toJson(writer: JsonWriter, value_: Driver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("vehicle_nr")
        stringAdapter.toJson(writer, value_.vehicleNumber)
        writer.name("vehicle_model")
        stringAdapter.toJson(writer, value_.vehicleModel)
        writer.name("vehicle_color_hex")
        stringAdapter.toJson(writer, value_.vehicleColorHex)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value_.profilePhotoUrl)
        writer.name("vehicle_map_icon_url")
        stringAdapter.toJson(writer, value_.vehicleMapIconUrl)
        writer.endObject()
    }
}
