package app.ride.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.lifecycle.ui.ButtonsKt;
import app.dispatch.ComposeCallLambda;
import factory.ViewModelFactory;
import app.ui.routes.RouteAction;
import app.tormevan.theme.MultiLambda;
import app.proof.ui.ListSectionLambda;
import app.map.zones.TaxiDriverInfoViewModel;
import tormevan.rider.data.taxi.TaxiDriverInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TaxiDriverScreenKt {
    public static final void TaxiDriverScreen(TaxiDriverInfoViewModel viewModel, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(1479338681);
        // If no parameter changed and the composer allows skipping, the body is skipped.
        if (((changed | 2) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            // Bit 1 of changed means defaults were already applied. When the composer still allows
            // skipping, the passed viewModel is kept.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
            } else {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
                // There is no fallback owner, so composing outside a ViewModelStoreOwner fails
                // here.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory viewModelFactory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.a0(1729797275);
                // Owners without a default factory get the empty creation extras.
                R2.c_2 extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                ViewModel created = app.ride.ui.W3_2.b(TaxiDriverInfoViewModel.class, owner, null, viewModelFactory, extras,
                        composerImpl);
                // The two t(false) calls close the two groups opened by a0 above, in reverse
                // order.
                composerImpl.t(false);
                composerImpl.t(false);
                viewModel = (TaxiDriverInfoViewModel) created;
            }
            composerImpl.u();
            L0.T0_2 collectAsState = LifecycleCollectors.collectStateWithLifecycle(viewModel.uiState, composerImpl);
            String title = viewModel.args.title;
            // A null response passes a null list to the content rather than an empty one.
            TaxiDriverInfoResponse response = (TaxiDriverInfoResponse) collectAsState.getValue();
            DriverInfoContent(title, response != null ? response.infoItems : null,
                    new RouteAction(0, viewModel, TaxiDriverInfoViewModel.class, "onBackButtonClick",
                    "onBackButtonClick()V", 0, 27), composerImpl, 64);
            ButtonsKt.SystemBarsColor(d1.s_2.k, true, false, null, composerImpl, 54, 12);
            ButtonsKt.SystemBarsDefaults(composerImpl, 0);
        }
        // The restart lambda keeps the resolved viewModel, so a recomposition reuses it instead of
        // creating another.
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposeCallLambda(viewModel, changed, 26);
        }
    }

    public static final void DriverInfoContent(String screenTitle, List driverInfoList, RouteAction onBackClick,
            L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-856900412);
        long color = d1.s_2.f;
        c7.p4.a(androidx.compose.foundation.layout.d_2.c, null, color, 0L, null, 0.0F,
                T0.f_2.b(composerImpl, -917111296, new MultiLambda(screenTitle, onBackClick, driverInfoList, 8)),
                composerImpl, 1573254, 58);
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ListSectionLambda(screenTitle, driverInfoList, onBackClick, changed, 1);
        }
    }

    /**
     * Entries with null values are dropped and the rest become pairs. An empty map, or one with
     * all null values, yields an empty result.
     */
    public static final Map filterNonNullValues(Map map) {
        ArrayList pairs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            Uf.g_2 pair;
            if (value != null) {
                pair = new Uf.g_2(key, value);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return Vf.D_2.m(pairs);
    }
}
