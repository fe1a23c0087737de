/*
 * Shows the subscription success alert. It uses the RideEtaDisplay passed in, or resolves one from
 * the current ViewModelStoreOwner. It collects that view model's uiState flow and fills the alert
 * with two texts looked up by key. navigationActions is passed to the alert both as its first
 * argument and beside the OK label. Afterwards a RideContentLambda is installed as the restart
 * block.
 */
package app.ui2;

import app.lifecycle.ui.ButtonsKt;
import app.navigation.NavigationActions;
import app.dispatch.RideContentLambda;
import app.ride.ui.LocationDialogs;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import ride.RideEtaDisplay;
import strings.StringProvider;

public abstract class RideStatusBanner {
    public static final void SubscriptionSuccessDialog(RideEtaDisplay viewModel, NavigationActions navigationActions, L0.m_2 composer, int i) {
        int changedBit;
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(2045586128);
        int dirty = i | 2;
        // When bits 16 to 64 of i are clear, the navigationActions flag is computed here: 32 when
        // i() reports true, 16 otherwise.
        if ((i & 112) == 0) {
            if (composerImpl.i(navigationActions)) {
                changedBit = 32;
            } else {
                changedBit = 16;
            }
            dirty |= changedBit;
        }
        // For i = 0 with i() false, dirty is 18, and 18 & 91 = 18 allows skipping. With i() true,
        // dirty is 34, and 34 & 91 = 2, so the body runs.
        if ((dirty & 91) == 18 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            if ((i & 1) == 0 || composerImpl.E()) {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                if (current != null) {
                    pf.e_2 hiltViewModelFactory = d7.j3_2.b(current, composerImpl);
                    composerImpl.a0(1729797275);
                    ViewModel viewModel2 = app.ride.ui.W3_2.b(RideEtaDisplay.class, current, null, hiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : R2.a_2.b, composerImpl);
                    composerImpl.t(false);
                    composerImpl.t(false);
                    viewModel = (RideEtaDisplay) viewModel2;
                    // -15 clears bits 2, 4 and 8 of dirty, so bit 1 and the navigationActions bits
                    // are what remain for the calls below.
                    dirty &= -15;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
            } else {
                composerImpl.U();
                dirty &= -15;
            }
            composerImpl.u();
            L0.T0_2 collectStateWithLifecycle = app.ride.ui.E3_2.c(viewModel.uiState.getFlow(), composerImpl);
            // dirty >> 3 & 14 moves the navigationActions bits 16, 32 and 64 down to 2, 4 and 8,
            // so dirty 34 gives 4. dirty & 112 passes the same bits unshifted.
            LocationDialogs.showLocationAlertWithOptions(navigationActions, null, null, "\ud83c\udf89", app.ride.ui.S2_2.e(48), ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "subscription.purchase.success", composerImpl), app.ride.ui.S2_2.e(18), null, null, null, ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.ok", composerImpl), navigationActions, 0L, false, false, null, null, null, null, null, null, 0, composerImpl, (dirty >> 3 & 14) | 1600512, dirty & 112, 0, 4191110);
        }
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // updateBlock is cleared before the new restart block is assigned.
            endRestartGroup.updateBlock = null;
            endRestartGroup.d = new RideContentLambda(viewModel, navigationActions, i, 2);
        }
    }
}
