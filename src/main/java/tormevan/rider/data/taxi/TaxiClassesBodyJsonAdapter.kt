/*
 * Reads and writes TaxiClassesBody as a JSON object, with one adapter per value type fetched from
 * Moshi at construction. fromJson stores each recognised key in a local, marks the optional ones
 * in a bit mask and skips unknown keys. Afterwards it calls the constructor directly when every
 * optional key was present, or reflectively calls the defaults constructor otherwise. toJson emits
 * the four keys in declaration order.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class TaxiClassesBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClassesBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("waypoints",
      "scheduled_date", "scheduled_time", "from_calendar")

  /**
   * The element type comes from Types.newParameterizedType, so Moshi resolves an adapter for
   * List<String> rather than for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "waypointTokens")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "scheduledDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "fromCalendar")

  @Volatile
  private var constructorRef: Constructor<TaxiClassesBody>? = null

  override fun fromJson(reader: JsonReader): TaxiClassesBody {
    var waypointTokens: List<String>? = null
    var scheduledDate: String? = null
    var scheduledTime: String? = null
    var fromCalendar: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null waypoints value is an error; the optional fields accept JSON null and
        // still clear their bit.
        0 -> waypointTokens = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypointTokens",
            "waypoints", reader)
        1 -> {
          scheduledDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          scheduledTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fromCalendar = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is all ones with bits 1 to 3 cleared; a body with only waypoints leaves mask at
    // -1 and takes the reflective path, where all three optional values default to null.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TaxiClassesBody(
          waypointTokens = waypointTokens ?: throw Util.missingProperty("waypointTokens", "waypoints", reader),
          scheduledDate = scheduledDate,
          scheduledTime = scheduledTime,
          fromCalendar = fromCalendar
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TaxiClassesBody> = this.constructorRef ?:
          TaxiClassesBody::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the mask so the defaults constructor knows which arguments to replace, and null for
      // the trailing marker parameter.
      return localConstructor.newInstance(
          waypointTokens ?: throw Util.missingProperty("waypointTokens", "waypoints", reader),
          scheduledDate,
          scheduledTime,
          fromCalendar,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiClassesBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("waypoints")
    listOfStringAdapter.toJson(writer, value_.waypointTokens)
    writer.name("scheduled_date")
    stringAdapter.toJson(writer, value_.scheduledDate)
    writer.name("scheduled_time")
    stringAdapter.toJson(writer, value_.scheduledTime)
    writer.name("from_calendar")
    nullableBooleanAdapter.toJson(writer, value_.fromCalendar)
    writer.endObject()
  }

  /**
   * 37 is 21 prefix characters, 15 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("TaxiClassesBody").append(')')
  }
}
