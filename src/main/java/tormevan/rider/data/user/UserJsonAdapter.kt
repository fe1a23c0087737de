/*
 * Converts a User to and from a JSON object keyed by the names in options. fromJson reads the keys
 * in any order into local variables. A bit mask records which optional properties appeared. When
 * every optional property appeared, User is built with its primary constructor. Otherwise it is
 * built through Kotlin's defaults constructor, found by reflection once and cached in
 * constructorRef. toJson writes each property back under the same keys, using the delegate
 * adapters that fromJson reads with.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util

/**
 * The delegate adapters are fetched once from the Moshi instance given to the constructor, so each
 * read or write only dispatches to them.
 */
@Suppress("unused", "CanBePrimaryConstructorProperty", "RedundantSuppression")
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * Caches the defaults constructor found by reflection. It is volatile so that a constructor
   * stored by one thread is seen by others; if threads race on the first call, each one does the
   * lookup and stores its result.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * The position of each key here is the index that selectName returns. fromJson uses that same
   * index both as its when branch and as the mask bit it clears, so reordering or inserting a key
   * means renumbering both. Example: share_url is at index 14, so reading it selects branch 14 and
   * clears bit 14.
   */
  private val options: Options = Options.of("email", "user_id", "email_confirmed", "is_verified", "language", "name", "phone",
      "referral_code", "balance_amount", "total_amount", "total_amount_info", "bonus_amount",
      "total_amount_unformatted", "left_verification_seconds", "share_url", "debt", "is_credit_card_saved",
      "is_document_verification_required", "show_document_verification_in_profile", "show_add_balance_bar",
      "fleets", "rental_fleets", "agree_marketing", "prevent_remove_payment_method", "createdElapsedRealtime")

  /**
   * Shared by every non-null String property (email, language, name, phone, referral code and the
   * amount strings). The last argument is a name handed to Moshi, not a JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "emailConfirmed")

  /**
   * Shared by total_amount_info and share_url, which accept an explicit JSON null without
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "totalAmountInfo")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "totalAmountUnformatted")

  /**
   * Requested with the boxed Integer class rather than the primitive int used by intAdapter, so a
   * JSON null for left_verification_seconds reads as null; nullableLongAdapter does the same for
   * debt.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "leftVerificationSeconds")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "debt")

  /**
   * Built from the parameterized type List<Fleet> so that Moshi resolves the element adapter for
   * Fleet. Both fleets and rental_fleets use it.
   */
  private val listOfFleetAdapter: JsonAdapter<List<Fleet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(), "fleets")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdElapsedRealtime")

  /**
   * Reads exactly one JSON object. A JSON null for a non-null property throws unexpectedNull as
   * soon as it is read. A required key that never appears throws missingProperty only once the
   * object is finished. When a key repeats, each occurrence overwrites the last, so the final
   * value wins.
   */
  public override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var userId: Int? = null
    var emailConfirmed: Boolean? = null
    var isVerified: Boolean? = null
    var languageCode: String? = null
    var name: String? = null
    var phone: String? = null
    var referralCode: String? = null
    var balanceAmount: String? = null
    var totalAmount: String? = null
    var totalAmountInfo: String? = null
    var bonusAmount: String? = null
    var totalAmountUnformatted: Float? = null
    var leftVerificationSeconds: Int? = null
    var shareUrl: String? = null
    var debt: Long? = null
    // The optional non-null properties start with placeholder values. A placeholder only reaches
    // User alongside a still-set mask bit, and that bit makes the defaults constructor replace it
    // with the declared default.
    var isCreditCardSaved: Boolean? = false
    var isDocumentVerificationRequired: Boolean? = false
    var showDocumentVerificationInProfile: Boolean? = false
    var showAddBalanceBar: Boolean? = false
    var fleets: List<Fleet>? = null
    var rentalFleets: List<Fleet>? = null
    var agreeMarketing: Boolean? = false
    var preventRemovePaymentMethod: Boolean? = false
    var createdElapsedRealtime: Long? = 0L
    // A cleared bit marks an optional parameter that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // For a key not in options, selectName returns -1 without consuming the name. That is why
      // the -1 branch must call skipName before skipValue, or the loop would stall on the same
      // name.
      when (reader.selectName(options)) {
        // Required properties only store their value here. Whether they were present at all is
        // checked when User is constructed.
        0 -> email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
        1 -> userId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userId", "user_id", reader)
        2 -> emailConfirmed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("emailConfirmed", "email_confirmed", reader)
        3 -> isVerified = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isVerified", "is_verified", reader)
        4 -> languageCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("languageCode", "language", reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        6 -> phone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phone", "phone", reader)
        7 -> referralCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralCode", "referral_code", reader)
        8 -> balanceAmount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("balanceAmount", "balance_amount", reader)
        9 -> totalAmount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalAmount", "total_amount", reader)
        // total_amount_info may be null, so an explicit JSON null is accepted. It still clears bit
        // 10, which means User receives that null rather than its declared default.
        10 -> {
          totalAmountInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> bonusAmount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bonusAmount", "bonus_amount", reader)
        12 -> totalAmountUnformatted = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalAmountUnformatted", "total_amount_unformatted", reader)
        13 -> {
          leftVerificationSeconds = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          debt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        // This property is optional but non-null: a JSON null still throws, and only a real value
        // clears bit 16. The branches through index 24 follow the same rule.
        16 -> {
          isCreditCardSaved = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isCreditCardSaved", "is_credit_card_saved", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          isDocumentVerificationRequired = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDocumentVerificationRequired", "is_document_verification_required", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          showDocumentVerificationInProfile = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showDocumentVerificationInProfile", "show_document_verification_in_profile",
              reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          showAddBalanceBar = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showAddBalanceBar", "show_add_balance_bar", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          // Even though the fleets key is optional, a JSON null here throws. If the key is absent,
          // bit 20 stays set and User's declared default is used.
          fleets = listOfFleetAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fleets", "fleets", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          rentalFleets = listOfFleetAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rentalFleets", "rental_fleets", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          agreeMarketing = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("agreeMarketing", "agree_marketing", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          preventRemovePaymentMethod = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("preventRemovePaymentMethod", "prevent_remove_payment_method", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          createdElapsedRealtime = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdElapsedRealtime", "createdElapsedRealtime", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before any missing-property check, so those checks run
    // after every key of the object has been seen.
    reader.endObject()

    // -33547265 is -1 with the 13 optional bits cleared: bit 10 plus bits 13 through 24, which is
    // 1024 + (33554432 - 8192) = 33547264. The as casts below cannot fail here, because each of
    // those variables was assigned a non-null value when its bit was cleared.
    if (mask0 == -33547265) {
      // Every optional parameter was present, so the primary constructor can be called directly
      return User(
          email ?: throw Util.missingProperty("email", "email", reader),
          userId ?: throw Util.missingProperty("userId", "user_id", reader),
          emailConfirmed ?: throw Util.missingProperty("emailConfirmed", "email_confirmed", reader),
          isVerified ?: throw Util.missingProperty("isVerified", "is_verified", reader),
          languageCode ?: throw Util.missingProperty("languageCode", "language", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          referralCode ?: throw Util.missingProperty("referralCode", "referral_code", reader),
          balanceAmount ?: throw Util.missingProperty("balanceAmount", "balance_amount", reader),
          totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount", reader),
          totalAmountInfo,
          bonusAmount ?: throw Util.missingProperty("bonusAmount", "bonus_amount", reader),
          totalAmountUnformatted ?: throw Util.missingProperty("totalAmountUnformatted",
              "total_amount_unformatted", reader),
          leftVerificationSeconds,
          shareUrl,
          debt,
          isCreditCardSaved as Boolean,
          isDocumentVerificationRequired as Boolean,
          showDocumentVerificationInProfile as Boolean,
          showAddBalanceBar as Boolean,
          fleets as List<Fleet>,
          rentalFleets as List<Fleet>,
          agreeMarketing as Boolean,
          preventRemovePaymentMethod as Boolean,
          createdElapsedRealtime as Long
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is invoked reflectively
      val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Float::class.javaPrimitiveType,
          Int::class.javaObjectType,
          String::class.java,
          Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The parameter list looked up above must mirror User's constructor exactly: boxed Integer
      // and Long for the two nullable numbers, then an Int mask and the marker class. Any mismatch
      // throws NoSuchMethodException on the first call that needs defaults. Each bit still set in
      // mask0 makes that parameter use its declared default, and null fills the marker argument.
      // Exceptions thrown inside User's constructor arrive wrapped in InvocationTargetException,
      // unlike on the direct path.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          userId ?: throw Util.missingProperty("userId", "user_id", reader),
          emailConfirmed ?: throw Util.missingProperty("emailConfirmed", "email_confirmed", reader),
          isVerified ?: throw Util.missingProperty("isVerified", "is_verified", reader),
          languageCode ?: throw Util.missingProperty("languageCode", "language", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          referralCode ?: throw Util.missingProperty("referralCode", "referral_code", reader),
          balanceAmount ?: throw Util.missingProperty("balanceAmount", "balance_amount", reader),
          totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount", reader),
          totalAmountInfo,
          bonusAmount ?: throw Util.missingProperty("bonusAmount", "bonus_amount", reader),
          totalAmountUnformatted ?: throw Util.missingProperty("totalAmountUnformatted",
              "total_amount_unformatted", reader),
          leftVerificationSeconds,
          shareUrl,
          debt,
          isCreditCardSaved,
          isDocumentVerificationRequired,
          showDocumentVerificationInProfile,
          showAddBalanceBar,
          fleets,
          rentalFleets,
          agreeMarketing,
          preventRemovePaymentMethod,
          createdElapsedRealtime,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 25 keys in options order, nullable ones included; whether a null is emitted or
   * dropped is up to the writer. A null User is refused, so callers that need to write null must
   * wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: User?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("email_confirmed")
    booleanAdapter.toJson(writer, value_.emailConfirmed)
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("language")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("referral_code")
    stringAdapter.toJson(writer, value_.referralCode)
    writer.name("balance_amount")
    stringAdapter.toJson(writer, value_.balanceAmount)
    writer.name("total_amount")
    stringAdapter.toJson(writer, value_.totalAmount)
    writer.name("total_amount_info")
    nullableStringAdapter.toJson(writer, value_.totalAmountInfo)
    writer.name("bonus_amount")
    stringAdapter.toJson(writer, value_.bonusAmount)
    writer.name("total_amount_unformatted")
    floatAdapter.toJson(writer, value_.totalAmountUnformatted)
    writer.name("left_verification_seconds")
    nullableIntAdapter.toJson(writer, value_.leftVerificationSeconds)
    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("debt")
    nullableLongAdapter.toJson(writer, value_.debt)
    writer.name("is_credit_card_saved")
    booleanAdapter.toJson(writer, value_.isCreditCardSaved)
    writer.name("is_document_verification_required")
    booleanAdapter.toJson(writer, value_.isDocumentVerificationRequired)
    writer.name("show_document_verification_in_profile")
    booleanAdapter.toJson(writer, value_.showDocumentVerificationInProfile)
    writer.name("show_add_balance_bar")
    booleanAdapter.toJson(writer, value_.showAddBalanceBar)
    writer.name("fleets")
    // Both fleet lists go through the same list adapter, which writes each element with Moshi's
    // Fleet adapter.
    listOfFleetAdapter.toJson(writer, value_.fleets)
    writer.name("rental_fleets")
    listOfFleetAdapter.toJson(writer, value_.rentalFleets)
    writer.name("agree_marketing")
    booleanAdapter.toJson(writer, value_.agreeMarketing)
    writer.name("prevent_remove_payment_method")
    booleanAdapter.toJson(writer, value_.preventRemovePaymentMethod)
    // This key is written in camelCase, exactly as fromJson expects to read it.
    writer.name("createdElapsedRealtime")
    longAdapter.toJson(writer, value_.createdElapsedRealtime)
    writer.endObject()
  }

  /**
   * The capacity of 26 is exactly the length of the label: 21 characters of prefix, 4 for User and
   * 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
