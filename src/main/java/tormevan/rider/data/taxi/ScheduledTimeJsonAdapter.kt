/*
 * Reads and writes ScheduledTime as a JSON object with formatted_time and time. Both properties
 * are required and have no defaults, so fromJson calls the constructor directly, with no mask or
 * reflective path.
 */
package tormevan.rider.data.taxi

import collections.EmptySet
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2

/**
 * A `JsonAdapter` for [ScheduledTime] with Moshi.
 */
class ScheduledTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledTime>() {
  /**
   * Index 0 is formatted_time and index 1 is time in fromJson's when.
   */
  private val options: Options = Options.of("formatted_time", "time")

  /**
   * This one String adapter reads and writes both title and value.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptySet.a, "title")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScheduledTime").append(')')
  }

  override fun fromJson(reader: JsonReader): ScheduledTime {
    var title: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here; a key repeated later replaces the earlier value.
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("title",
            "formatted_time", reader)
        1 -> value = titleAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("value__",
            "time", reader)
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after the whole object has been consumed.
    return ScheduledTime(
        title = title ?: throw Util2.missingProperty("title", "formatted_time", reader),
        value = value ?: throw Util2.missingProperty("value__", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledTime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted_time")
    titleAdapter.toJson(writer, value_.title)
    writer.name("time")
    titleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
