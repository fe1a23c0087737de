/*
 * Moshi adapter for CorporateAccountBody. fromJson reads the single optional id and tracks with
 * one mask bit whether its key appeared. It then builds the object directly or through the
 * reflective default constructor cached in constructorRef. toJson always writes the one name.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2
import java.lang.reflect.Constructor

class CorporateAccountBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateAccountBody>() {

    @Volatile
    private var constructorRef: Constructor<CorporateAccountBody>? = null

    private val options = Options.of("corporate_account_id")

    /**
     * The boxed Int type keeps a JSON null id as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "corporateAccountId")

    override fun fromJson(reader: JsonReader): CorporateAccountBody {
        reader.beginObject()
        var corporateAccountId: Int? = null
        // Bit 0 stays set until the corporate_account_id key is seen.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { corporateAccountId = intAdapter.fromJson(reader); mask = mask and 0x1.inv() }
            }
        }

        reader.endObject()

        // -2 means the key was present, even with a null value, so the direct constructor keeps
        // that value.
        return if (mask == -2) {
            CorporateAccountBody(corporateAccountId = corporateAccountId)
        } else {
            // For an empty object {} the mask is still -1, and bit 0 tells the synthetic
            // constructor to apply the default, null.
            val constructor = constructorRef ?: CorporateAccountBody::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask is boxed explicitly because newInstance takes Object arguments, and the
            // trailing null fills the marker parameter.
            constructor.newInstance(
                corporateAccountId,
                Integer.valueOf(mask),
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CorporateAccountBody?) {
        // A null body is refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporate_account_id"); intAdapter.toJson(writer, value.corporateAccountId)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(42, "GeneratedJsonAdapter(CorporateAccountBody)")
}
