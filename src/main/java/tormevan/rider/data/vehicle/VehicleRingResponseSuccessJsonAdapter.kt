/*
 * Converts VehicleRingResponseSuccess to and from JSON with Moshi, mapping the single key
 * "ring_action_enabled" to ringActionEnabled. fromJson clears a bit in a mask when it reads that
 * key. If the key was present, it builds the object with the ordinary constructor. If the key was
 * absent, it uses the reflected defaults constructor, cached in constructorRef, so the class's own
 * default applies. toJson always writes the key.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

public class VehicleRingResponseSuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<VehicleRingResponseSuccess>() {
  private val options: Options = Options.of("ring_action_enabled")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "ringActionEnabled")

  @Volatile
  private var constructorRef: Constructor<VehicleRingResponseSuccess>? = null

  public override fun fromJson(reader: JsonReader): VehicleRingResponseSuccess? {
    var ringActionEnabled: Boolean? = null
    // Starts with every bit set. Bit 0 is cleared once ring_action_enabled has been read, even
    // when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ringActionEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the key was seen, the mask is -1 with bit 0 cleared, which is 0xfffffffe. An empty
    // object leaves -1 and falls through to the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return VehicleRingResponseSuccess(
        ringActionEnabled = ringActionEnabled
      )
    } else {
      val localConstructor: Constructor<VehicleRingResponseSuccess> = this.constructorRef ?:
          VehicleRingResponseSuccess::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          ringActionEnabled,
          mask0,
          null
      )
    }
  }

  public override fun toJson(  writer: JsonWriter,  value: VehicleRingResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ring_action_enabled")
    booleanAdapter.toJson(writer, value.ringActionEnabled)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VehicleRingResponseSuccess").append(')') }
}
