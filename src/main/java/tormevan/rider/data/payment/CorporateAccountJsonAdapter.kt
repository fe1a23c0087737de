/*
 * Reads and writes CorporateAccount objects as JSON objects with the keys corporate_account_id,
 * title, payment_info and corporate_account_name. It matches keys with one Options table and uses
 * three delegate adapters obtained from the Moshi instance passed in. fromJson collects each key
 * into a local variable and uses a bit mask to record whether payment_info and
 * corporate_account_name were seen. It then builds the object with the plain constructor when both
 * were seen, or otherwise with a reflectively found constructor that also takes the mask. That
 * constructor is cached in a volatile field shared by every call on this adapter, and toJson
 * writes the four keys back in a fixed order.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

class CorporateAccountJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateAccount>() {
                /**
                 * The position of each name here is the index selectName returns in fromJson, so
                 * this order must match the when branches 0 to 3; reordering the strings without
                 * renumbering the branches would send values to the wrong properties.
                 */
                private val options: Options = Options.of(
                                "corporate_account_id",
                                "title",
                                "payment_info",
                                "corporate_account_name",
                )

                /**
                 * Reads corporate_account_id as a primitive int; "id" is the Kotlin property name,
                 * while the JSON key is corporate_account_id, the same pairing the error calls in
                 * fromJson use.
                 */
                private val intAdapter: JsonAdapter<Int> =
                                moshi.adapter(
                                                Int::class.javaPrimitiveType!!,
                                                emptySet(),
                                                "id",
                                )

                /**
                 * Non-null string adapter for title; a JSON null read through it yields null,
                 * which fromJson turns into an unexpectedNull error.
                 */
                private val stringAdapter: JsonAdapter<String> =
                                moshi.adapter(
                                                String::class.java,
                                                emptySet(),
                                                "title",
                                )

                /**
                 * Shared by payment_info and corporate_account_name; a JSON null here is accepted
                 * and stored as null rather than rejected.
                 */
                private val nullableStringAdapter: JsonAdapter<String?> =
                                moshi.adapter(
                                                String::class.java,
                                                emptySet(),
                                                "paymentInfo",
                                )

                @Volatile
                private var constructorRef: Constructor<CorporateAccount>? = null

                override fun toString(): String = a_2.s(38, "GeneratedJsonAdapter(CorporateAccount)")

                override fun fromJson(reader: JsonReader): CorporateAccount? {
                                reader.beginObject()

                                var corporateAccountId: Int? = null
                                var title: String? = null
                                var paymentInfo: String? = null
                                var corporateAccountName: String? = null
                                // Starts with every bit set. Bit 2 (value 4) is cleared once
                                // payment_info is read and bit 3 (value 8) once
                                // corporate_account_name is read. A bit still set when the mask is
                                // passed to the constructor below marks a parameter left to its
                                // default.
                                var mask0 = -1
                                while (reader.hasNext()) {
                                                when (reader.selectName(options)) {
                                                                -1 -> {
                                                                                // Unknown keys are skipped together with their whole
                                                                                // value, so extra fields in the input do not make
                                                                                // parsing fail.
                                                                                reader.skipName()
                                                                                reader.skipValue()
                                                                }

                                                                0 -> {
                                                                                // A JSON null for this key throws at once, while an
                                                                                // absent key is caught only after the loop by
                                                                                // missingProperty; a repeated key simply overwrites
                                                                                // the earlier value.
                                                                                corporateAccountId = intAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "id",
                                                                                                                "corporate_account_id",
                                                                                                                reader,
                                                                                                )
                                                                }

                                                                1 -> {
                                                                                title = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "title",
                                                                                                                "title",
                                                                                                                reader,
                                                                                                )
                                                                }

                                                                2 -> {
                                                                                // Even an explicit JSON null clears the bit, so the
                                                                                // property ends up null instead of taking its
                                                                                // default.
                                                                                paymentInfo = nullableStringAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (4.inv())
                                                                }

                                                                3 -> {
                                                                                corporateAccountName = nullableStringAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (8.inv())
                                                                }
                                                }
                                }
                                reader.endObject()
                                // -13 is -1 with the bits 4 and 8 cleared, meaning both optional
                                // keys were present, so no default is needed and the plain
                                // constructor runs. Example: with only payment_info present the
                                // mask is -1 and not 4, which is -5, so the reflective path below
                                // runs instead.
                                if (mask0 == -13) {
                                                return CorporateAccount(
                                                                id = corporateAccountId ?: throw Util.missingProperty("id",
                                                                                "corporate_account_id", reader),
                                                                title = title ?: throw Util.missingProperty("title", "title", reader),
                                                                paymentInfo = paymentInfo,
                                                                corporateAccountName = corporateAccountName,
                                                )
                                }
                                // The parameter types are the four properties in declaration
                                // order, then the int mask and the marker type;
                                // getDeclaredConstructor throws NoSuchMethodException if no
                                // constructor with that signature exists.
                                val localConstructor = constructorRef ?: CorporateAccount::class.java.getDeclaredConstructor(
                                                Int::class.javaPrimitiveType!!,
                                                String::class.java,
                                                String::class.java,
                                                String::class.java,
                                                Int::class.javaPrimitiveType!!,
                                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                                ).apply {
                                                constructorRef = this
                                }
                                // The required id and title are checked again because this path
                                // skips the branch above; the trailing null fills the marker
                                // parameter.
                                return localConstructor.newInstance(
                                                corporateAccountId ?: throw Util.missingProperty("id", "corporate_account_id", reader),
                                                title ?: throw Util.missingProperty("title", "title", reader),
                                                paymentInfo,
                                                corporateAccountName,
                                                mask0,
                                                null,
                                )
                }

                /**
                 * Refuses a null value instead of writing JSON null; callers that need null output
                 * must wrap this adapter with nullSafe().
                 */
                override fun toJson(writer: JsonWriter, value: CorporateAccount?) {
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                // Every key is written whether or not it was present when the
                                // object was read, and the two optional values go through
                                // nullableStringAdapter, so they may be null.
                                writer.name("corporate_account_id")
                                intAdapter.toJson(writer, value.id)

                                writer.name("title")
                                stringAdapter.toJson(writer, value.title)

                                writer.name("payment_info")
                                nullableStringAdapter.toJson(writer, value.paymentInfo)

                                writer.name("corporate_account_name")
                                nullableStringAdapter.toJson(writer, value.corporateAccountName)

                                writer.endObject()
                }
}
