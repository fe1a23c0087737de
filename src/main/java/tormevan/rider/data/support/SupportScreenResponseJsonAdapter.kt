/*
 * Reads and writes SupportScreenResponse, where every property has a default. While reading, a
 * bitmask records which keys appeared. When all three appeared, the normal constructor is called;
 * otherwise Kotlin's synthetic defaults constructor is invoked reflectively with that mask, so
 * absent properties take their defaults. That constructor is looked up once and cached.
 */
package tormevan.rider.data.support

import support.SupportItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import tormevan.rider.data.subscription.Area

class SupportScreenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportScreenResponse>() {
  private val options: Options = Options.of("items", "subaccounts",
      "selected_subaccount_id")

  /**
   * Parsing of each element is left to whatever adapter the Moshi instance supplies for
   * SupportItem.
   */
  private val itemsAdapter: JsonAdapter<List<SupportItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportItem::class.java),
      emptySet(), "items")

  private val areasAdapter: JsonAdapter<List<Area>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Area::class.java), emptySet(),
      "areas")

  private val selectedAreaIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "selectedAreaId")

  /**
   * Volatile, so that a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SupportScreenResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SupportScreenResponse)"

  override fun fromJson(reader: JsonReader): SupportScreenResponse? {
    var items: List<SupportItem>? = null
    var areas: List<Area>? = null
    var selectedAreaId: Int? = null
    // All bits start set, and each known key clears its own bit: bit 0 for items, bit 1 for
    // subaccounts and bit 2 for selected_subaccount_id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          areas = areasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas", "subaccounts",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null here still clears the bit, so null is passed as given rather than
          // defaulted.
          selectedAreaId = selectedAreaIdAdapter.fromJson(reader)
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
    // Example: with all three keys present, -1 loses its low three bits and becomes 0xfffffff8.
    // The casts then succeed, because items and areas were both read.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SupportScreenResponse(
          items = items as List<SupportItem>,
          areas = areas as List<Area>,
          selectedAreaId = selectedAreaId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "VARIABLE_TYPE_MISMATCH")
      val localConstructor: Constructor<SupportScreenResponse> = this.constructorRef ?:
          SupportScreenResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Example: if only items was present, the mask is 0xfffffffe. Bits 1 and 2 stay set, so the
      // constructor uses the defaults for areas and selectedAreaId and ignores the nulls passed
      // for them. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          items,
          areas,
          selectedAreaId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SupportScreenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("subaccounts")
    areasAdapter.toJson(writer, value.areas)
    writer.name("selected_subaccount_id")
    selectedAreaIdAdapter.toJson(writer, value.selectedAreaId)
    writer.endObject()
  }
}
