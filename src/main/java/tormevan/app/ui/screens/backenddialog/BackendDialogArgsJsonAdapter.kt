/*
 * Reads and writes BackendDialogArgs as a JSON object with three keys using Moshi. fromJson
 * collects controlFlow, message and buttons in any order and skips unknown keys. It builds the
 * object only after the closing brace and throws when a key is null or absent. toJson writes the
 * keys in a fixed order.
 */
package tormevan.app.ui.screens.backenddialog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.rider.data.DialogButton

class BackendDialogArgsJsonAdapter(moshi: Moshi) : JsonAdapter<BackendDialogArgs>() {
    /**
     * Positions 0 to 2 are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "controlFlow",
        "message",
        "buttons",
    )

    /**
     * Reused for both controlFlow and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "controlFlow",
    )

    /**
     * Typed as List<DialogButton>, so each array element goes through Moshi's DialogButton
     * adapter.
     */
    private val buttonListAdapter: JsonAdapter<List<DialogButton>> =
        moshi.adapter<List<DialogButton>>(
            Types.newParameterizedType(List::class.java, DialogButton::class.java),
            emptySet<Annotation>(),
            "buttons",
        )

    override fun fromJson(reader: JsonReader): BackendDialogArgs {
        var controlFlow: String? = null
        var message: String? = null
        var buttons: List<DialogButton>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {

                0 -> controlFlow = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)


                1 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)


                // An empty array is accepted; only an explicit null or a missing key fails.
                2 -> buttons = this.buttonListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons", "buttons", reader)


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with message "Hi" and buttons [] but no controlFlow throws
        // missingProperty for controlFlow.
        return BackendDialogArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: BackendDialogArgs?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        this.stringAdapter.toJson(writer, `value_`.controlFlow)
        writer.name("message")
        this.stringAdapter.toJson(writer, `value_`.message)
        writer.name("buttons")
        this.buttonListAdapter.toJson(writer, `value_`.buttons)
        writer.endObject()
    }

    /**
     * The capacity equals the length of the built text: 21 + 17 + 1 = 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BackendDialogArgs").append(')')
    }
}
