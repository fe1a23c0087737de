/*
 * Converts a JSON object with "start_tutorials" and "end_tutorials" lists of TutorialStep into
 * Tutorials and back, using one list adapter for both keys. fromJson marks each key it sees by
 * clearing a bit of mask0. If both keys appeared it calls the plain constructor; otherwise it
 * calls a reflectively found Kotlin default-argument constructor, which is cached in a volatile
 * field after its first lookup. toJson always writes both keys.
 */
package tormevan.rider.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsoninternal.Util
import java.lang.reflect.Constructor

class TutorialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tutorials>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "start_tutorials",
        "end_tutorials",
    )

    private val tutorialListAdapter = moshi.adapter<List<TutorialStep>>(
        Types.newParameterizedType(List::class.java, TutorialStep::class.java),
        emptySet(),
        "startTutorial",
    )

    // Cached synthetic constructor used when some fields were absent from the JSON
    @Volatile
    private var constructor: Constructor<Tutorials>? = null

    override fun fromJson(reader: JsonReader): Tutorials {
        var startTutorial: List<TutorialStep>? = null
        var endTutorial: List<TutorialStep>? = null
        // Starts with all bits set; start_tutorials clears bit 0 and end_tutorials clears bit 1,
        // in whatever order the keys come.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startTutorial = tutorialListAdapter.fromJson(reader)
                    // An explicit JSON null throws here rather than counting as a missing key.
                    if (startTutorial == null) {
                        throw Util.unexpectedNull(
                            "startTutorial",
                            "start_tutorials",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    endTutorial = tutorialListAdapter.fromJson(reader)
                    if (endTutorial == null) {
                        throw Util.unexpectedNull(
                            "endTutorial",
                            "end_tutorials",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // selectName gives -1 for any other key, and that key's name and whole value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared, -1 ANDed with 0xFFFFFFFE and 0xFFFFFFFD gives 0xFFFFFFFC; only
        // then are both locals surely non-null for the !! below.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Tutorials(
                startTutorial = startTutorial!!,
                endTutorial = endTutorial!!,
            )
        } else {
            // With only start_tutorials present, mask0 is 0xFFFFFFFE. Bit 1 is still set, which
            // tells this constructor to use the default for endTutorial, and the final null fills
            // its marker parameter.
            val localConstructor: Constructor<Tutorials> = this.constructor ?: Tutorials::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ) .also { this.constructor = it }
            localConstructor.newInstance(
                startTutorial,
                endTutorial,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Tutorials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_tutorials")
        tutorialListAdapter.toJson(writer, value_.startTutorial)
        writer.name("end_tutorials")
        tutorialListAdapter.toJson(writer, value_.endTutorial)
        writer.endObject()
    }

    /**
     * 31 is the exact length of "GeneratedJsonAdapter(Tutorials)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Tutorials").append(')')
    }
}
