/*
 * Reads and writes PlaceSuggestionsResponse as a JSON object whose only known key is
 * "suggestions", handing the array to a Moshi List<PlaceSuggestion> adapter. fromJson tracks in
 * mask0 whether the key appeared, so the absent case can fall back to the class's default empty
 * list, while an explicit JSON null still throws.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// GENERATED CODE - DO NOT MODIFY BY HAND
class PlaceSuggestionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaceSuggestionsResponse>() {
  val options: Options = Options.of("suggestions")

  private val listOfPlaceSuggestionAdapter: JsonAdapter<List<PlaceSuggestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaceSuggestion::class.java),
      emptySet(), "places")

  @Volatile
  private var constructorRef: Constructor<PlaceSuggestionsResponse>? = null

  override fun fromJson(reader: JsonReader): PlaceSuggestionsResponse {
    var places: List<PlaceSuggestion>? = null
    // All bits set means every defaultable parameter is still missing; bit 0 stands for places.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          places = listOfPlaceSuggestionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("places", "suggestions", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key was seen, mask0 is 0xfffffffe and places was assigned before its bit cleared, so
    // the plain constructor is used. If the key was absent, mask0 stays -1 and the
    // default-argument constructor below supplies the empty list.
    return if (mask0 == 0xfffffffe.toInt()) {
      PlaceSuggestionsResponse(
          places = places!!
      )
    } else {
      val localConstructor: Constructor<PlaceSuggestionsResponse> = this.constructorRef ?:
          PlaceSuggestionsResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          places,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaceSuggestionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestions")
    listOfPlaceSuggestionAdapter.toJson(writer, value_.places)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PlaceSuggestionsResponse").append(')')
    }
}
