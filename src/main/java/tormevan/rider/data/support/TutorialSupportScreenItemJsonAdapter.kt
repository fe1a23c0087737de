/*
 * Reads and writes TutorialSupportScreenItem as a JSON object of four required keys. The three
 * strings share one adapter, and the type goes through the adapter Moshi supplies for MessageType.
 * Reading gathers values in any key order and skips unknown keys. It fails on a null value, or on
 * any key still missing once the object ends.
 */
package tormevan.rider.data.support

import support.MessageType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

class TutorialSupportScreenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TutorialSupportScreenItem>() {
  /**
   * Indexes follow this order: title 0, icon 1, iconTint 2, type 3.
   */
  private val options: Options = Options.of("title", "icon", "iconTint",
      "type")

  /**
   * Looked up under the name title but also used for icon and iconTint, so a lookup error would
   * mention only title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val typeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(TutorialSupportScreenItem)"

  override fun fromJson(reader: JsonReader): TutorialSupportScreenItem? {
    var title: String? = null
    var icon: String? = null
    var iconTint: String? = null
    var type: MessageType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        2 -> {
          iconTint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconTint",
              "iconTint", reader)
        }
        3 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both icon and type are missing, the error reports
    // icon.
    return TutorialSupportScreenItem(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        iconTint = iconTint ?: throw Util.missingProperty("iconTint", "iconTint", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Null input throws, and the four keys are written in declaration order.
   */
  override fun toJson(writer: JsonWriter, value: TutorialSupportScreenItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("iconTint")
    stringAdapter.toJson(writer, value.iconTint)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
