/*
 * Reads and writes ScheduledDate as a JSON object keyed formatted_date, date and scheduled_times.
 * One String adapter serves both title and value. The list adapter is built for
 * List<ScheduledTime>, so each element goes through whatever adapter Moshi supplies for
 * ScheduledTime. A bit mask tracks whether scheduled_times appeared, and it chooses between the
 * plain constructor and a cached reflective default-argument constructor.
 */
package tormevan.rider.data.taxi

import collections.EmptySet
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [ScheduledDate] with Moshi.
 */
class ScheduledDateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledDate>() {
  /**
   * Positions 0 to 2 here are the cases in fromJson's when.
   */
  private val options: Options = Options.of("formatted_date",
      "date",
      "scheduled_times")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptySet.a, "title")

  private val timesAdapter: JsonAdapter<List<ScheduledTime>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ScheduledTime::class.java), EmptySet.a, "times")

  /**
   * Looked up the first time scheduled_times is missing, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<ScheduledDate>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScheduledDate").append(')')
  }

  override fun fromJson(reader: JsonReader): ScheduledDate {
    var title: String? = null
    var value: String? = null
    var times: List<ScheduledTime>? = null
    // Bit 2 stands for times, the third constructor parameter; all bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("title",
            "formatted_date", reader)
        // Both required strings throw on an explicit null, while a missing one throws only after
        // endObject.
        1 -> value = titleAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("value__",
            "date", reader)
        2 -> {
          // A JSON null list still clears the bit, which gives times = null through the plain
          // constructor.
          times = timesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with scheduled_times present, -1 and 0xfffffffb leave 0xfffffffb; without it the
    // mask stays -1 and the default of null is used.
    if (mask0 == 0xfffffffb.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ScheduledDate(
        title = title ?: throw Util2.missingProperty("title", "formatted_date", reader),
        value = value ?: throw Util2.missingProperty("value__", "date", reader),
        times = times
      )
    } else {
      val localConstructor = this.constructorRef ?:
          ScheduledDate::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util2.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          title ?: throw Util2.missingProperty("title", "formatted_date", reader),
          value ?: throw Util2.missingProperty("value__", "date", reader),
          times,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted_date")
    titleAdapter.toJson(writer, value_.title)
    writer.name("date")
    titleAdapter.toJson(writer, value_.value)
    writer.name("scheduled_times")
    timesAdapter.toJson(writer, value_.times)
    writer.endObject()
  }
}
