package app.preferences;

/**
 * Key names are the stored identifiers; renaming a string orphans values already saved under the
 * old name.
 */
public abstract class PreferenceKeys {
    public static final G2.e_2 userRatedUs = new G2.e_2("USER_RATED_US");
    public static final G2.e_2 vehicleIdFromDeepLink = new G2.e_2("vehicleIdFromDeepLink");
    public static final G2.e_2 userFleetId = new G2.e_2("USER_FLEET_ID");
    /**
     * The zone keys here belong to the sharing flow, while the rental flow has its own
     * rental-prefixed trio below.
     */
    public static final G2.e_2 zoneUpdateTimestamp = new G2.e_2("zoneUpdateTimestamp");
    public static final G2.e_2 zoneLanguageCode = new G2.e_2("zoneLanguageCode");
    /**
     * Written together with the two zone keys above it by SetSharingZone.
     */
    public static final G2.e_2 sharingZoneFleetId = new G2.e_2("sharingZoneFleetId");
    public static final G2.e_2 rentalFleetId = new G2.e_2("rentalFleetId");
    public static final G2.e_2 rentalZoneUpdateTimestamp = new G2.e_2("rentalZoneUpdateTimestamp");
    public static final G2.e_2 rentalZoneLanguageCode = new G2.e_2("rentalZoneLanguageCode");
    public static final G2.e_2 rentalZoneFleetId = new G2.e_2("rentalZoneFleetId");
    public static final G2.e_2 loyaltyJoinIdForLevelFinishedDialog = new G2.e_2("loyaltyJoinIdForLevelFinishedDialog");
    public static final G2.e_2 deepLinkScreen = new G2.e_2("deepLinkScreen");
    public static final G2.e_2 subscriptionsDefaultAreaId = new G2.e_2("subscriptionsDefaultAreaId");
    public static final G2.e_2 supportAreaIdForSharingFlow = new G2.e_2("supportAreaIdForSharingFlow");
    public static final G2.e_2 supportAreaIdForTaxiFlow = new G2.e_2("supportAreaIdForTaxiFlow");
    public static final G2.e_2 supportAreaIdForRentalFlow = new G2.e_2("supportAreaIdForRentalFlow");
}
