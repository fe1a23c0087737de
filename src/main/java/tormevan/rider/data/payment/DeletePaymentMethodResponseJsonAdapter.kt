/*
 * Converts DeletePaymentMethodResponse to and from JSON with three fields: status,
 * selected_payment_method_id and selected_payment_method. Only selectedPaymentMethodId has a
 * default, so fromJson records in a bitmask whether its key was seen. From that mask it picks
 * either the ordinary constructor or the Kotlin synthetic default-argument constructor, which is
 * found by reflection and cached. The nested SelectedPaymentMethod is handled by an adapter
 * obtained from Moshi.
 */
package tormevan.rider.data.payment

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util2

import com.squareup.moshi.JsonReader.Options

import tormevan.rider.data.vehicle.SelectedPaymentMethod

internal class DeletePaymentMethodResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeletePaymentMethodResponse>() {
  private val options: Options = Options.of("status",
      "selected_payment_method_id", "selected_payment_method")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "selectedPaymentMethodId")

  private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
      moshi.adapter<SelectedPaymentMethod>(SelectedPaymentMethod::class.java, emptySet(),
      "selectedPaymentMethod")

  @Volatile
  private var constructorRef: Constructor<DeletePaymentMethodResponse>? = null
  
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeletePaymentMethodResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): DeletePaymentMethodResponse {
    var status: Int? = null
    var selectedPaymentMethodId: String? = null
    var selectedPaymentMethod: SelectedPaymentMethod? = null
    // Bits of parameters with defaults that were read are cleared
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("status", "status",
            reader)
        1 -> {
          // Unlike the other fields, null is accepted here because the property type is nullable.
          selectedPaymentMethodId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        // The nested object is required: a null value or an absent key throws.
        2 -> selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader) ?: throw
            Util2.unexpectedNull("selectedPaymentMethod", "selected_payment_method", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All bits set except bit 1 (the value -3) means the id key was present, so no default is
    // needed.
    if (mask0 == (1 shl 1).inv()) {
      // All parameters with defaults were read, call the constructor directly
      return DeletePaymentMethodResponse(
          status = status ?: throw Util2.missingProperty("status", "status", reader),
          selectedPaymentMethodId = selectedPaymentMethodId,
          selectedPaymentMethod = selectedPaymentMethod ?: throw
              Util2.missingProperty("selectedPaymentMethod", "selected_payment_method", reader)
        )
    } else {
      // Use the synthetic constructor that fills in the missing defaults
      val localConstructor: Constructor<DeletePaymentMethodResponse> = this.constructorRef
          ?: DeletePaymentMethodResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, SelectedPaymentMethod::class.java, Int::class.javaPrimitiveType,
          Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing the mask with bit 1 still set makes the synthetic constructor use the default null
      // for the id; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          status ?: throw Util2.missingProperty("status", "status", reader),
          selectedPaymentMethodId,
          selectedPaymentMethod ?: throw
              Util2.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: DeletePaymentMethodResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("selected_payment_method_id")
    stringAdapter.toJson(writer, value.selectedPaymentMethodId)
    writer.name("selected_payment_method")
    selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
    writer.endObject()
  }
}
