/*
 * Reads and writes Question as a JSON object with "title" and "description", both required strings
 * decoded by one shared String adapter. Keys may come in any order, and unknown ones are skipped.
 * An explicit null fails at once inside the loop, while an absent key fails after endObject.
 * toJson writes title and then description, and throws for a null Question.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {

    /**
     * selectName returns 0 for "title" and 1 for "description", and the when-branches rely on this
     * order.
     */
    val options: Options = Options.of("title", "description")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): Question {
        reader.beginObject()
        var title: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    title ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    description ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both checks run only after the closing brace has been read, so for {"title":"A"}
        // construction throws missingProperty naming "description".
        return Question(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Question?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(30, "GeneratedJsonAdapter(Question)")

}
