/*
 * Converts RiderSettings to and from a flat JSON object with Moshi, using one snake_case key for
 * each of its 58 constructor parameters. fromJson walks the object once. It matches each name
 * against the options table by index and reads the value with one of the shared delegate adapters.
 * For keys whose parameter may fall back to a constructor default, it also clears a bit in mask0
 * or mask1. If every such key was seen, it calls the primary constructor directly; otherwise it
 * looks up, caches and invokes the Kotlin defaults constructor, and the masks tell it which
 * arguments to replace with defaults. toJson writes the same keys in the same order as the options
 * table.
 */
package tormevan.rider.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * Holds only the fixed options table, the delegate adapters resolved from the given Moshi in the
 * initializer, and one constructor cache that is filled on first need, so a single instance can
 * serve repeated fromJson and toJson calls.
 */
class RiderSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<RiderSettings>() {
    /**
     * The position of a name here is the value selectName returns, and fromJson's when branches
     * are keyed by those positions. Inserting or reordering a name therefore shifts every later
     * branch onto the wrong field. A new key belongs at the end, together with a matching branch,
     * local, mask bit, constructor argument on both paths and toJson write. Key 19, "flow", feeds
     * the _controlFlows parameter.
     */
    private val options: Options = Options.of(
        "is_document_verification_enabled", // 0
        "is_referral_enabled", // 1
        "history_placeholder_image_link", // 2
        "terms_link", // 3
        "policy_link", // 4
        "referral_hashtag", // 5
        "show_terms_checkbox", // 6
        "deeplink_to_app", // 7
        "scan_to_ride_flow", // 8
        "map_side_buttons_flow", // 9
        "scan_button_bottom", // 10
        "document_upload_count", // 11
        "document_verification_provider", // 12
        "show_subscription_in_sidebar", // 13
        "is_user_location_mandatory", // 14
        "is_user_end_location_mandatory", // 15
        "marketing_emails_checkbox_enabled", // 16
        "update_required", // 17
        "update_link", // 18
        "flow", // 19
        "stripe_public_key", // 20
        "sidebar_logo_url", // 21
        "sidebar_logo_height", // 22
        "sidebar_powered_by_text", // 23
        "primary_hex_app_color", // 24
        "primary_hex_app_background_color", // 25
        "primary_hex_app_text_color", // 26
        "primary_hex_app_icon_color", // 27
        "active_text_hex_color", // 28
        "active_button_hex_text_color", // 29
        "sidebar_hex_icon_color", // 30
        "sidebar_share_button_hex_background_color", // 31
        "sidebar_share_button_hex_text_color", // 32
        "sidebar_hex_text_color", // 33
        "sidebar_hex_bg_color", // 34
        "sidebar_hex_powered_by_text_color", // 35
        "sidebar_hex_negative_price_color", // 36
        "sidebar_hex_positive_price_color", // 37
        "topup_active_button_color", // 38
        "zone_badge_background_color", // 39
        "zone_badge_text_color", // 40
        "map_top_bar_reservation_background_color", // 41
        "map_top_bar_add_balance_background_color", // 42
        "map_side_buttons_bg_color", // 43
        "map_side_buttons_icon_color", // 44
        "scan_to_ride_button_bg_color", // 45
        "scan_to_ride_button_icon_color", // 46
        "map_user_pin_color", // 47
        "active_map_filter_color", // 48
        "rental_max_calendar_days", // 49
        "rental_calendar_time_frame_minutes", // 50
        "rental_min_calendar_minutes", // 51
        "show_loyalty_in_sidebar", // 52
        "small_map_pins_enabled", // 53
        "max_extra_waypoints", // 54
        "taxi_schedule_badge_bg_hex_color", // 55
        "taxi_schedule_badge_text_hex_color", // 56
        "format_time_country_code_12_hour" // 57
    )

