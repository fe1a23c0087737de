/*
 * Converts Faq to and from a JSON object whose single "faq" key holds an array of questions,
 * decoded through a List<Question> adapter from Moshi. Unknown keys are skipped. fromJson throws
 * if "faq" is missing or null, while an empty array yields an empty list.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class FaqJsonAdapter(moshi: Moshi) : JsonAdapter<Faq>() {

    val options: Options = Options.of("faq")

    val questionsAdapter: JsonAdapter<List<Question>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Question::class.java), emptySet(), "questions"
    )


    override fun fromJson(reader: JsonReader): Faq {
        reader.beginObject()
        var questions: List<Question>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    questions = questionsAdapter.fromJson(reader)
                    // A later duplicate "faq" key replaces the earlier list rather than adding to
                    // it.
                    questions ?: throw Util.unexpectedNull("questions", "faq", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Faq(
            questions = questions
                ?: throw Util.missingProperty("questions", "faq", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Faq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faq")
        // Writes the list as the value of "faq", so the output has the same shape that fromJson
        // reads.
        questionsAdapter.toJson(writer, value.questions)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(25, "GeneratedJsonAdapter(Faq)")
}
