/*
 * Declares the DataStore preference keys that the Set* coroutine lambdas in this package write to,
 * each lambda storing its captured value under one or more of these keys. The keys hold no state
 * of their own. A key is identified by its name string, so two keys with equal names address the
 * same stored entry. Because the keys are untyped, the kind of value kept under each one is fixed
 * only by the code that writes it. Each zone update sets a group of three keys in the same pass.
 */
package app.preferences;

/**
 * Abstract and made up only of static fields, so it is never instantiated; every key is created
 * once when the class loads.
 */
public abstract class PreferenceKeys {
    /**
     * Stored data is found by these name strings, so renaming one leaves earlier saved values
     * unread under the old name. With raw Key types the value type comes from the writers:
     * SetUserRatedUs stores Boolean.TRUE here, while the fleet and area keys receive Integer
     * values.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key userRatedUs = new androidx.datastore.preferences.core.Preferences.Key("USER_RATED_US");
    public static final androidx.datastore.preferences.core.Preferences.Key vehicleIdFromDeepLink = new androidx.datastore.preferences.core.Preferences.Key("vehicleIdFromDeepLink");
    public static final androidx.datastore.preferences.core.Preferences.Key userFleetId = new androidx.datastore.preferences.core.Preferences.Key("USER_FLEET_ID");
    /**
     * zoneUpdateTimestamp, zoneLanguageCode and sharingZoneFleetId are written together by
     * SetSharingZone.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key zoneUpdateTimestamp = new androidx.datastore.preferences.core.Preferences.Key("zoneUpdateTimestamp");
    public static final androidx.datastore.preferences.core.Preferences.Key zoneLanguageCode = new androidx.datastore.preferences.core.Preferences.Key("zoneLanguageCode");
    public static final androidx.datastore.preferences.core.Preferences.Key sharingZoneFleetId = new androidx.datastore.preferences.core.Preferences.Key("sharingZoneFleetId");
    /**
     * rentalFleetId is a separate entry from rentalZoneFleetId below: SetRentalFleetId writes only
     * this one, and SetRentalZone writes only the other.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key rentalFleetId = new androidx.datastore.preferences.core.Preferences.Key("rentalFleetId");
    public static final androidx.datastore.preferences.core.Preferences.Key rentalZoneUpdateTimestamp = new androidx.datastore.preferences.core.Preferences.Key("rentalZoneUpdateTimestamp");
    public static final androidx.datastore.preferences.core.Preferences.Key rentalZoneLanguageCode = new androidx.datastore.preferences.core.Preferences.Key("rentalZoneLanguageCode");
    public static final androidx.datastore.preferences.core.Preferences.Key rentalZoneFleetId = new androidx.datastore.preferences.core.Preferences.Key("rentalZoneFleetId");
    public static final androidx.datastore.preferences.core.Preferences.Key loyaltyJoinIdForLevelFinishedDialog = new androidx.datastore.preferences.core.Preferences.Key("loyaltyJoinIdForLevelFinishedDialog");
    public static final androidx.datastore.preferences.core.Preferences.Key deepLinkScreen = new androidx.datastore.preferences.core.Preferences.Key("deepLinkScreen");
    public static final androidx.datastore.preferences.core.Preferences.Key subscriptionsDefaultAreaId = new androidx.datastore.preferences.core.Preferences.Key("subscriptionsDefaultAreaId");
    public static final androidx.datastore.preferences.core.Preferences.Key supportAreaIdForSharingFlow = new androidx.datastore.preferences.core.Preferences.Key("supportAreaIdForSharingFlow");
    public static final androidx.datastore.preferences.core.Preferences.Key supportAreaIdForTaxiFlow = new androidx.datastore.preferences.core.Preferences.Key("supportAreaIdForTaxiFlow");
    public static final androidx.datastore.preferences.core.Preferences.Key supportAreaIdForRentalFlow = new androidx.datastore.preferences.core.Preferences.Key("supportAreaIdForRentalFlow");
}
