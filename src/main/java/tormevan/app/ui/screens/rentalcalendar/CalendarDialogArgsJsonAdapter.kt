/*
 * Converts CalendarDialogArgs to and from a JSON object holding its three date strings. fromJson
 * reads the object once, sends each key by its index in options to a string delegate, and skips
 * keys it does not know. A bit mask records whether rentalMaxExtensionDate appeared. If it did,
 * the primary constructor is called; if not, a cached reflective constructor that takes the mask
 * lets Kotlin apply the default of null. toJson writes the three keys in the same fixed order.
 */
package tormevan.app.ui.screens.rentalcalendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

class CalendarDialogArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarDialogArgs>() {
  /**
   * The order of these keys sets the indices that selectName returns, so reordering them would
   * send values to the wrong when branches in fromJson.
   */
  private val options: Options =
      Options.of("startDate", "endDate", "rentalMaxExtensionDate")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "startDate")

  /**
   * This delegate serves only the optional field, so a JSON null here is stored as the value
   * instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "rentalMaxExtensionDate")

  /**
   * The reflective constructor lookup is cached here. Volatile makes the stored reference visible
   * to other threads, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CalendarDialogArgs>? = null

  override fun fromJson(reader: JsonReader): CalendarDialogArgs {
    var startDate: String? = null
    var endDate: String? = null
    var rentalMaxExtensionDate: String? = null
    // A set bit means the parameter at that position should take its default. Bit 2, value 4,
    // belongs to rentalMaxExtensionDate, the only defaulted parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matching key in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          startDate =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("startDate", "startDate", reader)
        }

        1 ->
            endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "endDate", reader)

        2 -> {
          rentalMaxExtensionDate = nullableStringAdapter.fromJson(reader)
          // Bit 2 is cleared even when the value read is null, so an explicit null counts as
          // supplied. For example, -1 and 0xfffffffb gives 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 2 is ever cleared, so this equality holds exactly when rentalMaxExtensionDate was
    // present in the input.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CalendarDialogArgs(
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          rentalMaxExtensionDate = rentalMaxExtensionDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor for default parameter values
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: CalendarDialogArgs::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: three strings, the mask, then null for the
      // marker parameter. A missing required field throws missingProperty before reflection runs.
      val `instance` = localConstructor.newInstance(
          startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          rentalMaxExtensionDate,
          mask0,
          null
      )
      return `instance`
    }
  }

  /**
   * Keys are written in the same order as options. A null value throws, so callers must wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, `value`: CalendarDialogArgs?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("startDate")
    stringAdapter.toJson(writer, `value`.startDate)

    writer.name("endDate")
    stringAdapter.toJson(writer, `value`.endDate)

    writer.name("rentalMaxExtensionDate")
    nullableStringAdapter.toJson(writer, `value`.rentalMaxExtensionDate)

    writer.endObject()
  }

  /**
   * The capacity of 40 matches the text exactly: 21 characters of prefix, 18 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CalendarDialogArgs").append(')')
  }
}
