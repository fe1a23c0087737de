/*
 * Converts between JSON and ShortTutorial. The JSON name tutorials maps to the property
 * tutorialSteps, and each element goes through a Moshi TutorialStep list adapter. fromJson marks
 * in a bit mask whether the key appeared. It then uses the plain constructor, or the cached
 * reflected defaults constructor when the key was missing. toJson writes the list under tutorials.
 */
package tormevan.rider.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ShortTutorialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortTutorial>() {
    /**
     * The single entry is index 0, which selects the branch that fills tutorialSteps.
     */
    private val options: Options = Options.of("tutorials")

    private val tutorialStepsAdapter: JsonAdapter<List<TutorialStep>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TutorialStep::class.java,
            ),
            emptySet(),
            "tutorialSteps",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ShortTutorial)"

    /**
     * Volatile cache of the defaults constructor, filled on the first fromJson call that has a
     * missing key.
     */
    @Volatile private var constructorRef: Constructor<ShortTutorial>? = null

    override fun fromJson(
        reader: JsonReader,
    ): ShortTutorial {
        // Each set bit marks a property absent from the JSON; the defaults constructor fills those in.
        var _mask = -1

        return reader.run {
            var _tutorialSteps: List<TutorialStep>? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit null throws with both the property and JSON names; the
                        // non-null property allows only a missing key.
                        _tutorialSteps =
                            tutorialStepsAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "tutorialSteps",
                                    "tutorials",
                                    this,
                                )
                        // Clears bit 0 (-2 is the inverse of 1) to record that tutorials was read.
                        _mask = _mask and -2
                    }

                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // The mask is -2 only when tutorials was read, so _tutorialSteps is non-null here.
            if (_mask == -2) {
                return@run ShortTutorial(
                    _tutorialSteps!!,
                )
            } else {
                // The parameter types must match Kotlin's synthetic defaults constructor: the
                // list, an int mask and a DefaultConstructorMarker.
                val localConstructor: Constructor<ShortTutorial> =
                    this@ShortTutorialJsonAdapter.constructorRef ?:
                            ShortTutorial::class.java.getDeclaredConstructor(
                                List::class.java,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this@ShortTutorialJsonAdapter.constructorRef = it }
                // When tutorials is absent, bit 0 stays set and the constructor uses emptyList()
                // instead of the null argument.
                return@run localConstructor.newInstance(
                    _tutorialSteps,
                    _mask,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ShortTutorial?) {
        writer.run {
            if (value == null) {
                // A null value throws; nullable values need the nullSafe() wrapper.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()

            writer.name("tutorials")
            tutorialStepsAdapter.toJson(writer, value.tutorialSteps)

            endObject()
        }
    }
}
