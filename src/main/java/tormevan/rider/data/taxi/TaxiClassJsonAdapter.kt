/*
 * Converts TaxiClass to and from JSON objects, passing each value to a per-type adapter taken from
 * the Moshi instance at construction. fromJson gathers fields into locals and records in a bit
 * mask which defaulted fields appeared. It then either calls the constructor directly or
 * reflectively calls the Kotlin defaults constructor with that mask, so absent fields take their
 * declared defaults. toJson writes all nine keys in a fixed order.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class TaxiClassJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClass>() {
  /**
   * The order of these names sets the index selectName returns, matching the when branches 0 to 8
   * in fromJson; reordering one side breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
      "price", "waiting_time", "token", "is_active", "increased_price", "decreased_price")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isActive")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "increasedPrice")

  /**
   * Cached on first use of the defaults path; volatile so other threads see the stored
   * constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TaxiClass>? = null

  override fun fromJson(reader: JsonReader): TaxiClass {
    var id: Int? = null
    var title: String? = null
    var imageUrl: String? = null
    var price: String? = null
    var waitingTime: String? = null
    var token: String? = null
    // Starts as false rather than null because newInstance cannot pass null to the primitive
    // boolean parameter; the value is unused while bit 6 stays set.
    var isActive: Boolean? = false
    var increasedPrice: String? = null
    var decreasedPrice: String? = null
    // Every bit starts set; bit n is cleared when the parameter at position n is read, and a set
    // bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here, while an absent one fails after the loop;
        // required fields never touch the mask.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url",
            reader)
        3 -> {
          price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          // Clears bit 3 because price is the constructor parameter at index 3.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          waitingTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitingTime",
              "waiting_time", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "is_active",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          increasedPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          decreasedPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 3 to 8 cleared gives 0xfffffe07, so all six defaulted fields were present; if only
    // price is missing, bit 3 stays set, mask is 0xfffffe0f, the else branch runs and price
    // becomes "-".
    if (mask0 == 0xfffffe07.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TaxiClass(
          id = id?.toInt() ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          price = price as String,
          waitingTime = waitingTime as String,
          token = token as String,
          isActive = isActive as Boolean,
          increasedPrice = increasedPrice,
          decreasedPrice = decreasedPrice
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TaxiClass> = this.constructorRef ?:
          TaxiClass::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the constructor parameter order, then the mask and null for the marker
      // parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          price,
          waitingTime,
          token,
          isActive,
          increasedPrice,
          decreasedPrice,
          mask0,
          null
      )
    }
  }

  /**
   * Writes increased_price and decreased_price even when null; whether a null pair appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TaxiClass?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("waiting_time")
    stringAdapter.toJson(writer, value_.waitingTime)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("increased_price")
    nullableStringAdapter.toJson(writer, value_.increasedPrice)
    writer.name("decreased_price")
    nullableStringAdapter.toJson(writer, value_.decreasedPrice)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length: 21 for the prefix, 9 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("TaxiClass").append(')')
  }
}
