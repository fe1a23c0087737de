/*
 * Reads and writes ErrorResponse as a JSON object with snake_case keys. fromJson scans the object
 * once, keeping each recognised value in a local and clearing one bit of mask0 per key seen. It
 * then builds the result with the plain constructor when all ten keys were present, and otherwise
 * through a cached reflective defaults constructor. toJson writes every property in the same key
 * order. The three Boolean flags reject an explicit JSON null, while the string fields and
 * message_icon accept it.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util
import moshiutil.Util.unexpectedNull

import tormevan.core.data.DialogIcon

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

public class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * Each index here maps to a when branch in fromJson and to one of the mask0 bits 0x1 through
   * 0x200, in the same order.
   */
  private val options: Options = Options.of("code", "message_title",
      "message", "message_button", "message_icon", "action_open_wallet",
      "action_open_payment_method", "add_action_register", "error", "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  /**
   * Delegates message_icon to whatever adapter this Moshi instance supplies for DialogIcon.
   */
  private val nullableDialogIconAdapter: JsonAdapter<DialogIcon?> =
      moshi.adapter<DialogIcon?>(DialogIcon::class.java, emptySet(), "messageIcon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "actionOpenWallet")

  /**
   * Set on the first read that misses any key, so later such reads skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var code: String? = null
    var messageTitle: String? = null
    var message: String? = null
    var messageButton: String? = null
    var messageIcon: DialogIcon? = null
    // Boxed so a null from booleanAdapter can be detected; the initial false reaches only the
    // defaults constructor, which replaces it with the declared default while the matching mask
    // bit is still set.
    var actionOpenWallet: Boolean? = false
    var actionOpenPaymentMethod: Boolean? = false
    var addActionRegister: Boolean? = false
    var error: String? = null
    var action: String? = null
    // All bits set means nothing has been read yet; the ten keys clear bits 0 to 9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is accepted and still clears the bit, so the field ends up null, the same
          // as its default.
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          messageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          messageButton = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8).inv()
        }
        4 -> {
          messageIcon = nullableDialogIconAdapter.fromJson(reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          // Unlike the string fields, a null here throws, because the property is a non-null
          // Boolean.
          actionOpenWallet = booleanAdapter.fromJson(reader)
          if (actionOpenWallet == null) {
            throw unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
          }
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
          if (actionOpenPaymentMethod == null) {
            throw unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
          }
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          addActionRegister = booleanAdapter.fromJson(reader)
          if (addActionRegister == null) {
            throw unexpectedNull("addActionRegister", "add_action_register", reader)
          }
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x100).inv()
        }
        9 -> {
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x200).inv()
        }
      }
    }
    reader.endObject()
    // When every property was read, the primary constructor is called directly;
    // otherwise the synthetic defaults constructor fills in the missing ones.
    val result = if (mask0 == 0xfffffc00.toInt()) {
      ErrorResponse(
        code = code,
        messageTitle = messageTitle,
        message = message,
        messageButton = messageButton,
        messageIcon = messageIcon,
        actionOpenWallet = actionOpenWallet as Boolean,
        actionOpenPaymentMethod = actionOpenPaymentMethod as Boolean,
        addActionRegister = addActionRegister as Boolean,
        error = error,
        action = action
      )
    } else {
      // Example: for a body holding only code and message, mask0 is -1 and not 0x1 and not 0x4 =
      // 0xfffffffa. Bits 1, 3 and 4 to 9 stay set, so the constructor gives the other eight
      // properties their declared null or false defaults.
      val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
          ErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, DialogIcon::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the signature looked up above: the ten properties, then mask0, then null
      // for the marker slot.
      localConstructor.newInstance(
        code,
        messageTitle,
        message,
        messageButton,
        messageIcon,
        actionOpenWallet,
        actionOpenPaymentMethod,
        addActionRegister,
        error,
        action,
        mask0,
        null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, `value`: ErrorResponse?) {
    // Only non-null values are handled; nullSafe() wraps the adapter so that null is written as
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every property; whether a null value then appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("message_title")
    nullableStringAdapter.toJson(writer, value.messageTitle)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("message_button")
    nullableStringAdapter.toJson(writer, value.messageButton)
    writer.name("message_icon")
    nullableDialogIconAdapter.toJson(writer, value.messageIcon)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value.actionOpenWallet)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)
    writer.name("add_action_register")
    booleanAdapter.toJson(writer, value.addActionRegister)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
