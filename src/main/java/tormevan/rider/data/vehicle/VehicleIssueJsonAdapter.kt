/*
 * Converts VehicleIssue to and from JSON in the shape Moshi code generation produces. Reading
 * walks the object once, matching each key against a prebuilt name table and handing each value to
 * a per-type adapter taken from the Moshi instance at construction. The VehicleIssue constructor
 * runs only after endObject, once every field has been checked. Writing emits the three keys in a
 * fixed order.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiinternal.Util
import com.squareup.moshi.JsonReader.Options

public class VehicleIssueJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleIssue>() {
  /**
   * The index order here fixes the branches in fromJson: 0 is id, 1 is title and 2 is
   * previously_reported_issues.
   */
  private val options: Options = Options.of("id", "title",
      "previously_reported_issues")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "previouslyReported")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VehicleIssue").append(')')
  }

  public override fun fromJson(reader: JsonReader): VehicleIssue {
    var id: Int? = null
    var title: String? = null
    var previouslyReported: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here through unexpectedNull; an
        // absent key instead fails at construction below.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> previouslyReported = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("previouslyReported", "previously_reported_issues", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins. For example, two "id" entries of 3 then 5 build
    // an issue with id 5.
    return VehicleIssue(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        previouslyReported = previouslyReported ?: throw Util.missingProperty("previouslyReported",
            "previously_reported_issues", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VehicleIssue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("previously_reported_issues")
    booleanAdapter.toJson(writer, value_.previouslyReported)
    writer.endObject()
  }
}