    /**
     * Requested for the primitive boolean type and used for every non-null Boolean key. The string
     * argument only labels the lookup in Moshi's error reporting; it does not choose the adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDocumentVerificationEnabled")
    /**
     * Shared by the nullable text keys that are not colours (links, hashtag, provider, Stripe key,
     * logo URL, powered-by text). Results are stored as returned, so a JSON null yields null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "historyPlaceholderImageLink")
    /**
     * Boxed Boolean adapter used only for scan_button_bottom, the one Boolean key whose null is
     * kept instead of rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "scanButtonBottom")
    /**
     * Used for every Int key. A JSON null for any of these keys ends parsing with an exception
     * rather than falling back to a default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "documentUploadCount")
    /**
     * Built for the parameterized type List<ControlFlow>, so the conversion of each element is
     * handed to whatever adapter Moshi supplies for ControlFlow. It serves the "flow" key in both
     * directions.
     */
    private val listAdapter: JsonAdapter<List<ControlFlow>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ControlFlow::class.java), emptySet(), "_controlFlows")
    /**
     * Asks for the same String type as stringAdapter but is kept as a separate field. It serves
     * the colour keys 24 to 48 and keys 55 to 57, and every branch that uses it rejects a JSON
     * null.
     */
    private val hexColorAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primaryAppColor")

    @Volatile
    private var settingsConstructor: Constructor<RiderSettings>? = null

    /**
     * Expects the reader at the start of an object and leaves it past the matching end. All values
     * are converted during one pass, and construction happens only after endObject, so a bad value
     * aborts before any RiderSettings exists. For duplicate keys, the later value overwrites the
     * earlier one and clears the same bit again, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): RiderSettings {
        // These non-null placeholders (false for Boolean, 0 for Int, null for text) exist only so
        // the reflective path has something to pass for an absent key. The mask bit left set for
        // that key makes the defaults constructor ignore the placeholder and use RiderSettings'
        // own default.
        var isDocumentVerificationEnabled: Boolean? = 0 != 0
        var isReferralEnabled: Boolean? = 0 != 0
        var historyPlaceholderImageLink: String? = null
        var termsLink: String? = null
        var policyLink: String? = null
        var referralHashtag: String? = null
        var termsCheckbox: Boolean? = 0 != 0
        var deeplinkToApp: String? = null
        var scanToRideFlow: Boolean? = 0 != 0
        var mapSideButtonsFlow: Boolean? = 0 != 0
        // Here null is a real value, not only a placeholder. If the key is present with JSON null,
        // bit 10 is still cleared and null is passed through instead of the default.
        var scanButtonBottom: Boolean? = null
        var documentUploadCount: Int? = 0
        var documentVerificationProvider: String? = null
        var subscriptionInSidebar: Boolean? = 0 != 0
        var isUserLocationMandatory: Boolean? = 0 != 0
        var isUserEndLocationMandatory: Boolean? = 0 != 0
        var marketingEmailsCheckboxEnabled: Boolean? = 0 != 0
        var updateRequired: Boolean? = 0 != 0
        var updateLink: String? = null
        // Stays null when "flow" is absent. The direct-constructor path is taken only when that
        // key was seen, so its cast never meets this null. The reflective path passes the null
        // with bit 19 still set.
        var controlFlows: List<ControlFlow>? = null
        var stripePublicKey: String? = null
        var sidebarLogoUrl: String? = null
        // Keeps the placeholder 0 until key 22 is read. On the reflective path, bit 22 left set
        // makes the constructor use its default instead of this 0.
        var sidebarLogoHeight: Int? = 0
        var sidebarPoweredByText: String? = null
        // Colour locals start null and have no mask bit. If one is still null at construction
        // time, the result of Util2.missingProperty is thrown, so every colour key from 24 to 48
        // must be present.
        var primaryAppColor: String? = null
        var primaryAppBackgroundColor: String? = null
        var primaryAppTextColor: String? = null
        var primaryAppIconColor: String? = null
        var activeTextColor: String? = null
        var activeButtonTextColor: String? = null
        var sidebarIconColor: String? = null
        var sidebarShareButtonBackgroundColor: String? = null
        var sidebarShareButtonTextColor: String? = null
        var sidebarTextColor: String? = null
        var sidebarBgColor: String? = null
        var sidebarPoweredByTextColor: String? = null
        var sidebarNegativePriceColor: String? = null
        var sidebarPositivePriceColor: String? = null
        var topupActiveButtonColor: String? = null
        var zoneBadgeBackgroundColor: String? = null
        var zoneBadgeTextColor: String? = null
        var mapTopBarReservationBackgroundColor: String? = null
        var mapTopBarAddBalanceBackgroundColor: String? = null
        var mapSideButtonsBgColor: String? = null
        var mapSideButtonsIconColor: String? = null
        var scanToRideButtonBgColor: String? = null
        var scanToRideButtonIconColor: String? = null
        var mapUserPinColor: String? = null
        var activeMapFilterColor: String? = null
        // Keys 49 to 51 map to mask1 bits 17 to 19, because mask1 covers parameters 32 to 63. For
        // example, 49 - 32 = 17.
        var rentalCalendarMaxDays: Int? = 0
        var rentalCalendarMinuteIncrement: Int? = 0
        var rentalCalendarMinMinutes: Int? = 0
        var loyaltyInSidebar: Boolean? = 0 != 0
        var smallMapPinsEnabled: Boolean? = 0 != 0
        var maxTaxiExtraWaypoints: Int? = 0
        // These three are read through the colour adapter, which rejects null, yet they have
        // defaults: when absent they stay null and mask1 bits 23 to 25 stay set.
        var taxiScheduleBadgeBgColor: String? = null
        var taxiScheduleBadgeTextColor: String? = null
        var formatTimeCountryCode12Hour: String? = null
        // mask0 covers parameters 0 to 31. Bit n starts as 1 and is cleared when key n is read; on
        // the reflective path a set bit means "use the default". Only bits 0 to 22 are ever
        // cleared, because parameters 23 to 31 never touch a mask.
        var mask0 = -1
        // mask1 covers parameters 32 to 63 as bit (index - 32). Only bits 17 to 25 are ever
        // cleared, for keys 49 to 57.
        var mask1 = -1
        // Moshi throws here if the next token is not the start of an object, so arrays or
        // primitives never reach the loop.
        reader.beginObject()

        // Visits every name in the object in whatever order it arrives. A key that is absent
        // simply never reaches its branch, and its local keeps the placeholder.
        while (reader.hasNext()) {
            // selectName returns the options index of the next name. For a name not in the table
            // it returns -1 and leaves the name unconsumed, which is why the -1 branch still has
            // to skip it.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Drops an unknown key together with its value, whatever the value's shape, so
                    // extra fields in the object never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any non-null Boolean key throws the exception that
                    // Util2.unexpectedNull builds from the Kotlin name, the JSON key and the
                    // reader. No default is substituted.
                    isDocumentVerificationEnabled = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "isDocumentVerificationEnabled",
                            "is_document_verification_enabled",
                            reader
                        )
                    // Each defaultable branch clears 1 shl index in its mask. For example, index 0
                    // clears 0x1 and index 5 clears 0x20 = 1 shl 5.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Follows the same rule as key 0. Bit 1 (0x2) records that the key was seen,
                    // so the default for this flag is used only when the key is absent.
                    isReferralEnabled = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "isReferralEnabled",
                            "is_referral_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // Assigned without a null check but still clears bit 2. An explicit JSON null
                    // therefore replaces the constructor default with null instead of leaving the
                    // default in place.
                    historyPlaceholderImageLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    termsLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    policyLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    referralHashtag = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    termsCheckbox = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "termsCheckbox",
                            "show_terms_checkbox",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    deeplinkToApp = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    scanToRideFlow = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("scanToRideFlow", "scan_to_ride_flow", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    mapSideButtonsFlow = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "mapSideButtonsFlow",
                            "map_side_buttons_flow",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    scanButtonBottom = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    // Int keys reject null in the same way as the non-null Boolean keys. Range or
                    // format problems in the number are left to intAdapter.
                    documentUploadCount = this.intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "documentUploadCount",
                            "document_upload_count",
                            reader
                        )
                    // 0x800 is 1 shl 11. A present count of 0 still clears the bit, so a 0 from
                    // JSON is told apart from the placeholder 0 and overrides any non-zero
                    // default.
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    documentVerificationProvider = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    subscriptionInSidebar = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "subscriptionInSidebar",
                            "show_subscription_in_sidebar",
                            reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    isUserLocationMandatory = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "isUserLocationMandatory",
                            "is_user_location_mandatory",
                            reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isUserEndLocationMandatory = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "isUserEndLocationMandatory",
                            "is_user_end_location_mandatory",
                            reader
                        )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    marketingEmailsCheckboxEnabled = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "marketingEmailsCheckboxEnabled",
                            "marketing_emails_checkbox_enabled",
                            reader
                        )
                    // 0x10000 is 1 shl 16. The literals keep doubling from here up to 0x400000 at
                    // index 22.
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    updateRequired = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "updateRequired",
                            "update_required",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // Unlike update_required, this link accepts null, so an object can set
                    // update_required to true with no link. No check between the two is made here.
                    updateLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    // A JSON null for "flow" throws under the Kotlin name _controlFlows rather
                    // than producing an empty list.
                    controlFlows = this.listAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("_controlFlows", "flow", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    // Stored exactly as received, with no format check, and null is allowed.
                    stripePublicKey = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    sidebarLogoUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    // Follows the same Int rule as document_upload_count and marks bit 22 just
                    // below.
                    sidebarLogoHeight = this.intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "sidebarLogoHeight",
                            "sidebar_logo_height",
                            reader
                        )
                    // 0x400000 is bit 22, the highest bit mask0 ever clears. The fast-path test
                    // after endObject depends on bits 0 to 22 being exactly the clearable ones.
                    mask0 = mask0 and 0x400000.inv()
                }
                // Clears no mask bit. An absent key and an explicit null both reach either
                // constructor path as null.
                23 -> sidebarPoweredByText = this.stringAdapter.fromJson(reader)
                // From here through key 48, colour keys reject JSON null at once and clear no bit.
                // A missing colour key is caught only after endObject, through missingProperty.
                24 -> primaryAppColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "primaryAppColor",
                        "primary_hex_app_color",
                        reader
                    )
                25 -> primaryAppBackgroundColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "primaryAppBackgroundColor",
                        "primary_hex_app_background_color",
                        reader
                    )
                26 -> primaryAppTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "primaryAppTextColor",
                        "primary_hex_app_text_color",
                        reader
                    )
                27 -> primaryAppIconColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "primaryAppIconColor",
                        "primary_hex_app_icon_color",
                        reader
                    )
                28 -> activeTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "activeTextColor",
                        "active_text_hex_color",
                        reader
                    )
                29 -> activeButtonTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "activeButtonTextColor",
                        "active_button_hex_text_color",
                        reader
                    )
                30 -> sidebarIconColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarIconColor",
                        "sidebar_hex_icon_color",
                        reader
                    )
                31 -> sidebarShareButtonBackgroundColor =
                    this.hexColorAdapter.fromJson(reader) ?: throw Util2.unexpectedNull(
                        "sidebarShareButtonBackgroundColor",
                        "sidebar_share_button_hex_background_color",
                        reader
                    )
                32 -> sidebarShareButtonTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarShareButtonTextColor",
                        "sidebar_share_button_hex_text_color",
                        reader
                    )
                33 -> sidebarTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarTextColor",
                        "sidebar_hex_text_color",
                        reader
                    )
                34 -> sidebarBgColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarBgColor",
                        "sidebar_hex_bg_color",
                        reader
                    )
                35 -> sidebarPoweredByTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarPoweredByTextColor",
                        "sidebar_hex_powered_by_text_color",
                        reader
                    )
                36 -> sidebarNegativePriceColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarNegativePriceColor",
                        "sidebar_hex_negative_price_color",
                        reader
                    )
                37 -> sidebarPositivePriceColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "sidebarPositivePriceColor",
                        "sidebar_hex_positive_price_color",
                        reader
                    )
                38 -> topupActiveButtonColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "topupActiveButtonColor",
                        "topup_active_button_color",
                        reader
                    )
                39 -> zoneBadgeBackgroundColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "zoneBadgeBackgroundColor",
                        "zone_badge_background_color",
                        reader
                    )
                40 -> zoneBadgeTextColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "zoneBadgeTextColor",
                        "zone_badge_text_color",
                        reader
                    )
                41 -> mapTopBarReservationBackgroundColor =
                    this.hexColorAdapter.fromJson(reader) ?: throw Util2.unexpectedNull(
                        "mapTopBarReservationBackgroundColor",
                        "map_top_bar_reservation_background_color",
                        reader
                    )
                42 -> mapTopBarAddBalanceBackgroundColor =
                    this.hexColorAdapter.fromJson(reader) ?: throw Util2.unexpectedNull(
                        "mapTopBarAddBalanceBackgroundColor",
                        "map_top_bar_add_balance_background_color",
                        reader
                    )
                43 -> mapSideButtonsBgColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "mapSideButtonsBgColor",
                        "map_side_buttons_bg_color",
                        reader
                    )
                44 -> mapSideButtonsIconColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "mapSideButtonsIconColor",
                        "map_side_buttons_icon_color",
                        reader
                    )
                45 -> scanToRideButtonBgColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "scanToRideButtonBgColor",
                        "scan_to_ride_button_bg_color",
                        reader
                    )
                46 -> scanToRideButtonIconColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "scanToRideButtonIconColor",
                        "scan_to_ride_button_icon_color",
                        reader
                    )
                47 -> mapUserPinColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "mapUserPinColor",
                        "map_user_pin_color",
                        reader
                    )
                48 -> activeMapFilterColor = this.hexColorAdapter.fromJson(reader)
                    ?: throw Util2.unexpectedNull(
                        "activeMapFilterColor",
                        "active_map_filter_color",
                        reader
                    )
                // Like every key from 49 onward, this one updates mask1 rather than mask0.
                49 -> {
                    rentalCalendarMaxDays = this.intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "rentalCalendarMaxDays",
                            "rental_max_calendar_days",
                            reader
                        )
                    // 0xfffdffff has only bit 17 clear, so this clears mask1 bit 17 for parameter
                    // 49.
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    rentalCalendarMinuteIncrement = this.intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "rentalCalendarMinuteIncrement",
                            "rental_calendar_time_frame_minutes",
                            reader
                        )
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    rentalCalendarMinMinutes = this.intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "rentalCalendarMinMinutes",
                            "rental_min_calendar_minutes",
                            reader
                        )
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    loyaltyInSidebar = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "loyaltyInSidebar",
                            "show_loyalty_in_sidebar",
                            reader
                        )
                    // 0xffefffff clears bit 20 of mask1, which is parameter 52 - 32.
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    smallMapPinsEnabled = this.booleanAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "smallMapPinsEnabled",
                            "small_map_pins_enabled",
                            reader
                        )
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    maxTaxiExtraWaypoints = this.intAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "maxTaxiExtraWaypoints",
                            "max_extra_waypoints",
                            reader
                        )
                    // Marks mask1 bit 22 for parameter 54. The count is passed on as read, with no
                    // range check here.
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    taxiScheduleBadgeBgColor = this.hexColorAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "taxiScheduleBadgeBgColor",
                            "taxi_schedule_badge_bg_hex_color",
                            reader
                        )
                    // 0xff7fffff clears bit 23 of mask1, for parameter 55.
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    taxiScheduleBadgeTextColor = this.hexColorAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "taxiScheduleBadgeTextColor",
                            "taxi_schedule_badge_text_hex_color",
                            reader
                        )
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    // Read with the colour adapter like keys 55 and 56, so a JSON null throws. Bit
                    // 25 of mask1 (cleared by 0xfdffffff) records that the key was seen.
                    formatTimeCountryCode12Hour = this.hexColorAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull(
                            "formatTimeCountryCode12Hour",
                            "format_time_country_code_12_hour",
                            reader
                        )
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                else -> {}
            }
        }

        // Consumes the closing brace. Missing required colours are reported only after this point,
        // so an object that also holds a bad value reports the bad value first.
        reader.endObject()

        // Only bits 0 to 22 of mask0 and bits 17 to 25 of mask1 can be cleared, and all others
        // stay 1. Each equality therefore holds only if every defaultable key was present:
        // 0xff800000 has bits 23 to 31 set, and 0xfc01ffff has bits 0 to 16 and 26 to 31 set.
        // Example: omit "update_link", and mask0 keeps 0x40000 and becomes 0xff840000, so the
        // reflective branch runs.
        if (mask0 == 0xff800000.toInt() && mask1 == 0xfc01ffff.toInt()) {
            // Every defaultable key was seen here, so each placeholder was overwritten. The casts
            // only narrow nullability and cannot fail for keys whose branch rejects null. The
            // colour arguments still need their missingProperty fallback because they have no mask
            // bit.
            return RiderSettings(
                isDocumentVerificationEnabled = isDocumentVerificationEnabled as Boolean,
                isReferralEnabled = isReferralEnabled as Boolean,
                historyPlaceholderImageLink = historyPlaceholderImageLink,
                termsLink = termsLink,
                policyLink = policyLink,
                referralHashtag = referralHashtag,
                termsCheckbox = termsCheckbox as Boolean,
                deeplinkToApp = deeplinkToApp,
                scanToRideFlow = scanToRideFlow as Boolean,
                mapSideButtonsFlow = mapSideButtonsFlow as Boolean,
                scanButtonBottom = scanButtonBottom,
                documentUploadCount = documentUploadCount as Int,
                documentVerificationProvider = documentVerificationProvider,
                subscriptionInSidebar = subscriptionInSidebar as Boolean,
                isUserLocationMandatory = isUserLocationMandatory as Boolean,
                isUserEndLocationMandatory = isUserEndLocationMandatory as Boolean,
                marketingEmailsCheckboxEnabled = marketingEmailsCheckboxEnabled as Boolean,
                updateRequired = updateRequired as Boolean,
                updateLink = updateLink,
                _controlFlows = controlFlows as List<ControlFlow>,
                stripePublicKey = stripePublicKey,
                sidebarLogoUrl = sidebarLogoUrl,
                sidebarLogoHeight = sidebarLogoHeight as Int,
                sidebarPoweredByText = sidebarPoweredByText,
                primaryAppColor = primaryAppColor ?: throw Util2.missingProperty("primaryAppColor", "primary_hex_app_color", reader),
                primaryAppBackgroundColor = primaryAppBackgroundColor ?: throw Util2.missingProperty("primaryAppBackgroundColor", "primary_hex_app_background_color", reader),
                primaryAppTextColor = primaryAppTextColor ?: throw Util2.missingProperty("primaryAppTextColor", "primary_hex_app_text_color", reader),
                primaryAppIconColor = primaryAppIconColor ?: throw Util2.missingProperty("primaryAppIconColor", "primary_hex_app_icon_color", reader),
                activeTextColor = activeTextColor ?: throw Util2.missingProperty("activeTextColor", "active_text_hex_color", reader),
                activeButtonTextColor = activeButtonTextColor ?: throw Util2.missingProperty("activeButtonTextColor", "active_button_hex_text_color", reader),
                sidebarIconColor = sidebarIconColor ?: throw Util2.missingProperty("sidebarIconColor", "sidebar_hex_icon_color", reader),
                sidebarShareButtonBackgroundColor = sidebarShareButtonBackgroundColor ?: throw Util2.missingProperty("sidebarShareButtonBackgroundColor", "sidebar_share_button_hex_background_color", reader),
                sidebarShareButtonTextColor = sidebarShareButtonTextColor ?: throw Util2.missingProperty("sidebarShareButtonTextColor", "sidebar_share_button_hex_text_color", reader),
                sidebarTextColor = sidebarTextColor ?: throw Util2.missingProperty("sidebarTextColor", "sidebar_hex_text_color", reader),
                sidebarBgColor = sidebarBgColor ?: throw Util2.missingProperty("sidebarBgColor", "sidebar_hex_bg_color", reader),
                sidebarPoweredByTextColor = sidebarPoweredByTextColor ?: throw Util2.missingProperty("sidebarPoweredByTextColor", "sidebar_hex_powered_by_text_color", reader),
                sidebarNegativePriceColor = sidebarNegativePriceColor ?: throw Util2.missingProperty("sidebarNegativePriceColor", "sidebar_hex_negative_price_color", reader),
                sidebarPositivePriceColor = sidebarPositivePriceColor ?: throw Util2.missingProperty("sidebarPositivePriceColor", "sidebar_hex_positive_price_color", reader),
                topupActiveButtonColor = topupActiveButtonColor ?: throw Util2.missingProperty("topupActiveButtonColor", "topup_active_button_color", reader),
                zoneBadgeBackgroundColor = zoneBadgeBackgroundColor ?: throw Util2.missingProperty("zoneBadgeBackgroundColor", "zone_badge_background_color", reader),
                zoneBadgeTextColor = zoneBadgeTextColor ?: throw Util2.missingProperty("zoneBadgeTextColor", "zone_badge_text_color", reader),
                mapTopBarReservationBackgroundColor = mapTopBarReservationBackgroundColor ?: throw Util2.missingProperty("mapTopBarReservationBackgroundColor", "map_top_bar_reservation_background_color", reader),
                mapTopBarAddBalanceBackgroundColor = mapTopBarAddBalanceBackgroundColor ?: throw Util2.missingProperty("mapTopBarAddBalanceBackgroundColor", "map_top_bar_add_balance_background_color", reader),
                mapSideButtonsBgColor = mapSideButtonsBgColor ?: throw Util2.missingProperty("mapSideButtonsBgColor", "map_side_buttons_bg_color", reader),
                mapSideButtonsIconColor = mapSideButtonsIconColor ?: throw Util2.missingProperty("mapSideButtonsIconColor", "map_side_buttons_icon_color", reader),
                scanToRideButtonBgColor = scanToRideButtonBgColor ?: throw Util2.missingProperty("scanToRideButtonBgColor", "scan_to_ride_button_bg_color", reader),
                scanToRideButtonIconColor = scanToRideButtonIconColor ?: throw Util2.missingProperty("scanToRideButtonIconColor", "scan_to_ride_button_icon_color", reader),
                mapUserPinColor = mapUserPinColor ?: throw Util2.missingProperty("mapUserPinColor", "map_user_pin_color", reader),
                activeMapFilterColor = activeMapFilterColor ?: throw Util2.missingProperty("activeMapFilterColor", "active_map_filter_color", reader),
                rentalCalendarMaxDays = rentalCalendarMaxDays as Int,
                rentalCalendarMinuteIncrement = rentalCalendarMinuteIncrement as Int,
                rentalCalendarMinMinutes = rentalCalendarMinMinutes as Int,
                loyaltyInSidebar = loyaltyInSidebar as Boolean,
                smallMapPinsEnabled = smallMapPinsEnabled as Boolean,
                maxTaxiExtraWaypoints = maxTaxiExtraWaypoints as Int,
                taxiScheduleBadgeBgColor = taxiScheduleBadgeBgColor as String,
                taxiScheduleBadgeTextColor = taxiScheduleBadgeTextColor as String,
                formatTimeCountryCode12Hour = formatTimeCountryCode12Hour as String
            )
        } else {
            // The parameter types follow the RiderSettings constructor order, then the two Int
            // masks and the marker class, which together select the Kotlin defaults constructor.
            // If a RiderSettings parameter changes type or position and this list does not,
            // getDeclaredConstructor throws NoSuchMethodException. scan_button_bottom appears as
            // the boxed Boolean type while the other Booleans are primitive.
            val localConstructor = this.settingsConstructor
                ?: RiderSettings::class.java.getDeclaredConstructor(
                    *arrayOf(
                        Boolean::class.java, Boolean::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Boolean::class.java, String::class.java,
                        Boolean::class.java, Boolean::class.java,
                        Boolean::class.javaObjectType, Int::class.java, String::class.java,
                        Boolean::class.java, Boolean::class.java, Boolean::class.java,
                        Boolean::class.java, Boolean::class.java, String::class.java,
                        List::class.java, String::class.java, String::class.java,
                        Int::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java,
                        Int::class.java, Int::class.java, Int::class.java,
                        Boolean::class.java, Boolean::class.java, Int::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.java, Int::class.java, Util2.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also {
                    // Stores the handle so later objects with missing keys skip the reflective
                    // lookup.
                    this.settingsConstructor = it
                }

            // Arguments must follow the same order as the type list. Placeholders for absent
            // defaultable keys are ignored because their mask bits are set. Bits left set for
            // parameters that have no default have no effect. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                isDocumentVerificationEnabled, isReferralEnabled,
                historyPlaceholderImageLink, termsLink, policyLink, referralHashtag,
                termsCheckbox, deeplinkToApp,
                scanToRideFlow, mapSideButtonsFlow,
                scanButtonBottom, documentUploadCount, documentVerificationProvider,
                subscriptionInSidebar, isUserLocationMandatory, isUserEndLocationMandatory,
                marketingEmailsCheckboxEnabled, updateRequired, updateLink,
                controlFlows, stripePublicKey, sidebarLogoUrl,
                sidebarLogoHeight, sidebarPoweredByText,
                primaryAppColor ?: throw Util2.missingProperty("primaryAppColor", "primary_hex_app_color", reader),
                primaryAppBackgroundColor ?: throw Util2.missingProperty("primaryAppBackgroundColor", "primary_hex_app_background_color", reader),
                primaryAppTextColor ?: throw Util2.missingProperty("primaryAppTextColor", "primary_hex_app_text_color", reader),
                primaryAppIconColor ?: throw Util2.missingProperty("primaryAppIconColor", "primary_hex_app_icon_color", reader),
                activeTextColor ?: throw Util2.missingProperty("activeTextColor", "active_text_hex_color", reader),
                activeButtonTextColor ?: throw Util2.missingProperty("activeButtonTextColor", "active_button_hex_text_color", reader),
                sidebarIconColor ?: throw Util2.missingProperty("sidebarIconColor", "sidebar_hex_icon_color", reader),
                sidebarShareButtonBackgroundColor ?: throw Util2.missingProperty("sidebarShareButtonBackgroundColor", "sidebar_share_button_hex_background_color", reader),
                sidebarShareButtonTextColor ?: throw Util2.missingProperty("sidebarShareButtonTextColor", "sidebar_share_button_hex_text_color", reader),
                sidebarTextColor ?: throw Util2.missingProperty("sidebarTextColor", "sidebar_hex_text_color", reader),
                sidebarBgColor ?: throw Util2.missingProperty("sidebarBgColor", "sidebar_hex_bg_color", reader),
                sidebarPoweredByTextColor ?: throw Util2.missingProperty("sidebarPoweredByTextColor", "sidebar_hex_powered_by_text_color", reader),
                sidebarNegativePriceColor ?: throw Util2.missingProperty("sidebarNegativePriceColor", "sidebar_hex_negative_price_color", reader),
                sidebarPositivePriceColor ?: throw Util2.missingProperty("sidebarPositivePriceColor", "sidebar_hex_positive_price_color", reader),
                topupActiveButtonColor ?: throw Util2.missingProperty("topupActiveButtonColor", "topup_active_button_color", reader),
                zoneBadgeBackgroundColor ?: throw Util2.missingProperty("zoneBadgeBackgroundColor", "zone_badge_background_color", reader),
                zoneBadgeTextColor ?: throw Util2.missingProperty("zoneBadgeTextColor", "zone_badge_text_color", reader),
                mapTopBarReservationBackgroundColor ?: throw Util2.missingProperty("mapTopBarReservationBackgroundColor", "map_top_bar_reservation_background_color", reader),
                mapTopBarAddBalanceBackgroundColor ?: throw Util2.missingProperty("mapTopBarAddBalanceBackgroundColor", "map_top_bar_add_balance_background_color", reader),
                mapSideButtonsBgColor ?: throw Util2.missingProperty("mapSideButtonsBgColor", "map_side_buttons_bg_color", reader),
                mapSideButtonsIconColor ?: throw Util2.missingProperty("mapSideButtonsIconColor", "map_side_buttons_icon_color", reader),
                scanToRideButtonBgColor ?: throw Util2.missingProperty("scanToRideButtonBgColor", "scan_to_ride_button_bg_color", reader),
                scanToRideButtonIconColor ?: throw Util2.missingProperty("scanToRideButtonIconColor", "scan_to_ride_button_icon_color", reader),
                mapUserPinColor ?: throw Util2.missingProperty("mapUserPinColor", "map_user_pin_color", reader),
                activeMapFilterColor ?: throw Util2.missingProperty("activeMapFilterColor", "active_map_filter_color", reader),
                rentalCalendarMaxDays, rentalCalendarMinuteIncrement, rentalCalendarMinMinutes,
                loyaltyInSidebar, smallMapPinsEnabled, maxTaxiExtraWaypoints,
                taxiScheduleBadgeBgColor, taxiScheduleBadgeTextColor, formatTimeCountryCode12Hour,
                mask0, mask1,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table. No mask or
     * constructor logic is needed on this side.
     */
    override fun toJson(writer: JsonWriter, value: RiderSettings?) {
        if (value == null) {
            // Rejects a null root value before beginObject, so no partial object is ever started.
            // fromJson, for its part, never returns null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each name below is followed immediately by its value, because JsonWriter requires a
        // value after every name inside an object.
        writer.beginObject()
        writer.name("is_document_verification_enabled")
        this.booleanAdapter.toJson(writer, value.isDocumentVerificationEnabled)
        writer.name("is_referral_enabled")
        this.booleanAdapter.toJson(writer, value.isReferralEnabled)
        writer.name("history_placeholder_image_link")
        this.stringAdapter.toJson(writer, value.historyPlaceholderImageLink)
        writer.name("terms_link")
        this.stringAdapter.toJson(writer, value.termsLink)
        writer.name("policy_link")
        this.stringAdapter.toJson(writer, value.policyLink)
        writer.name("referral_hashtag")
        this.stringAdapter.toJson(writer, value.referralHashtag)
        writer.name("show_terms_checkbox")
        this.booleanAdapter.toJson(writer, value.termsCheckbox)
        writer.name("deeplink_to_app")
        this.stringAdapter.toJson(writer, value.deeplinkToApp)
        writer.name("scan_to_ride_flow")
        this.booleanAdapter.toJson(writer, value.scanToRideFlow)
        writer.name("map_side_buttons_flow")
        this.booleanAdapter.toJson(writer, value.mapSideButtonsFlow)
        writer.name("scan_button_bottom")
        // This and the other nullable properties may hold null. Whether the key is then written
        // with null or dropped depends on the writer's serializeNulls setting, not on this
        // adapter.
        this.nullableBooleanAdapter.toJson(writer, value.scanButtonBottom)
        writer.name("document_upload_count")
        this.intAdapter.toJson(writer, value.documentUploadCount)
        writer.name("document_verification_provider")
        this.stringAdapter.toJson(writer, value.documentVerificationProvider)
        writer.name("show_subscription_in_sidebar")
        this.booleanAdapter.toJson(writer, value.subscriptionInSidebar)
        writer.name("is_user_location_mandatory")
        this.booleanAdapter.toJson(writer, value.isUserLocationMandatory)
        writer.name("is_user_end_location_mandatory")
        this.booleanAdapter.toJson(writer, value.isUserEndLocationMandatory)
        writer.name("marketing_emails_checkbox_enabled")
        this.booleanAdapter.toJson(writer, value.marketingEmailsCheckboxEnabled)
        writer.name("update_required")
        this.booleanAdapter.toJson(writer, value.updateRequired)
        writer.name("update_link")
        this.stringAdapter.toJson(writer, value.updateLink)
        writer.name("flow")
        // Written through listAdapter, so the JSON for each element comes from Moshi's ControlFlow
        // adapter.
        this.listAdapter.toJson(writer, value._controlFlows)
        writer.name("stripe_public_key")
        this.stringAdapter.toJson(writer, value.stripePublicKey)
        writer.name("sidebar_logo_url")
        this.stringAdapter.toJson(writer, value.sidebarLogoUrl)
        writer.name("sidebar_logo_height")
        this.intAdapter.toJson(writer, value.sidebarLogoHeight)
        writer.name("sidebar_powered_by_text")
        this.stringAdapter.toJson(writer, value.sidebarPoweredByText)
        writer.name("primary_hex_app_color")
        // Colour strings are written exactly as held. No hex format check happens on write, just
        // as none happens on read.
        this.hexColorAdapter.toJson(writer, value.primaryAppColor)
        writer.name("primary_hex_app_background_color")
        this.hexColorAdapter.toJson(writer, value.primaryAppBackgroundColor)
        writer.name("primary_hex_app_text_color")
        this.hexColorAdapter.toJson(writer, value.primaryAppTextColor)
        writer.name("primary_hex_app_icon_color")
        this.hexColorAdapter.toJson(writer, value.primaryAppIconColor)
        writer.name("active_text_hex_color")
        this.hexColorAdapter.toJson(writer, value.activeTextColor)
        writer.name("active_button_hex_text_color")
        this.hexColorAdapter.toJson(writer, value.activeButtonTextColor)
        writer.name("sidebar_hex_icon_color")
        this.hexColorAdapter.toJson(writer, value.sidebarIconColor)
        writer.name("sidebar_share_button_hex_background_color")
        this.hexColorAdapter.toJson(writer, value.sidebarShareButtonBackgroundColor)
        writer.name("sidebar_share_button_hex_text_color")
        this.hexColorAdapter.toJson(writer, value.sidebarShareButtonTextColor)
        writer.name("sidebar_hex_text_color")
        this.hexColorAdapter.toJson(writer, value.sidebarTextColor)
        writer.name("sidebar_hex_bg_color")
        this.hexColorAdapter.toJson(writer, value.sidebarBgColor)
        writer.name("sidebar_hex_powered_by_text_color")
        this.hexColorAdapter.toJson(writer, value.sidebarPoweredByTextColor)
        writer.name("sidebar_hex_negative_price_color")
        this.hexColorAdapter.toJson(writer, value.sidebarNegativePriceColor)
        writer.name("sidebar_hex_positive_price_color")
        this.hexColorAdapter.toJson(writer, value.sidebarPositivePriceColor)
        writer.name("topup_active_button_color")
        this.hexColorAdapter.toJson(writer, value.topupActiveButtonColor)
        writer.name("zone_badge_background_color")
        this.hexColorAdapter.toJson(writer, value.zoneBadgeBackgroundColor)
        writer.name("zone_badge_text_color")
        this.hexColorAdapter.toJson(writer, value.zoneBadgeTextColor)
        writer.name("map_top_bar_reservation_background_color")
        this.hexColorAdapter.toJson(writer, value.mapTopBarReservationBackgroundColor)
        writer.name("map_top_bar_add_balance_background_color")
        this.hexColorAdapter.toJson(writer, value.mapTopBarAddBalanceBackgroundColor)
        writer.name("map_side_buttons_bg_color")
        this.hexColorAdapter.toJson(writer, value.mapSideButtonsBgColor)
        writer.name("map_side_buttons_icon_color")
        this.hexColorAdapter.toJson(writer, value.mapSideButtonsIconColor)
        writer.name("scan_to_ride_button_bg_color")
        this.hexColorAdapter.toJson(writer, value.scanToRideButtonBgColor)
        writer.name("scan_to_ride_button_icon_color")
        this.hexColorAdapter.toJson(writer, value.scanToRideButtonIconColor)
        writer.name("map_user_pin_color")
        this.hexColorAdapter.toJson(writer, value.mapUserPinColor)
        writer.name("active_map_filter_color")
        this.hexColorAdapter.toJson(writer, value.activeMapFilterColor)
        writer.name("rental_max_calendar_days")
        // JSON names here differ from property names; for example, rentalCalendarMinuteIncrement
        // is written as rental_calendar_time_frame_minutes. Renaming a key means changing this
        // write, the options entry and the unexpectedNull and missingProperty calls together.
        this.intAdapter.toJson(writer, value.rentalCalendarMaxDays)
        writer.name("rental_calendar_time_frame_minutes")
        this.intAdapter.toJson(writer, value.rentalCalendarMinuteIncrement)
        writer.name("rental_min_calendar_minutes")
        this.intAdapter.toJson(writer, value.rentalCalendarMinMinutes)
        writer.name("show_loyalty_in_sidebar")
        this.booleanAdapter.toJson(writer, value.loyaltyInSidebar)
        writer.name("small_map_pins_enabled")
        this.booleanAdapter.toJson(writer, value.smallMapPinsEnabled)
        writer.name("max_extra_waypoints")
        this.intAdapter.toJson(writer, value.maxTaxiExtraWaypoints)
        writer.name("taxi_schedule_badge_bg_hex_color")
        this.hexColorAdapter.toJson(writer, value.taxiScheduleBadgeBgColor)
        writer.name("taxi_schedule_badge_text_hex_color")
        this.hexColorAdapter.toJson(writer, value.taxiScheduleBadgeTextColor)
        writer.name("format_time_country_code_12_hour")
        // Key 57 goes through hexColorAdapter on write as well, matching how fromJson reads it.
        this.hexColorAdapter.toJson(writer, value.formatTimeCountryCode12Hour)
        // Closes the object opened at the start. An exception thrown by any delegate before this
        // point leaves the writer in the middle of the object.
        writer.endObject()
    }

    /**
     * Returns whatever a_2.s yields for the arguments shown. Neither fromJson nor toJson uses this
     * text.
     */
    override fun toString(): String = a_2.s(35, "GeneratedJsonAdapter(RiderSettings)")
}
