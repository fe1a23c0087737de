/*
 * Reads and writes SaveCorporateAccountBody as a JSON object keyed by the names in options,
 * decoding each value through adapters taken from the Moshi instance at construction. fromJson
 * gathers fields into locals and skips unknown keys. mask0 records whether the optional
 * corporate_account_id appeared. If it did, the primary constructor builds the result; if not, a
 * reflectively found constructor cached in constructorRef applies the declared null default.
 * toJson writes all four keys in a fixed order.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2

@Suppress("DEPRECATION")
public class SaveCorporateAccountBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveCorporateAccountBody>() {
  /**
   * The index of each name is the branch number matched in fromJson's when.
   */
  private val options: Options = Options.of("corporate_account_id",
      "input_fields", "payment_method_id", "payment_method_title")

  /**
   * The boxed Integer type lets a JSON null decode as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "corporateAccountId")

  /**
   * Decodes input_fields as an object whose keys and values are both read as String.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.javaObjectType,
      String::class.javaObjectType), emptySet(), "inputs")

  /**
   * Shared by payment_method_id and payment_method_title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType,
      emptySet(), "paymentMethodId")

  @Volatile
  private var constructorRef: Constructor<SaveCorporateAccountBody>? = null

  public override fun fromJson(reader: JsonReader): SaveCorporateAccountBody {
    var corporateAccountId: Int? = null
    var inputs: Map<String, String>? = null
    var paymentMethodId: String? = null
    var paymentMethodTitle: String? = null
    // -1 sets every bit; only bit 0, for corporateAccountId, is ever cleared.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          corporateAccountId = nullableIntAdapter.fromJson(reader)
          // Cleared even for a JSON null, so an explicit null is passed through rather than
          // treated as missing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null here throws at once; a missing key throws missingProperty after the loop,
        // and a repeated key keeps its last value.
        1 -> inputs = mapOfStringStringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("inputs",
            "input_fields", reader)
        2 -> paymentMethodId = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("paymentMethodId",
            "payment_method_id", reader)
        3 -> paymentMethodTitle = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("paymentMethodTitle",
            "payment_method_title", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, i.e. corporate_account_id was present, so no default is
    // needed and no reflection is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      SaveCorporateAccountBody(
        corporateAccountId = corporateAccountId,
        inputs = inputs ?: throw Util2.missingProperty("inputs", "input_fields", reader),
        paymentMethodId = paymentMethodId ?:
            throw Util2.missingProperty("paymentMethodId", "payment_method_id", reader),
        paymentMethodTitle = paymentMethodTitle ?:
            throw Util2.missingProperty("paymentMethodTitle", "payment_method_title", reader),
      )
    } else {
      // The lookup lists the four property types, then the int mask and the marker type that the
      // defaults constructor takes.
      val localConstructor: Constructor<SaveCorporateAccountBody> =
          this.constructorRef ?: SaveCorporateAccountBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Map::class.java, String::class.javaObjectType, String::class.javaObjectType, Int::class.javaPrimitiveType,
          Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask0 still -1, bit 0 is set, so the constructor ignores the passed null and uses
      // corporateAccountId's declared default, which is also null; the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          corporateAccountId,
          inputs ?: throw Util2.missingProperty("inputs", "input_fields", reader),
          paymentMethodId ?: throw Util2.missingProperty("paymentMethodId", "payment_method_id",
              reader),
          paymentMethodTitle ?: throw Util2.missingProperty("paymentMethodTitle",
              "payment_method_title", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap in nullSafe() to allow it. Keys are
   * written in options order.
   */
  public override fun toJson(writer: JsonWriter, value: SaveCorporateAccountBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("corporate_account_id")
    nullableIntAdapter.toJson(writer, value.corporateAccountId)
    writer.name("input_fields")
    mapOfStringStringAdapter.toJson(writer, value.inputs)
    writer.name("payment_method_id")
    stringAdapter.toJson(writer, value.paymentMethodId)
    writer.name("payment_method_title")
    stringAdapter.toJson(writer, value.paymentMethodTitle)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SaveCorporateAccountBody)"
}
