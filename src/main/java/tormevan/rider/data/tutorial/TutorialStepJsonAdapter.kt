package tormevan.rider.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts between JSON and TutorialStep, handing the three number fields to one Integer adapter
 * and the five text fields to one String adapter. fromJson clears one mask bit per field it reads,
 * so bit i stands for the name at index i in options. It uses the plain constructor only when all
 * eight were present, and otherwise the cached reflected defaults constructor. toJson writes all
 * eight names in the same fixed order.
 */
class TutorialStepJsonAdapter(moshi: Moshi) : JsonAdapter<TutorialStep>() {
    /**
     * The order here fixes both the selectName index and the mask bit: index i clears bit 1 shl i,
     * from id at bit 0 to border_width at bit 7.
     */
    private val options: Options =
        Options.of(
            "id",
            "url",
            "step_nr",
            "type",
            "title",
            "subtitle",
            "border_color",
            "border_width",
        )

    /**
     * Shared by id, step_nr and border_width. The "id" argument only names a field for Moshi and
     * does not restrict the adapter's use.
     */
    private val integerAdapter: JsonAdapter<Integer?> =
        moshi.adapter(Integer::class.java, emptySet(), "id")

    /**
     * Shared by url, type, title, subtitle and border_color.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(TutorialStep)"

    /**
     * Volatile cache of the reflected defaults constructor, looked up once per adapter in normal
     * use.
     */
    @Volatile private var constructorRef: Constructor<TutorialStep>? = null

    override fun fromJson(reader: JsonReader): TutorialStep {
        // Each set bit marks a property absent from the JSON; the defaults constructor fills those in.
        var _mask = -1

        return reader.run {
                var _id: Integer? = null
                var _url: String? = null
                var _stepNr: Integer? = null
                var _type: String? = null
                var _title: String? = null
                var _subtitle: String? = null
                var _borderColor: String? = null
                var _borderWidth: Integer? = null

                beginObject()
                while (hasNext()) {
                    when (selectName(options)) {
                        0 -> {
                            // Unlike the list adapters, null is accepted for every field, because
                            // all eight properties are nullable.
                            _id = integerAdapter.fromJson(this)
                            _mask = _mask and 1.inv()
                        }

                        1 -> {
                            _url = stringAdapter.fromJson(this)
                            _mask = _mask and 2.inv()
                        }
                        2 -> {
                            _stepNr = integerAdapter.fromJson(this)
                            _mask = _mask and 4.inv()
                        }
                        3 -> {
                            _type = stringAdapter.fromJson(this)
                            _mask = _mask and 8.inv()
                        }
                        4 -> {
                            _title = stringAdapter.fromJson(this)
                            _mask = _mask and 16.inv()
                        }
                        5 -> {
                            _subtitle = stringAdapter.fromJson(this)
                            _mask = _mask and 32.inv()
                        }
                        6 -> {
                            _borderColor = stringAdapter.fromJson(this)
                            _mask = _mask and 64.inv()
                        }
                        7 -> {
                            _borderWidth = integerAdapter.fromJson(this)
                            _mask = _mask and 128.inv()
                        }
                        -1 -> {
                            // Unknown keys are skipped with their values, so extra JSON fields are
                            // ignored.
                            skipName()
                            skipValue()
                        }
                    }
                }
                endObject()
                // -256 has the low eight bits clear, which means every key was read. If
                // border_width is missing, the mask is -256 or 128, which is -128, and the else
                // branch runs. Every default is null, so either path gives the same field values.
                if (_mask == -256) {
                    TutorialStep(_id, _url, _stepNr, _type, _title, _subtitle, _borderColor, _borderWidth
            )
                } else {
                    // Properties of type Integer? take Integer::class.java, while the mask takes
                    // the primitive Integer.TYPE, then comes the DefaultConstructorMarker. This is
                    // the shape of Kotlin's defaults constructor.
                    val localConstructor: Constructor<TutorialStep> =
                        this@TutorialStepJsonAdapter.constructorRef
                            ?: TutorialStep::class
                                .java
                                .getDeclaredConstructor(
                                    Integer::class.java,
                                    String::class.java,
                                    Integer::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Integer::class.java,
                                    Integer.TYPE,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                                ).also { this@TutorialStepJsonAdapter.constructorRef = it }
                    // Fields whose bit is still set take their declared default, null, instead of
                    // the passed argument. The final null is the marker.
                    localConstructor.newInstance(
                        _id,
                        _url,
                        _stepNr,
                        _type,
                        _title,
                        _subtitle,
                        _borderColor,
                        _borderWidth,
                        _mask,
                        null,
                    )
                }
            }
    }

    override fun toJson(writer: JsonWriter, value: TutorialStep?) {
        writer.run {
            if (value == null) {
                // A null value throws unless the adapter is wrapped with nullSafe().
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            // Writes every name even when its value is null. Whether null pairs survive depends on
            // the writer's serializeNulls setting.
            writer.name("id")
            integerAdapter.toJson(writer, value.id)

            writer.name("url")
            stringAdapter.toJson(writer, value.url)

            writer.name("step_nr")
            integerAdapter.toJson(writer, value.stepNr)

            writer.name("type")
            stringAdapter.toJson(writer, value.type)

            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("subtitle")
            stringAdapter.toJson(writer, value.subtitle)
            writer.name("border_color")
            stringAdapter.toJson(writer, value.borderColor)
            writer.name("border_width")
            integerAdapter.toJson(writer, value.borderWidth)
            endObject()
        }
    }
}
