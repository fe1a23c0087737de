/*
 * Builds HTML-ready footer text for an ACH authorization. The full template, which takes
 * recipientName, is used when the recipient is known or expandedForm is set. Otherwise a shorter
 * template without the name is used.
 */
package app.ride.ui;

import android.content.Context;

import text.TextSource;

public abstract class AchAuthorizationText implements TextSource {
    public static String achAuthorizationText(Context context, String recipientName, boolean isRecipientKnown, boolean isAchEnabled, boolean expandedForm) {
        String template;
        if (isRecipientKnown || expandedForm) {
            template = context.getString(R.string.ride_ach_details_footer_full_text, recipientName);
        } else {
            template = context.getString(R.string.ride_ach_details_footer_text);
        }
        String termsUrl;
        if (isAchEnabled) {
            termsUrl = "https://link.com/terms/ach-authorization";
        } else {
            if (isAchEnabled) {
                throw new Gd.a_2();
            }
            termsUrl = "https://stripe.com/ach-payments/authorization";
        }
        // The chosen terms address is quoted into an href. The inner rg.r_2.n call receives the
        // opening marker with this anchor, and the outer call receives the closing marker with
        // closeTag.
        String link = "<a href=\"" + termsUrl + "\">";
        String closeTag = "</a>";
        return rg.r_2.n(rg.r_2.n(template, "<terms>", link), "</terms>", closeTag);
    }
}
