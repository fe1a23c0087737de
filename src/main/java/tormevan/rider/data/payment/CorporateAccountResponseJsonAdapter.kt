/*
 * Converts CorporateAccountResponse to and from a JSON object with the keys input_fields and
 * payment_method. The list goes to a parameterized List<InputField> adapter and the method to a
 * CorporatePaymentMethod adapter, both taken from the given Moshi. fromJson records in a bit mask
 * which of the two keys appeared and calls the constructor directly when both did. Otherwise it
 * calls a cached reflective constructor that fills the missing ones with the class defaults, an
 * empty list and null. toJson writes both keys in a fixed order.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

class CorporateAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateAccountResponse>() {
                /**
                 * Index 0 is input_fields and index 1 is payment_method, matching the when
                 * branches in fromJson.
                 */
                private val options: Options = Options.of(
                                "input_fields",
                                "payment_method",
                )

                /**
                 * Types.newParameterizedType builds the List<InputField> type, so Moshi supplies
                 * an adapter that knows the element type rather than a raw list.
                 */
                private val inputFieldsAdapter: JsonAdapter<List<InputField>> =
                                moshi.adapter(
                                                Types.newParameterizedType(List::class.java, InputField::class.java),
                                                emptySet(),
                                                "inputFields",
                                )

                private val paymentMethodAdapter: JsonAdapter<CorporatePaymentMethod?> =
                                moshi.adapter(
                                                CorporatePaymentMethod::class.java,
                                                emptySet(),
                                                "paymentMethod",
                                )

                @Volatile
                private var constructorRef: Constructor<CorporateAccountResponse>? = null

                override fun toString(): String = a_2.s(46, "GeneratedJsonAdapter(CorporateAccountResponse)")

                override fun fromJson(reader: JsonReader): CorporateAccountResponse {
                                reader.beginObject()

                                var inputFields: List<InputField>? = null
                                var paymentMethod: CorporatePaymentMethod? = null
                                // Bit 0 (value 1) tracks input_fields and bit 1 (value 2) tracks
                                // payment_method; both start set, which means "use the default".
                                var mask0 = -1
                                while (reader.hasNext()) {
                                                when (reader.selectName(options)) {
                                                                -1 -> {
                                                                                reader.skipName()
                                                                                reader.skipValue()
                                                                }

                                                                0 -> {
                                                                                // An explicit JSON null for the list throws instead
                                                                                // of falling back to the empty-list default, because
                                                                                // only an absent key leaves bit 0 set.
                                                                                inputFields = inputFieldsAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "inputFields",
                                                                                                                "input_fields",
                                                                                                                reader,
                                                                                                )
                                                                                mask0 = mask0 and (1.inv())
                                                                }

                                                                1 -> {
                                                                                // A JSON null is accepted and clears bit 1 just as a
                                                                                // real object would, giving the same null the
                                                                                // default would give.
                                                                                paymentMethod = paymentMethodAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (2.inv())
                                                                }
                                                }
                                }
                                reader.endObject()
                                // -4 is -1 with the bits 1 and 2 cleared. The !! below cannot
                                // fail, because bit 0 is cleared only after a non-null list was
                                // stored. Example: the body {"payment_method": null} gives the
                                // mask -1 and not 2, which is -3, so the reflective path runs and
                                // the list defaults to empty.
                                if (mask0 == -4) {
                                                return CorporateAccountResponse(
                                                                inputFields = inputFields!!,
                                                                paymentMethod = paymentMethod,
                                                )
                                }
                                // The signature is the two properties, then the int mask, then the
                                // marker type.
                                val localConstructor = constructorRef ?: CorporateAccountResponse::class.java.getDeclaredConstructor(
                                                List::class.java,
                                                CorporatePaymentMethod::class.java,
                                                Int::class.javaPrimitiveType!!,
                                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                                ).apply {
                                                constructorRef = this
                                }
                                // inputFields may be null here when its key was absent; bit 0
                                // still set in mask0 makes the constructor use its default
                                // instead.
                                return localConstructor.newInstance(
                                                inputFields,
                                                paymentMethod,
                                                mask0,
                                                null,
                                )
                }

                /**
                 * A null value throws rather than being written; callers must wrap this adapter
                 * with nullSafe() to write null.
                 */
                override fun toJson(writer: JsonWriter, value: CorporateAccountResponse?) {
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                writer.name("input_fields")
                                inputFieldsAdapter.toJson(writer, value.inputFields)

                                writer.name("payment_method")
                                paymentMethodAdapter.toJson(writer, value.paymentMethod)

                                writer.endObject()
                }
}
