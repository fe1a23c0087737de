/*
 * Reads and writes Page as a single-key JSON object; has_next must be present and non-null, and
 * other keys are skipped.
 */
package tormevan.rider.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Page>() {
  private val options: JsonReader.Options = JsonReader.Options.of("has_next")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasNext")

  /**
   * 26 is the length of GeneratedJsonAdapter(Page): 21 + 4 + 1.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Page").append(')') }

  public override fun fromJson(reader: JsonReader): Page {
    // Boxed and nullable so that an absent has_next is told apart from false and reported by
    // missingProperty.
    var hasNext: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hasNext = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasNext", "has_next", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Page(
      hasNext = hasNext ?: throw Util.missingProperty("hasNext", "has_next", reader),
    )
  }

  /**
   * A null Page throws; wrap the adapter with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: Page?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_next")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.endObject()
  }
}
