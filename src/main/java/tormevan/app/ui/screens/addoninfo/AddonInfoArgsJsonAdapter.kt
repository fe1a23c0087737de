/*
 * Converts AddonInfoArgs to and from a JSON object with four keys using Moshi. fromJson matches
 * names against a prepared Options table and reads the keys in any order into nullable locals. It
 * builds the object only after the whole object is read, which lets it tell an explicit JSON null
 * apart from an absent key. toJson writes the four keys in a fixed order and rejects a null value.
 */
package tormevan.app.ui.screens.addoninfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.rider.data.vehicle.Addon

class AddonInfoArgsJsonAdapter(moshi: Moshi) : JsonAdapter<AddonInfoArgs>() {
    /**
     * Index order here must match the when branches in fromJson: 0 addon, 1 selected, 2
     * vehicleModelId, 3 enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addon",
        "selected",
        "vehicleModelId",
        "enabled",
    )

    private val addonAdapter: JsonAdapter<Addon> = moshi.adapter<Addon>(
        Addon::class.java,
        emptySet<Annotation>(),
        "addon",
    )

    /**
     * One boolean adapter serves both selected and enabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "selected",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "vehicleModelId",
    )

    override fun fromJson(reader: JsonReader): AddonInfoArgs {
        var addon: Addon? = null
        var selected: Boolean? = null
        var vehicleModelId: Int? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(this.options)) {

                // An explicit JSON null throws unexpectedNull; a repeated key simply overwrites
                // the earlier value.
                0 -> addon = this.addonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addon", "addon", reader)


                1 -> selected = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)


                2 -> vehicleModelId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModelId", "vehicleModelId", reader)


                3 -> enabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null and throws missingProperty; for example, an
        // object holding only addon, selected and enabled fails on vehicleModelId.
        return AddonInfoArgs(
            addon = addon ?: throw Util.missingProperty("addon", "addon", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
            vehicleModelId = vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicleModelId", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: AddonInfoArgs?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addon")
        this.addonAdapter.toJson(writer, `value_`.addon)
        writer.name("selected")
        this.booleanAdapter.toJson(writer, `value_`.selected)
        writer.name("vehicleModelId")
        this.intAdapter.toJson(writer, `value_`.vehicleModelId)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, `value_`.enabled)
        writer.endObject()
    }

    /**
     * The capacity equals the length of the built text: 21 + 13 + 1 = 35.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AddonInfoArgs").append(')')
    }
}
