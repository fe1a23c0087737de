/*
 * Reads and writes Dialog as a JSON object with message_title, message and icon, each of which may
 * be absent or null. fromJson records which keys it saw in a bitmask. When any key is missing, it
 * calls Dialog's defaults-aware constructor through reflection so the missing fields get their
 * declared defaults.
 */
package tormevan.core.data.dialog

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import java.lang.reflect.Constructor

public class DialogJsonAdapter(moshi: Moshi) : JsonAdapter<Dialog>() {
  private val options: Options = Options.of("message_title", "message",
      "icon")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "messageTitle")

  private val iconAdapter: JsonAdapter<DialogIcon?> =
      moshi.adapter<DialogIcon?>(DialogIcon::class.java, emptySet(), "icon")

  /**
   * Cached after the first reflective lookup so later reads skip getDeclaredConstructor; volatile
   * so a reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Dialog>? = null

  public override fun fromJson(reader: JsonReader): Dialog? {
    var messageTitle: String? = null
    var message: String? = null
    var icon: DialogIcon? = null
    // Starts with all bits set; reading key 0, 1 or 2 clears bit 0, 1 or 2, even when the value
    // read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          messageTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          icon = iconAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits were cleared. For {"message":"hi"} only bit 1 clears, giving
    // 0xfffffffd, so the reflective branch runs and the still-set bits 0 and 2 make messageTitle
    // and icon take their defaults.
    return if (mask0 == 0xfffffff8u.toInt()) {
      Dialog(
          messageTitle = messageTitle,
          message = message,
          icon = icon
      )
    } else {
      val localConstructor: Constructor<Dialog> = this.constructorRef ?:
          Dialog::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          DialogIcon::class.java, Integer.TYPE, Util.c).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          messageTitle,
          message,
          icon,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Dialog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_title")
    stringAdapter.toJson(writer, value_.messageTitle)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Dialog").append(')') }
}
