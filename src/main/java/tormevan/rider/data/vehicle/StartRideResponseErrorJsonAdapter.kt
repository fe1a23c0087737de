/*
 * Reads and writes StartRideResponseError with Moshi. Each of its nine properties has a default,
 * so each key read in fromJson clears its own bit in mask, from 0x01 through 0x100. Only when all
 * nine keys were present does fromJson call the primary constructor. Otherwise a cached reflective
 * constructor receives the mask and supplies defaults for the unread properties. toJson writes all
 * nine keys in declaration order, delegating nested values to Moshi's payment-method and
 * dialog-button adapters.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.SizedStringBuilder
import tormevan.rider.data.DialogButton

public class StartRideResponseErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartRideResponseError>() {
    /**
     * selectName returns indices into this list; they must line up with the when branches, which
     * also fix each key's mask bit.
     */
    private val options: Options = Options.of("message_title", "message",
            "action_open_wallet", "action_open_payment_method",
            "action_document_verification_required", "user_verification_id", "error",
            "selected_payment_method", "dialog_buttons")

    /**
     * Shared by the four nullable String properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "messageTitle")

    /**
     * Typed as non-null Boolean, so fromJson treats a JSON null for either flag as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "actionOpenWallet")

    /**
     * Uses the boxed Boolean type so that a JSON null stays null instead of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "actionDocumentVerificationRequired")

    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod?> =
            moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

    /**
     * Built from a parameterized List type so that each element goes through Moshi's adapter for
     * DialogButton.
     */
    private val dialogButtonsAdapter: JsonAdapter<List<DialogButton>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DialogButton::class.java), emptySet(),
            "dialogButtons")

    /**
     * Filled by the first reflective lookup in fromJson; it is Volatile so that a write from one
     * thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<StartRideResponseError>? = null

    override fun toString(): String = SizedStringBuilder.build(44, "GeneratedJsonAdapter(StartRideResponseError)")

    override fun fromJson(reader: JsonReader): StartRideResponseError {
        var messageTitle: String? = null
        var message: String? = null
        var actionOpenWallet: Boolean? = null
        var actionOpenPaymentMethod: Boolean? = null
        var actionDocumentVerificationRequired: Boolean? = null
        var userVerificationId: String? = null
        var error: String? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        var dialogButtons: List<DialogButton>? = null
        // All bits start set; a bit still set at the end means the property was not read and its
        // default should be used.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    actionOpenWallet = booleanAdapter.fromJson(reader)
                    // An explicit null for a non-null flag throws, whereas an absent key is
                    // accepted and falls back to false.
                    if (actionOpenWallet == null) {
                        throw Util.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
                    }
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
                    if (actionOpenPaymentMethod == null) {
                        throw Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
                    }
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    // A null here is accepted and still clears bit 0x10, so an explicit null and a
                    // missing key both end as null.
                    actionDocumentVerificationRequired =
                            nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    userVerificationId = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    dialogButtons = dialogButtonsAdapter.fromJson(reader)
                    // A null list throws, whereas leaving the key out yields an empty list through
                    // the default.
                    if (dialogButtons == null) {
                        throw Util.unexpectedNull("dialogButtons", "dialog_buttons", reader)
                    }
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used.
        return if (mask == 0xfffffe00.toInt()) {

            // Mask 0xfffffe00 is -1 with its low nine bits cleared, so every value was read and
            // checked. The elvis defaults and the cast only satisfy the types.
            @Suppress("UNCHECKED_CAST") StartRideResponseError(messageTitle = messageTitle,
                    message = message, actionOpenWallet = actionOpenWallet ?: false,
                    actionOpenPaymentMethod = actionOpenPaymentMethod ?: false,
                    actionDocumentVerificationRequired = actionDocumentVerificationRequired,
                    userVerificationId = userVerificationId, error = error,
                    selectedPaymentMethod = selectedPaymentMethod, dialogButtons =
                            dialogButtons as List<DialogButton>)
        } else {
            // Signature of the defaults constructor: the nine properties, with primitive boolean
            // for the two flags and boxed Boolean for the nullable one, then the Int mask and a
            // marker.
            @Suppress("LocalVariableName") val localConstructor: Constructor<StartRideResponseError>
                    = constructorRef ?: StartRideResponseError::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java, String::class.java, SelectedPaymentMethod::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Unread values go in as null or false with their bits still set, so the constructor
            // replaces them. For JSON with only message and action_open_wallet, mask is 0xfffffff9
            // and the other seven properties take their defaults.
            localConstructor.newInstance(messageTitle, message, actionOpenWallet ?: false,
                    actionOpenPaymentMethod ?: false, actionDocumentVerificationRequired,
                    userVerificationId, error, selectedPaymentMethod, dialogButtons, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StartRideResponseError?) {
        // The value is nullable to match JsonAdapter's signature, but null throws here; to write
        // null, callers wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message_title")
        stringAdapter.toJson(writer, value.messageTitle)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("action_open_wallet")
        booleanAdapter.toJson(writer, value.actionOpenWallet)

        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)

        writer.name("action_document_verification_required")
        nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)

        writer.name("user_verification_id")
        stringAdapter.toJson(writer, value.userVerificationId)

        writer.name("error")
        stringAdapter.toJson(writer, value.error)

        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)

        writer.name("dialog_buttons")
        dialogButtonsAdapter.toJson(writer, value.dialogButtons)
        writer.endObject()
    }
}
