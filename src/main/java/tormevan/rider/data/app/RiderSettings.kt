/*
 * Holds the rider app's remote settings, read from JSON by a Moshi-generated adapter: feature
 * switches, links, hex colour strings, rental calendar limits and a raw list of control flows.
 * Each constructor parameter maps to one JSON key through its @Json name, and absent keys fall
 * back to the Kotlin defaults given here. During construction, the raw flows are filtered down to
 * those whose type matches a RideFlowType entry, and callers read that filtered list. The class
 * has no other state and no required call order.
 */
package tormevan.rider.data.app

import app.init.RideFlowType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi builds the adapter at compile time and calls this
 * constructor. A JSON key that is absent takes the parameter's default, for example 33 for
 * sidebarLogoHeight or 15 for rentalCalendarMinuteIncrement. The non-nullable String colour
 * parameters have no defaults, so a payload without them cannot be read into this class. Several
 * fields default differently on absence: updateLink and stripePublicKey default to an empty
 * string, not null.
 */
@JsonClass(generateAdapter = true)
data class RiderSettings(
    @Json(name = "is_document_verification_enabled")
    val isDocumentVerificationEnabled: Boolean = true,

    @Json(name = "is_referral_enabled")
    val isReferralEnabled: Boolean = true,

    @Json(name = "history_placeholder_image_link")
    val historyPlaceholderImageLink: String? = null,

    @Json(name = "terms_link")
    val termsLink: String? = null,

    @Json(name = "policy_link")
    val policyLink: String? = null,

    @Json(name = "referral_hashtag")
    val referralHashtag: String? = null,

    @Json(name = "show_terms_checkbox")
    val termsCheckbox: Boolean = false,

    @Json(name = "deeplink_to_app")
    val deeplinkToApp: String? = null,

    @Json(name = "scan_to_ride_flow")
    val scanToRideFlow: Boolean = false,

    @Json(name = "map_side_buttons_flow")
    val mapSideButtonsFlow: Boolean = false,

    @Json(name = "scan_button_bottom")
    val scanButtonBottom: Boolean? = null,

    @Json(name = "document_upload_count")
    val documentUploadCount: Int = 0,

    @Json(name = "document_verification_provider")
    val documentVerificationProvider: String? = null,

    @Json(name = "show_subscription_in_sidebar")
    val subscriptionInSidebar: Boolean = false,

    @Json(name = "is_user_location_mandatory")
    val isUserLocationMandatory: Boolean = false,

    @Json(name = "is_user_end_location_mandatory")
    val isUserEndLocationMandatory: Boolean = false,

    @Json(name = "marketing_emails_checkbox_enabled")
    val marketingEmailsCheckboxEnabled: Boolean = false,

    @Json(name = "update_required")
    val updateRequired: Boolean = false,

    @Json(name = "update_link")
    val updateLink: String? = "",

    @Json(name = "flow") val _controlFlows: List<ControlFlow> = listOf(),

    @Json(name = "stripe_public_key")
    val stripePublicKey: String? = "",

    // Sidebar
    @Json(name = "sidebar_logo_url")
    val sidebarLogoUrl: String? = null,

    @Json(name = "sidebar_logo_height")
    val sidebarLogoHeight: Int = 33,

    @Json(name = "sidebar_powered_by_text")
    val sidebarPoweredByText: String?,

    @Json(name = "primary_hex_app_color")
    val primaryAppColor: String,

    @Json(name = "primary_hex_app_background_color")
    val primaryAppBackgroundColor: String,

    @Json(name = "primary_hex_app_text_color")
    val primaryAppTextColor: String,

    @Json(name = "primary_hex_app_icon_color")
    val primaryAppIconColor: String,

    @Json(name = "active_text_hex_color")
    val activeTextColor: String,

    @Json(name = "active_button_hex_text_color")
    val activeButtonTextColor: String,

    @Json(name = "sidebar_hex_icon_color")
    val sidebarIconColor: String,

    @Json(name = "sidebar_share_button_hex_background_color")
    val sidebarShareButtonBackgroundColor: String,

    @Json(name = "sidebar_share_button_hex_text_color")
    val sidebarShareButtonTextColor: String,

    @Json(name = "sidebar_hex_text_color")
    val sidebarTextColor: String,

    @Json(name = "sidebar_hex_bg_color")
    val sidebarBgColor: String,

    @Json(name = "sidebar_hex_powered_by_text_color")
    val sidebarPoweredByTextColor: String,

    @Json(name = "sidebar_hex_negative_price_color")
    val sidebarNegativePriceColor: String,

    @Json(name = "sidebar_hex_positive_price_color")
    val sidebarPositivePriceColor: String,

    @Json(name = "topup_active_button_color")
    val topupActiveButtonColor: String,

    @Json(name = "zone_badge_background_color")
    val zoneBadgeBackgroundColor: String,

    @Json(name = "zone_badge_text_color")
    val zoneBadgeTextColor: String,

    @Json(name = "map_top_bar_reservation_background_color")
    val mapTopBarReservationBackgroundColor: String,

    @Json(name = "map_top_bar_add_balance_background_color")
    val mapTopBarAddBalanceBackgroundColor: String,

    @Json(name = "map_side_buttons_bg_color")
    val mapSideButtonsBgColor: String,

    @Json(name = "map_side_buttons_icon_color")
    val mapSideButtonsIconColor: String,

    @Json(name = "scan_to_ride_button_bg_color")
    val scanToRideButtonBgColor: String,

    @Json(name = "scan_to_ride_button_icon_color")
    val scanToRideButtonIconColor: String,

    @Json(name = "map_user_pin_color")
    val mapUserPinColor: String,

    @Json(name ="active_map_filter_color")
    val activeMapFilterColor: String,

    @Json(name ="rental_max_calendar_days")
    val rentalCalendarMaxDays: Int = 30,

    @Json(name ="rental_calendar_time_frame_minutes")
    val rentalCalendarMinuteIncrement: Int = 15,

    @Json(name ="rental_min_calendar_minutes")
    val rentalCalendarMinMinutes: Int = 30,

    @Json(name = "show_loyalty_in_sidebar")
    val loyaltyInSidebar: Boolean = false,

    @Json(name = "small_map_pins_enabled")
    val smallMapPinsEnabled: Boolean = false,

    @Json(name = "max_extra_waypoints")
    val maxTaxiExtraWaypoints: Int = 0,

    // Taxi schedule badge colors
    @Json(name = "taxi_schedule_badge_bg_hex_color")
    val taxiScheduleBadgeBgColor: String = "353535",

    @Json(name = "taxi_schedule_badge_text_hex_color")
    val taxiScheduleBadgeTextColor: String = "FFFFFF",

    @Json(name = "format_time_country_code_12_hour")
    val formatTimeCountryCode12Hour: String = "us"

) {
    // Returns the map_side_buttons_flow value unchanged, which is false when the key was missing
    // from the JSON.
    fun isMapSideButtonsFlow(): Boolean {
        return this.mapSideButtonsFlow
    }

    // Only the control flows whose type is a known ride flow
    val matchingControlFlows: List<ControlFlow> = run {
        // Collects the flowType of every RideFlowType entry. This is evaluated once per instance,
        // in the property initializer, so it reflects the enum as it exists when the object is
        // built. Because copy() runs the constructor again, a copy with new _controlFlows is
        // filtered again.
        val rideFlows = RideFlowType.entries.map { it.flowType }
        // Keeps a control flow only when its type equals one of those flowType values, and
        // preserves the original order and any duplicates. For example, if the entries' flow types
        // are X and Y and the raw flows have types Y, Z and X, the result holds the Y and X flows
        // in that order. An empty or absent "flow" list gives an empty result.
        _controlFlows.filter { controlFlow ->
            rideFlows.contains(controlFlow.type)
        }
    }
}
