/*
 * Converts ReportIssueResponse to and from a JSON object with keys message_title and message, both
 * read and written through one shared string adapter. Both properties lack defaults, so fromJson
 * builds the object directly and needs no mask or cached constructor.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

public class ReportIssueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportIssueResponse>() {
    /**
     * Positions 0 and 1 select the message_title and message branches in fromJson.
     */
    private val options: Options = Options.of("message_title", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageTitle")

    override fun toString(): String = a_2.s(41, "GeneratedJsonAdapter(ReportIssueResponse)")

    override fun fromJson(reader: JsonReader): ReportIssueResponse {
        var messageTitle: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the two options are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull naming both the Kotlin property and the
                    // JSON key.
                    messageTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageTitle",
                            "message_title", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                            reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after the whole object is consumed; the title is
        // checked before the message.
        return ReportIssueResponse(
            messageTitle = messageTitle ?: throw Util.missingProperty("messageTitle", "message_title",
                    reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportIssueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both keys every time, message_title first.
        writer.beginObject()
        writer.name("message_title")
        stringAdapter.toJson(writer, value_.messageTitle)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
