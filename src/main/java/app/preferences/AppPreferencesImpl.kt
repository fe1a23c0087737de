package app.preferences

/**
 * The app preferences from [PreferencesStore].
 */
public data class AppPreferencesData(
    @JvmField val accessToken: String,
    val accessTokenLastUpdateTimestamp: Long,
    @JvmField val neverAskAgainLocationPermission: Boolean,
    val neverAskAgainCameraPermission: Boolean,
    val appLanguageCode: String,
    val localizationLastUpdateTimestamp: String?,
    @JvmField val utcTimeCalibrated: Long?,
    @JvmField val utcTimeCalibratedElapsedMillisSinceBoot: Long?,
    val neverAskAgainPostNotificationPermission: Boolean,
    val userRatedUs: Boolean,
    val vehicleIdFromDeepLink: String,
    val userFleetId: Int,
    // sharing
    val sharingZoneUpdateTimestamp: Long,
    val sharingZoneLanguageCode: String,
    val sharingZoneFleetId: Int,
    // rental
    val rentalFleetId: Int,
    val rentalZoneUpdateTimestamp: Long,
    val rentalZoneLanguageCode: String,
    val rentalZoneFleetId: Int,
    val loyaltyJoinIdForLevelFinishedDialog: Int?,
    val deepLinkScreen: String,
    // Subscriptions
    val subscriptionsDefaultAreaId: Int,
    val supportAreaIdForSharing: Int?,
    val supportAreaIdForTaxi: Int?,
    val supportAreaIdForRental: Int?,
) {
    /** The app's language code, as the user repository names it. */
    val languageCode: String get() = appLanguageCode
}

/** The class under the name that the preferences store's flow uses. */
public typealias AppPreferencesImpl = AppPreferencesData
