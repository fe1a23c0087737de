/*
 * Builds the navigation command for the report-damage screen by serializing its arguments into the
 * route. It also derives a display scale from the context's density and font scale.
 * createReportDamageRoute fills fixed navigation options and delegates to buildReportDamageRoute,
 * which rethrows any failure unchecked.
 */
package app.ride.ui;

import android.content.Context;

import app.navigation3.NavigateToCommand;

import java.net.URLEncoder;

import tormevan.app.ui.screens.reportdamage.ReportDamageArgs;

public abstract class ReportDamageNavigationKt {
    public static final N1.d_2 createDisplayScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        // The factory comes from O1.b_2.a only when the flag is false and that lookup returns
        // non-null; otherwise a new N1.m_2 over the raw font scale is used.
        O1.a_2 fontScaleFactor;
        if ((Boolean) N1.h_2.a.getValue()) {
            fontScaleFactor = new N1.m_2(fontScale);
        } else {
            fontScaleFactor = O1.b_2.a(fontScale);
            if (fontScaleFactor == null) {
                fontScaleFactor = new N1.m_2(fontScale);
            }
        }
        return new N1.d_2(context.getResources().getDisplayMetrics().density, fontScale, fontScaleFactor);
    }

    public static final NavigateToCommand buildReportDamageRoute(ReportDamageArgs args, Z3.H_2 navOptions) {
        try {
            Xb.z_2 collector = new Xb.z_2(0);
            // Percent and plus signs are escaped to %25 and %2B first, and the whole string is
            // then URL-encoded, so they end up encoded twice; e.g. a serialized "50%" becomes
            // "50%25" and then "50%2525".
            String routeStr = rg.r_2.n("reportDamageRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                    URLEncoder.encode(rg.r_2.n(rg.r_2.n(new Xb.C_2(collector).a(ReportDamageArgs.class).e(args), "%",
                    "%25"), "+", "%2B"), "utf-8"));
            return new NavigateToCommand(routeStr, navOptions, null);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static NavigateToCommand createReportDamageRoute(ReportDamageArgs args) {
        // Each call builds fresh options with the same fixed settings before delegating.
        Z3.G_2 navOptionsBuilder = new Z3.G_2();
        navOptionsBuilder.a = true;
        navOptionsBuilder.b = false;
        navOptionsBuilder.b(-1, false, false);
        return buildReportDamageRoute(args, navOptionsBuilder.a());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
