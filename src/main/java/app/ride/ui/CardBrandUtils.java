/*
 * Maps card brand display names to payment icon types, and wraps Android logging under one fixed
 * tag so that a message is written only when that tag is loggable at the requested level.
 */
package app.ride.ui;

import android.util.Log;

import app.payment.model.IconType;

public abstract class CardBrandUtils {
    /**
     * Matching is exact and case-sensitive: "Visa" gives Visa, but "visa", an unlisted brand or
     * null all fall through to Unknown.
     */
    public static IconType parseCardBrand(String brandString) {
        if (brandString != null) {
            switch (brandString) {
                case "Diners Club":
                    return IconType.DinersClub;
                case "American Express":
                    return IconType.AmericanExpress;
                case "UnionPay":
                    return IconType.UnionPay;
                case "MasterCard":
                    return IconType.MasterCard;
                case "JCB":
                    return IconType.JCB;
                case "Visa":
                    return IconType.Visa;
                case "Discover":
                    return IconType.Discover;
            }
        }
        return IconType.Unknown;
    }

    public static void logVerbose(String s) {
        // Level 2 is Log.VERBOSE and level 5 below is Log.WARN; the check drops the message unless
        // the tag is enabled at that level.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", s);
        }
    }

    public static void logWarning(String s) {
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", s);
        }
    }
}
