/*
 * Converts Subscription objects to and from JSON for Moshi, one object at a time. fromJson matches
 * each key against the options table and decodes its value with a delegate adapter taken from the
 * Moshi instance at construction. It records in the bitmask mask0 which defaulted properties it
 * saw. Once the object closes, a mask showing every defaulted property present selects the plain
 * constructor; otherwise a reflective constructor, looked up once and cached in constructorRef,
 * receives the mask so the data class fills in its own defaults. toJson writes all ten keys back
 * in a fixed order.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiinternal.Util
import org.bouncycastle.jcajce.provider.digest.a_2

class SubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription>() {

    /**
     * selectName returns a key's position in this list, or -1 for an unknown key, so this order
     * must match the numbered branches in fromJson.
     */
    private val options: Options = Options.of(
        "id",
        "title",
        "valid_days",
        "price",
        "daily_usage",
        "daily_formatted",
        "vehicle_types",
        "auto_renewal_info",
        "amount",
        "resets_daily",
    )

    /**
     * One Int adapter serves both id and valid_days, and the String adapter below serves title,
     * price and daily_formatted; the last argument only names the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val dailyUsageListAdapter: JsonAdapter<List<DailyUsage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DailyUsage::class.java),
            emptySet(),
            "dailyUsage",
        )
    private val vehicleTypesListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")
    /**
     * Requested like stringAdapter but typed nullable, so fromJson keeps an explicit JSON null for
     * auto_renewal_info instead of rejecting it.
     */
    private val autoRenewalInfoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "autoRenewalInfo")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "daily")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing on the
     * first call only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    override fun fromJson(reader: JsonReader): Subscription {
        var id: Int? = null
        var title: String? = null
        var validDays: Int? = null
        var price: String? = null
        var dailyUsage: List<DailyUsage>? = null
        var dailyFormatted: String? = null
        var vehicleTypes: List<String>? = null
        var autoRenewalInfo: String? = null
        // amount and daily start as placeholders; if their keys never appear, their mask bits stay
        // set and the defaults constructor replaces 0L and false with -1 and true.
        var amount: Long = 0L
        var daily: Boolean = false
        // Each bit position matches a constructor parameter index (dailyUsage 4, vehicleTypes 6,
        // amount 8, daily 9); a cleared bit means the value came from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields from the
                    // server do not make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a non-null property fails here with unexpectedNull, while
                // an absent key is only reported as missingProperty after the object is closed.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> validDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDays", "valid_days", reader)
                3 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                4 -> {
                    dailyUsage = dailyUsageListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyUsage", "daily_usage", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> dailyFormatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyFormatted", "daily_formatted", reader)
                6 -> {
                    vehicleTypes = vehicleTypesListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                // No null check and no mask bit: auto_renewal_info has no default, so null is a
                // valid value whether it is sent or absent.
                7 -> autoRenewalInfo = autoRenewalInfoAdapter.fromJson(reader)
                8 -> {
                    amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    daily = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily", "resets_daily", reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // All properties with defaults were present, so the primary constructor can be used
        if (mask0 == -849) {
            // Reached only when mask0 is -849, which is -1 with bits 0x10, 0x40, 0x100 and 0x200
            // cleared (0x350 = 848); those cleared bits mean both lists were assigned non-null, so
            // the casts below hold.
            return Subscription(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                validDays = validDays ?: throw Util.missingProperty("validDays", "valid_days", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                dailyUsage = dailyUsage as List<DailyUsage>,
                dailyFormatted = dailyFormatted ?: throw Util.missingProperty("dailyFormatted", "daily_formatted", reader),
                vehicleTypes = vehicleTypes as List<String>,
                autoRenewalInfo = autoRenewalInfo,
                amount = amount,
                daily = daily,
            )
        } else {
            // The synthetic defaults constructor fills in the properties whose mask bits are still set
            val localConstructor: Constructor<Subscription> = this.constructorRef
                ?: Subscription::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: JSON without amount leaves mask0 at -593 (bit 0x100 still set), so the
            // synthetic constructor uses amount = -1 and ignores the 0L passed here; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                validDays ?: throw Util.missingProperty("validDays", "valid_days", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                dailyUsage,
                dailyFormatted ?: throw Util.missingProperty("dailyFormatted", "daily_formatted", reader),
                vehicleTypes,
                autoRenewalInfo,
                amount,
                daily,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Subscription?,
    ) {
        // A null value cannot be written as an object here, so callers that need nulls must wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so a decoded object produces the same keys
        // again; whether a null auto_renewal_info appears depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("valid_days")
        intAdapter.toJson(writer, value_.validDays)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("daily_usage")
        dailyUsageListAdapter.toJson(writer, value_.dailyUsage)
        writer.name("daily_formatted")
        stringAdapter.toJson(writer, value_.dailyFormatted)
        writer.name("vehicle_types")
        vehicleTypesListAdapter.toJson(writer, value_.vehicleTypes)
        writer.name("auto_renewal_info")
        autoRenewalInfoAdapter.toJson(writer, value_.autoRenewalInfo)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("resets_daily")
        booleanAdapter.toJson(writer, value_.daily)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(34, "GeneratedJsonAdapter(Subscription)")
}
