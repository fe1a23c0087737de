/*
 * Converts SubscriptionsResponse objects to and from JSON for Moshi. fromJson reads keys through
 * the options table and decodes each value with a delegate adapter built once from the Moshi
 * instance. It clears one mask0 bit for each property it finds. Because every property has a
 * default, any absent key sends construction through the cached reflective defaults constructor,
 * while a complete object uses the primary constructor. Nested Subscription and Area values are
 * handed to list adapters for those element types.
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

class SubscriptionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionsResponse>() {

    /**
     * Positions in this list are the numbers matched in fromJson; the JSON key subaccounts feeds
     * areas, and selected_subaccount_id feeds selectedAreaId.
     */
    private val options: Options = Options.of(
        "is_faq_available",
        "active_subscription_flow",
        "reset_date_formatted",
        "subscriptions",
        "subaccounts",
        "selected_subaccount_id",
        "skip_confirm_dialog_from_amount",
    )

    /**
     * One Boolean adapter serves both flags, and the nullable String adapter below serves only
     * reset_date_formatted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFaqAvailable")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resetDateFormatted")
    private val subscriptionListAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Subscription::class.java),
            emptySet(),
            "subscriptions",
        )
    private val areaListAdapter: JsonAdapter<List<Area>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Area::class.java),
            emptySet(),
            "areas",
        )
    /**
     * javaObjectType asks for boxed Integer and Long so that a JSON null can be carried as a
     * Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedAreaId")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "skipConfirmDialogFromAmount")

    @Volatile
    private var constructorRef: Constructor<SubscriptionsResponse>? = null

    override fun fromJson(reader: JsonReader): SubscriptionsResponse {
        // Both flags start false to match their defaults, but the mask still decides whether this
        // value or the default reaches the object.
        var isFaqAvailable: Boolean = false
        var isActiveSubscriptionFlow: Boolean = false
        var resetDateFormatted: String? = null
        var subscriptions: List<Subscription>? = null
        var areas: List<Area>? = null
        var selectedAreaId: Int? = null
        var skipConfirmDialogFromAmount: Long? = null
        // Bits 0x1 through 0x40 follow the seven constructor parameters in order, and a cleared
        // bit means that key was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The flags and lists reject an explicit null, unlike the three nullable
                    // properties, whose branches store null and still clear their bit.
                    isFaqAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFaqAvailable", "is_faq_available", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isActiveSubscriptionFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActiveSubscriptionFlow", "active_subscription_flow", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    resetDateFormatted = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subscriptions = subscriptionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    areas = areaListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas", "subaccounts", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    selectedAreaId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    skipConfirmDialogFromAmount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // Every property was present, so the primary constructor can be used
        if (mask0 == -128) {
            // Reached when mask0 is -128, which is -1 with the low seven bits cleared, so both
            // lists were assigned and the casts hold.
            return SubscriptionsResponse(
                isFaqAvailable = isFaqAvailable,
                isActiveSubscriptionFlow = isActiveSubscriptionFlow,
                resetDateFormatted = resetDateFormatted,
                subscriptions = subscriptions as List<Subscription>,
                areas = areas as List<Area>,
                selectedAreaId = selectedAreaId,
                skipConfirmDialogFromAmount = skipConfirmDialogFromAmount,
            )
        } else {
            // The synthetic defaults constructor fills in the properties whose mask bits are still set
            val localConstructor: Constructor<SubscriptionsResponse> = this.constructorRef
                ?: SubscriptionsResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // No missingProperty checks are needed because nothing is required; for example, a
            // body holding only subscriptions gives mask0 = -9, so the other six properties take
            // their defaults.
            return localConstructor.newInstance(
                isFaqAvailable,
                isActiveSubscriptionFlow,
                resetDateFormatted,
                subscriptions,
                areas,
                selectedAreaId,
                skipConfirmDialogFromAmount,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubscriptionsResponse?,
    ) {
        // A null value throws instead of being written as JSON null; wrap the adapter with
        // nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in declaration order, and the writer's serializeNulls setting
        // decides whether the three nullable ones appear when null.
        writer.beginObject()
        writer.name("is_faq_available")
        booleanAdapter.toJson(writer, value_.isFaqAvailable)
        writer.name("active_subscription_flow")
        booleanAdapter.toJson(writer, value_.isActiveSubscriptionFlow)
        writer.name("reset_date_formatted")
        stringAdapter.toJson(writer, value_.resetDateFormatted)
        writer.name("subscriptions")
        subscriptionListAdapter.toJson(writer, value_.subscriptions)
        writer.name("subaccounts")
        areaListAdapter.toJson(writer, value_.areas)
        writer.name("selected_subaccount_id")
        nullableIntAdapter.toJson(writer, value_.selectedAreaId)
        writer.name("skip_confirm_dialog_from_amount")
        nullableLongAdapter.toJson(writer, value_.skipConfirmDialogFromAmount)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(43, "GeneratedJsonAdapter(SubscriptionsResponse)")
}
