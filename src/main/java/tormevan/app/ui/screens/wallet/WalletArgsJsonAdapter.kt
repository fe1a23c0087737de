/*
 * Converts WalletArgs to and from a JSON object with Moshi. Reading walks the object's keys once,
 * matches each against a fixed name list, holds the value in a local and builds WalletArgs only
 * after the object closes. Writing emits all four keys in a fixed order. Both directions share
 * adapters obtained from the Moshi instance at construction.
 */
package tormevan.app.ui.screens.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util.missingProperty
import moshiutil.Util.unexpectedNull

import com.squareup.moshi.JsonReader.Options

class WalletArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletArgs>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson: 0 is controlFlow and 3 is requiredAmount.
     */
    private val options: Options =
        Options.of("controlFlow", "isNeedAddCard", "afterSuccessPopUp", "requiredAmount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "controlFlow")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNeedAddCard")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "requiredAmount")


    override fun fromJson(reader: JsonReader): WalletArgs {
        var controlFlow: String? = null
        // These starting values mirror the WalletArgs defaults, so an absent key gives the same
        // result as omitting that constructor argument. For example, {"controlFlow":"x"} yields
        // both flags false and requiredAmount -1.
        var isNeedAddCard: Boolean = false
        var afterSuccessPopUp: Boolean = false
        var requiredAmount: Long = -1L

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. An explicit JSON null for any of
            // these four keys throws instead of keeping the default.
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "controlFlow", "controlFlow", reader
                )

                1 -> isNeedAddCard =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isNeedAddCard",
                        "isNeedAddCard",
                        reader
                    )


                2 -> afterSuccessPopUp =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "afterSuccessPopUp",
                        "afterSuccessPopUp",
                        reader
                    )

                3 -> requiredAmount =
                    longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "requiredAmount",
                        "requiredAmount",
                        reader
                    )

                -1 -> {

                    // Unknown keys are consumed, name and value together, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return WalletArgs(
            controlFlow = controlFlow ?: throw missingProperty("controlFlow", "controlFlow", reader),
            isNeedAddCard = isNeedAddCard,
            afterSuccessPopUp = afterSuccessPopUp,
            requiredAmount = requiredAmount)

    }


    override fun toJson(writer: JsonWriter, value_: WalletArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)

        writer.name("isNeedAddCard")
        booleanAdapter.toJson(writer, value_.isNeedAddCard)

        writer.name("afterSuccessPopUp")
        booleanAdapter.toJson(writer, value_.afterSuccessPopUp)

        writer.name("requiredAmount")
        longAdapter.toJson(writer, value_.requiredAmount)

        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(WalletArgs)"
}
