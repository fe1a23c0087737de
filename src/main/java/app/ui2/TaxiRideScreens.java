/*
 * RideScreen reuses or resolves a CancelTaxiBookingViewModel and collects its strings and rides
 * flows into state. It passes them to ScheduledRideContent, which places a RentVehicleListLambda
 * body in a ComposeTextStyles.TitledCard. Ride clicks reach the view model's onCancelRide and back
 * reaches its onBack. safeEquals is an unrelated equality test that tolerates null.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.functional.NullaryFunction;
import app.dispatch.ComposeCallLambda;
import app.dispatch.MultiLambda;
import app.dispatch.ViewModelActionAdapter;
import app.lifecycle.ui.ButtonsKt;
import java.util.List;
import kotlin.jvm.functions.Function1;
import app.ui.routes.RouteAction;
import strings.StringProvider;
import app.tormevan.subscriptions.ContentLambda;
import Ii.CancelScheduledRideCollector;
import Ii.CancelTaxiBookingViewModel;
import Ii.RentVehicleListLambda;
import app.ride.ui.ComposeTextStyles;

public abstract class TaxiRideScreens {
    /**
     * The card label comes from ButtonsKt.buttonLabel(title, "taxi.scheduled.ride.title"). The
     * flags passed on move bits 10-12 of changed into bits 1-3 and add 0x6000000; for example,
     * changed 0x400 gives 0x6000002.
     */
    public static final void ScheduledRideContent(StringProvider title, List models, Function1 onModelClick, NullaryFunction onBack, L0.m_2 composer, int changed) {
        L0.q_2 impl = (L0.q_2) composer;
        impl.b0(-282936148);
        ComposeTextStyles.TitledCard(onBack, null, ButtonsKt.buttonLabel(title, "taxi.scheduled.ride.title", impl), null, false, null, null, null,
                T0.f_2.b(impl, -194454991, new RentVehicleListLambda(models, onModelClick, title, 0)), impl, changed >> 9 & 0xe | 0x6000000, 250);
        L0.n0_2 scope = impl.x();
        if (scope != null) {
            scope.d = new ContentLambda(title, models, onModelClick, onBack, changed, 1);
        }
    }

    public static final void RideScreen(CancelTaxiBookingViewModel viewModel, L0.m_2 composer, int changed) {
        L0.q_2 impl = (L0.q_2) composer;
        impl.b0(1144290415);
        CancelTaxiBookingViewModel viewModel2;
        // ((changed | 2) & 0xb) == 2 holds only when bits 0 and 3 of changed are clear, as with
        // changed 0 or 4. If impl.G() is also true, the whole body is skipped and the passed
        // viewModel is kept.
        if (((changed | 2) & 0xb) == 2 && impl.G()) {
            impl.U();
            viewModel2 = viewModel;
        } else {
            impl.W();
            // If bit 0 of changed is set and impl.E() is false, the passed viewModel is kept.
            // Otherwise a new one is resolved from the ViewModelStoreOwner.
            if ((changed & 1) != 0 && !impl.E()) {
                impl.U();
                viewModel2 = viewModel;
            } else {
                impl.a0(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(impl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                pf.e_2 factory = d7.j3_2.b(owner, impl);
                impl.a0(1729797275);
                // Owners implementing HasDefaultViewModelProviderFactory supply their own creation
                // extras; other owners fall back to R2.a_2.b.
                R2.c_2 extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                ViewModel created = app.ride.ui.W3_2.b(CancelTaxiBookingViewModel.class, owner, null, factory, extras, impl);
                impl.t(false);
                impl.t(false);
                viewModel2 = (CancelTaxiBookingViewModel) created;
            }
            impl.u();
            L0.T0_2 stringsState = app.ride.ui.E3_2.c(viewModel2.repository.observeStrings(), impl);
            L0.T0_2 ridesState = app.ride.ui.E3_2.c(viewModel2.ridesFlow, impl);
            // Clicks go to onCancelRide, which takes an int per its descriptor string, and back
            // goes to onBack on the same viewModel2.
            ScheduledRideContent((StringProvider) stringsState.getValue(), (List) ridesState.getValue(),
                    new ViewModelActionAdapter(1, viewModel2, CancelTaxiBookingViewModel.class, "onCancelRide", "onCancelRide(I)V", 0, 12),
                    new RouteAction(0, viewModel2, CancelTaxiBookingViewModel.class, "onBack", "onBack()V", 0, 4), impl, 72);
            Uf.w_2 unit = Uf.w_2.a;
            // The collector is keyed on the fixed Uf.w_2.a value, not on viewModel2.
            L0.r_2.f(impl, new CancelScheduledRideCollector(viewModel2, null), unit);
            W4_2.a(false, new MultiLambda(22, viewModel2), impl, 0, 1);
        }
        L0.n0_2 scope = impl.x();
        if (scope != null) {
            // viewModel2, which may have just been created, is stored together with changed.
            scope.d = new ComposeCallLambda(viewModel2, changed, 19);
        }
    }

    /**
     * Returns true for the same reference, including two nulls. A null obj with a non-null obj2
     * gives false without calling equals.
     */
    public static boolean safeEquals(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
