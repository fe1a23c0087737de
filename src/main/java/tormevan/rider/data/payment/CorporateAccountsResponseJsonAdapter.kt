/*
 * Converts CorporateAccountsResponse to and from a JSON object with the keys corporate_accounts
 * and corporate_method. Each account in the list is read and written by a List<CorporateAccount>
 * adapter that Moshi resolves for that parameterized type, and the method by a CorporateMethod
 * adapter. fromJson marks each key it finds by clearing a bit in a mask and calls the constructor
 * directly only when both keys appeared. Otherwise it passes the mask to a reflectively found,
 * cached constructor so the absent ones take their defaults. toJson writes both keys in
 * declaration order.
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

class CorporateAccountsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateAccountsResponse>() {
                /**
                 * Index 0 is corporate_accounts and index 1 is corporate_method, which the when
                 * branches in fromJson rely on.
                 */
                private val options: Options = Options.of(
                                "corporate_accounts",
                                "corporate_method",
                )

                /**
                 * Requests an adapter for List<CorporateAccount>, so each element is parsed by
                 * whatever adapter Moshi provides for CorporateAccount.
                 */
                private val corporateAccountsAdapter: JsonAdapter<List<CorporateAccount>> =
                                moshi.adapter(
                                                Types.newParameterizedType(List::class.java, CorporateAccount::class.java),
                                                emptySet(),
                                                "corporateAccounts",
                                )

                private val corporateMethodAdapter: JsonAdapter<CorporateMethod?> =
                                moshi.adapter(
                                                CorporateMethod::class.java,
                                                emptySet(),
                                                "corporateMethod",
                                )

                @Volatile
                private var constructorRef: Constructor<CorporateAccountsResponse>? = null

                override fun toString(): String = a_2.s(47, "GeneratedJsonAdapter(CorporateAccountsResponse)")

                override fun fromJson(reader: JsonReader): CorporateAccountsResponse {
                                reader.beginObject()

                                var corporateAccounts: List<CorporateAccount>? = null
                                var corporateMethod: CorporateMethod? = null
                                // Bit 0 (value 1) stands for corporate_accounts and bit 1 (value
                                // 2) for corporate_method; a bit left set means that parameter
                                // takes its default.
                                var mask0 = -1
                                while (reader.hasNext()) {
                                                when (reader.selectName(options)) {
                                                                -1 -> {
                                                                                reader.skipName()
                                                                                reader.skipValue()
                                                                }

                                                                0 -> {
                                                                                // A JSON null list throws here instead of becoming
                                                                                // the empty-list default, since only a missing key
                                                                                // keeps bit 0 set.
                                                                                corporateAccounts = corporateAccountsAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "corporateAccounts",
                                                                                                                "corporate_accounts",
                                                                                                                reader,
                                                                                                )
                                                                                mask0 = mask0 and (1.inv())
                                                                }

                                                                1 -> {
                                                                                // A JSON null is allowed and still clears bit 1,
                                                                                // which yields the same null the default would.
                                                                                corporateMethod = corporateMethodAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (2.inv())
                                                                }
                                                }
                                }
                                reader.endObject()
                                // -4 means both bits 1 and 2 were cleared, so both keys were
                                // present and the !! is safe, since bit 0 is cleared only after a
                                // non-null list was stored. Example: the body
                                // {"corporate_accounts": []} gives the mask -1 and not 1, which is
                                // -2, so the reflective path runs and corporate_method defaults to
                                // null.
                                if (mask0 == -4) {
                                                return CorporateAccountsResponse(
                                                                corporateAccounts = corporateAccounts!!,
                                                                corporateMethod = corporateMethod,
                                                )
                                }
                                // The parameter types must be the two properties, then the int
                                // mask, then the marker type.
                                val localConstructor = constructorRef ?: CorporateAccountsResponse::class.java.getDeclaredConstructor(
                                                List::class.java,
                                                CorporateMethod::class.java,
                                                Int::class.javaPrimitiveType!!,
                                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                                ).apply {
                                                constructorRef = this
                                }
                                // corporateAccounts is null here only when its key was absent, and
                                // then bit 0 is still set, so the constructor substitutes its
                                // default.
                                return localConstructor.newInstance(
                                                corporateAccounts,
                                                corporateMethod,
                                                mask0,
                                                null,
                                )
                }

                /**
                 * A null value throws instead of producing JSON null; nullSafe() is needed for
                 * nullable output.
                 */
                override fun toJson(writer: JsonWriter, value: CorporateAccountsResponse?) {
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                writer.name("corporate_accounts")
                                corporateAccountsAdapter.toJson(writer, value.corporateAccounts)

                                // corporate_method is always written, even when it is null.
                                writer.name("corporate_method")
                                corporateMethodAdapter.toJson(writer, value.corporateMethod)

                                writer.endObject()
                }
}
