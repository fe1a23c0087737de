/*
 * Converts JSON to and from ReserveVehicleResponse with Moshi's streaming reader and writer.
 * fromJson matches each key against options, decodes it with a delegate adapter for its type and
 * clears that field's bit in mask0. When all eight keys appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found by reflection,
 * and passes mask0 so that absent fields take their declared defaults. toJson writes a name for
 * each of the eight fields, in the same order as options.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

/**
 * Maps JSON <-> [ReserveVehicleResponse].
 */
public class ReserveVehicleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReserveVehicleResponse>() {
  /**
   * The index of each name here is both the case number selectName returns in fromJson and the bit
   * position cleared in mask0, so reordering this list must be matched in both places.
   */
  private val options: Options = Options.of("message",
      "action_document_verification_required", "action_open_wallet", "action_open_payment_method",
      "action_save_card", "left_reservation_seconds", "user_verification_id", "elapsedMillisSinceBootWhenCreated")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "message")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
      "actionDocumentVerificationRequired")

  /**
   * A single non-null Boolean delegate is shared by the three action flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "actionOpenWallet")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "leftReservationSeconds")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "elapsedMillisSinceBootWhenCreated")

  @Volatile
  private var constructorRef: Constructor<ReserveVehicleResponse>? = null

  override fun fromJson(reader: JsonReader): ReserveVehicleResponse {
    var message: String? = null
    var actionDocVer: Boolean? = null
    // Non-null fields start at placeholder values. When their key is missing, the placeholder is
    // passed but ignored, because the set bit in mask0 makes the constructor use the declared
    // default.
    var openWallet: Boolean? = false
    var openPayment: Boolean? = false
    var saveCard: Boolean? = false
    var leftSeconds: Int? = null
    var userVerId: String? = null
    var elapsed: Long? = 0L
    // mask0 starts with every bit set, and bit n stands for the field at options index n. A bit is
    // cleared once its key is read, even when a nullable field's value is JSON null, so an
    // explicit null overrides the default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { message = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x1.inv() }

        1 -> { actionDocVer = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0x2.inv() }

        2 -> {
          // A JSON null for a non-null field throws the exception built by Util2.unexpectedNull,
          // which receives both the property name and the JSON key.
          openWallet = booleanAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          openPayment = booleanAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          saveCard = booleanAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("actionSaveCard", "action_save_card", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> { leftSeconds = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x20.inv() }

        6 -> { userVerId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x40.inv() }

        7 -> {
          elapsed = longAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("elapsedMillisSinceBootWhenCreated", "elapsedMillisSinceBootWhenCreated", reader)
          mask0 = mask0 and 0x80.inv()
        }

        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()

    // 0xFFFFFF00 means bits 0 to 7 are all cleared, so every key was present and the plain
    // constructor can take the parsed values directly.
    return if (mask0 == 0xFFFFFF00.toInt()) {
      ReserveVehicleResponse(
          message = message,
          actionDocumentVerificationRequired = actionDocVer,
          actionOpenWallet = openWallet!!,
          actionOpenPaymentMethod = openPayment!!,
          actionSaveCard = saveCard!!,
          leftReservationSeconds = leftSeconds,
          userVerificationId = userVerId,
          elapsedMillisSinceBootWhenCreated = elapsed!!,
      )
    } else {
      // Example: a reply with the seven server keys but no elapsedMillisSinceBootWhenCreated
      // leaves bit 7 set, giving mask0 = 0xFFFFFF80, so this branch runs. The parameter list
      // mirrors the data class fields, followed by the mask int and the marker type that the
      // default-argument constructor takes.
      val ctor = constructorRef ?: ReserveVehicleResponse::class.java
          .getDeclaredConstructor(
              String::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.java,
              Boolean::class.java,
              Boolean::class.java,
              Int::class.javaObjectType,
              String::class.java,
              Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util2.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { constructorRef = it }
      // The trailing null fills the marker parameter. With bit 7 set, the constructor replaces
      // elapsed with SystemClock.elapsedRealtime() read at parse time, rather than using the 0L
      // placeholder.
      ctor.newInstance(
          message,
          actionDocVer,
          openWallet,
          openPayment,
          saveCard,
          leftSeconds,
          userVerId,
          elapsed,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ReserveVehicleResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("action_document_verification_required")
    nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value.actionOpenWallet)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)
    writer.name("action_save_card")
    booleanAdapter.toJson(writer, value.actionSaveCard)
    writer.name("left_reservation_seconds")
    nullableIntAdapter.toJson(writer, value.leftReservationSeconds)
    writer.name("user_verification_id")
    nullableStringAdapter.toJson(writer, value.userVerificationId)
    // Writing the timestamp means that output read back through fromJson keeps the original value
    // instead of taking a fresh elapsedRealtime() default.
    writer.name("elapsedMillisSinceBootWhenCreated")
    longAdapter.toJson(writer, value.elapsedMillisSinceBootWhenCreated)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReserveVehicleResponse)"
}
