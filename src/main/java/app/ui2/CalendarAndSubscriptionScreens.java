/*
 * Resolves a Gi.a_2 view model from the nearest ViewModelStoreOwner, reads its translations, and
 * passes the strings for the keys "subscription.valid.in" and "close.button", together with the
 * caller's list and navigation actions, to d7.w4_2.c. A second method builds a route string under
 * "calendarRoute/" from CalendarDialogArgs and wraps it in oj.e_2 with fixed Z3.H_2 options. The
 * two methods share no state.
 */
package app.ui2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs;

public abstract class CalendarAndSubscriptionScreens {
    public static final void SubscriptionContent(Gi.a_2 viewModel, Si.e_2 navigationActions, List list, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(137316089);
        composerImpl.a0(1890788296);
        androidx.lifecycle.ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
        // The view model has to be scoped to an owner, so a missing owner ends composition with an
        // IllegalStateException.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        pf.e_2 factory = d7.j3_2.b(owner, composerImpl);
        composerImpl.a0(1729797275);
        R2.c_2 defaultViewModelCreationExtras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
        androidx.lifecycle.ViewModel createdViewModel = app.ride.ui.W3_2.b(Gi.a_2.class, owner, null, factory, defaultViewModelCreationExtras, composerImpl);
        composerImpl.t(false);
        composerImpl.t(false);
        Gi.a_2 subscriptionViewModel = (Gi.a_2) createdViewModel;
        int dirty = changed & ~0xe;
        L0.T0_2 translations = app.ride.ui.E3_2.c(subscriptionViewModel.C.c(), composerImpl);
        // The packed flags drop the first slot through dirty. The navigationActions slot (0x70) is
        // moved down to 0xe and up to 0x70000, matching its first and sixth argument positions,
        // and 0x200 is added. Example: changed 0x20 gives 0x4 | 0x200 | 0x20000 = 0x20204.
        d7.w4_2.c(navigationActions, qj.m_2.i((gj.a_2) translations.getValue(), "subscription.valid.in", composerImpl), list, null,
                qj.m_2.i((gj.a_2) translations.getValue(), "close.button", composerImpl), navigationActions, false, false, composerImpl,
                dirty >> 3 & 0xe | 0x200 | dirty << 12 & 0x70000, 200);
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new A0.Z_2(subscriptionViewModel, navigationActions, list, changed, 9);
        }
    }

    /**
     * The string passed to URLEncoder.encode with utf-8 is escaped once more, so any '%' left in
     * it becomes %25 and any space becomes '+'.
     */
    public static oj.e_2 buildCalendarRoute(CalendarDialogArgs calendarDialogArgs) throws UnsupportedEncodingException {
        Xb.z_2 builder = new Xb.z_2(0);
        // Serialized arguments are escaped before URL encoding
        String route = rg.r_2.n("calendarRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                URLEncoder.encode(rg.r_2.n(rg.r_2.n(new Xb.C_2(builder).a(CalendarDialogArgs.class).e(calendarDialogArgs), "%", "%25"),
                        "+", "%2B"), "utf-8"));
        Z3.H_2 navOptions = new Z3.H_2(true, false, -1, false, false, -1, -1, -1, -1);
        return new oj.e_2(route, navOptions, null);
    }
}
