/*
 * Maps ReverseGeocodeResponse to and from a JSON object with optional "title" and "token" string
 * keys, using one nullable String adapter for both. fromJson records in mask0 which keys appeared.
 * It calls the primary constructor when both appeared and the default-argument constructor
 * otherwise, so absent keys take their declared defaults.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// GENERATED CODE - DO NOT MODIFY BY HAND
class ReverseGeocodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReverseGeocodeResponse>() {
  val options: Options = Options.of("title", "token")

  private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<ReverseGeocodeResponse>? = null

  override fun fromJson(reader: JsonReader): ReverseGeocodeResponse {
    var title: String? = null
    var token: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and stored as null instead of being rejected.
          title = stringNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          token = stringNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are present, bits 0 and 1 are cleared: -1 & 0xfffffffe & 0xfffffffd =
    // 0xfffffffc. With only title present, mask0 is 0xfffffffe, so the set bit 1 tells the
    // constructor below to use token's default.
    return if (mask0 == 0xfffffffc.toInt()) {
      ReverseGeocodeResponse(
          title = title,
          token = token
      )
    } else {
      val localConstructor: Constructor<ReverseGeocodeResponse> = this.constructorRef ?:
          ReverseGeocodeResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          title,
          token,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReverseGeocodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Null properties are still handed to the adapter, so both keys are always written.
    stringNullableAdapter.toJson(writer, value_.title)
    writer.name("token")
    stringNullableAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * 44 matches the length of "GeneratedJsonAdapter(ReverseGeocodeResponse)" exactly.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodeResponse").append(')')
    }
}
