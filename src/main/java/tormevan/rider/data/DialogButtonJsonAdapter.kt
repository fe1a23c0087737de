/*
 * Reads and writes DialogButton JSON objects with the keys title, action and amount. fromJson
 * collects the three values and tracks in a bit mask whether amount was present. It then builds
 * the object directly, or through the reflected defaults constructor cached in the volatile
 * constructor field. toJson writes all three names in a fixed order, including amount when its
 * value is null.
 */
package tormevan.rider.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

class DialogButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogButton>() {

    val options: Options = Options.of("title", "action", "amount")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Uses the boxed Long type, so amount can be read and written as null.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    @Volatile
    var constructor: Constructor<DialogButton>? = null

    override fun fromJson(reader: JsonReader): DialogButton? {
        var title: String? = null
        var action: String? = null
        var amount: Long? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Title and action reject an explicit JSON null; a repeated key overwrites the
                // earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                2 -> {
                    amount = longAdapter.fromJson(reader)
                    // 0xFFFFFFFB clears only bit 2, so after amount is read, mask0 goes from -1 to
                    // -5. A repeated amount key clears the same bit again, and the later value
                    // wins.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // mask0 equals 0xFFFFFFFB only when amount was present, so the plain constructor can take
        // the value that was read, even null. For example, {"title":"Pay","action":"x","amount":5}
        // takes this branch.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            DialogButton(title = title ?: throw Util.missingProperty("title", "title", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                amount = amount)
        } else {
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructor = constructor ?: DialogButton::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructor = it
            }
            // With amount absent, mask0 is still -1, and its set bit 2 tells the defaults
            // constructor to apply amount's default. The trailing null fills the marker parameter,
            // and a missing title or action still throws first.
            localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader),
                action ?: throw Util.missingProperty("action", "action", reader),
                amount,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DialogButton?) {
        // A null value cannot be written; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(34, "GeneratedJsonAdapter(DialogButton)")
}
