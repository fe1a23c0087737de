/*
 * Compose code for the corporate account flow. CorporateAccountScreen gets a FlowActionSource view
 * model and passes its flows and items to CorporateAccountContent, which renders them with
 * RideItemList. PaymentSuccessDialog shows a one-button success alert, and
 * buildCorporateAccountRoute serializes arguments into a navigation route. Each composable stores
 * a restart lambda holding all of its arguments so it can be called again with the same inputs.
 */
package app.ui.corporateaccount;

import Ad.d_2;

import app.ui.compose.CompositeLambda;
import app.ui.compose.ContentLambda2;

import L0.T0_2;
import L0.n0_2;
import L0.q_2;
import L0.r_2;

import S2.b_2;

import X0.m_2;

import Xb.C_2;
import Xb.z_2;

import Z3.G_2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ride.ui.E3_2;
import app.ride.ui.H_2;
import app.ride.ui.W3_2;
import app.ride.ui.j3_2;

import dropdown.PaymentViewModel;
import ui.dropdown.SelectionCallbacks;

import flow.FlowActionSource;

import app.payment.form.FormArguments;

import app.insufficientfunds.ComposableContentLambda;

import app.lifecycle.ui.ButtonsKt;

import app.navigation.NavigationActions;

import app.payment.compose.FlowCollectJob;

import paymentsuccess.PaymentSuccessViewModel;

import app.viewmodel.factory.e_2;

import profile.ProfileUiState;

import app.navigation3.NavigateToCommand;

import strings.StringProvider;

import app.ride.ui.LocationDialogs;
import app.ride.ui.RideItemList;

import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class CorporateAccountScreens {
    public static final void CorporateAccountScreen(String paymentMethodId, FormArguments formArguments, boolean isLoading, Function1 selectPayment, List paymentMethods, m_2 modifier, L0.m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(-254814677);
        // Passed as the view-model key to W3_2.b; e.g. code CORP and id 42 give "CORP_42", so each
        // code and id pair has a distinct key.
        String viewModelKey = formArguments.paymentMethodCode + "_" + paymentMethodId;
        ProfileUiState profileUiState = new ProfileUiState(1, paymentMethods, formArguments);
        composerImpl.a0(1729797275);
        ViewModelStoreOwner owner = b_2.a(composerImpl);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Owners with a default factory supply their own creation extras; any other owner falls
        // back to R2.a_2.b.
        CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
        ViewModel viewModel = W3_2.b(FlowActionSource.class, owner, viewModelKey, profileUiState, creationExtras, composerImpl);
        composerImpl.t(false);
        FlowActionSource flowActionSource = (FlowActionSource) viewModel;
        // Both flows are read through state holders, so their current values, the expanded set and
        // the selection, are passed down on each call.
        final T0_2 expandedState = H_2.a(flowActionSource.expandedItemsFlow, composerImpl);
        final T0_2 selectionState = H_2.a(flowActionSource.selectionFlow, composerImpl);
        Set set = (Set) expandedState.getValue();
        SelectionCallbacks selection = (SelectionCallbacks) selectionState.getValue();
        List list = flowActionSource.items;
        PaymentViewModel paymentViewModel = SelectionCallbacks.Companion;
        // The last argument moves bits of i into the positions of CorporateAccountContent's
        // parameters and ORs in fixed flags; e.g. (i >> 3) & 112 shifts bits 7 to 9 of i down to
        // bits 4 to 6.
        CorporateAccountContent(formArguments.paymentMethodCode, isLoading, selectPayment, flowActionSource.actionFlow, set, list, selection, modifier, composerImpl, ((i >> 3) & 896) | ((i >> 3) & 112) | 299008 | 2097152 | ((i << 6) & 29360128));
        n0_2 recomposeScope = composerImpl.x();
        if (recomposeScope != null) {
            // Stores a ContentLambda2 with every argument in the scope returned by x(), so the
            // screen can be re-invoked with the same inputs; nothing is stored when x() returns
            // null.
            recomposeScope.d = new ContentLambda2(paymentMethodId, formArguments, isLoading, selectPayment, paymentMethods, modifier, i);
        }
    }

    public static final void CorporateAccountContent(final String paymentMethodId, final boolean isLoading, final Function1 selectPayment, final d_2 paymentMethodsFlow, final Set expandedItems, final List toggleCallback, final SelectionCallbacks onPaymentMethodClick, m_2 modifier, L0.m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(958947257);
        // r_2.f receives a FlowCollectJob over paymentMethodsFlow and selectPayment together with
        // paymentMethodId, which CorporateAccountScreen fills with the payment method code.
        r_2.f(composerImpl, new FlowCollectJob(paymentMethodsFlow, selectPayment, null), paymentMethodId);
        PaymentViewModel paymentViewModel = SelectionCallbacks.Companion;
        // toggleCallback carries the item list and onPaymentMethodClick carries the current
        // selection, both taken from the view model by CorporateAccountScreen.
        RideItemList.showRideItems(expandedItems, isLoading, toggleCallback, onPaymentMethodClick, modifier, composerImpl, (i & 112) | 4616 | ((i >> 9) & 7168) | ((i >> 9) & 57344));
        n0_2 recomposeScope = composerImpl.x();
        if (recomposeScope != null) {
            recomposeScope.d = new CompositeLambda(paymentMethodId, isLoading, selectPayment, paymentMethodsFlow, expandedItems, toggleCallback, onPaymentMethodClick, modifier, i);
        }
    }

    public static final void PaymentSuccessDialog(PaymentSuccessViewModel viewModel, L0.m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(-764007377);
        // Because bit 1 is forced on, (i9 & 11) equals 2 only when bits 0 and 3 of i are clear.
        // For example, i = 0 gives 2, so the body is skipped when G() is true, while i = 1 gives 3
        // and always runs it.
        int i9 = i | 2;
        if ((i9 & 11) != 2 || !composerImpl.G()) {
            composerImpl.W();
            // When bit 0 of i is clear or E() is true, the passed viewModel is replaced by one
            // built with the factory from j3_2.b; otherwise the caller's instance is kept and U()
            // is called.
            if ((i & 1) == 0 || composerImpl.E()) {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner owner = b_2.a(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                e_2 factory = j3_2.b(owner, composerImpl);
                composerImpl.a0(1729797275);
                CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                ViewModel createdViewModel = W3_2.b(PaymentSuccessViewModel.class, owner, null, factory, creationExtras, composerImpl);
                composerImpl.t(false);
                composerImpl.t(false);
                viewModel = (PaymentSuccessViewModel) createdViewModel;
            } else {
                composerImpl.U();
            }
            composerImpl.u();
            final T0_2 stringsState = E3_2.c(viewModel.stringsRepository.observeStrings(), composerImpl);
            // The title defaults to the "payment.success" string, and args.message overrides it
            // below when non-null; the button uses "alert.ok".
            String title = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "payment.success", composerImpl);
            String confirmLabel = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.ok", composerImpl);
            String str = viewModel.args.message;
            if (str != null) {
                title = str;
            }
            LocationDialogs.showLocationAlertWithOptions(null, "😎", null, title, 0L, null, 0L, null, null, null, confirmLabel, new NavigationActions(0, viewModel, PaymentSuccessViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 29), 0L, false, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4191221);
        } else {
            composerImpl.U();
        }
        n0_2 recomposeScope = composerImpl.x();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposableContentLambda(viewModel, i, 16);
        }
    }

    /**
     * UnsupportedEncodingException is declared for URLEncoder.encode; "utf-8" is a charset every
     * Java platform must support.
     */
    public static final NavigateToCommand buildCorporateAccountRoute(CorporateAccountArgs corporateAccountArgs) throws UnsupportedEncodingException {
        z_2 moshiBuilder = new z_2(0);
        String json = new C_2(moshiBuilder).a(CorporateAccountArgs.class).e(corporateAccountArgs);
        // The JSON goes through rg.r_2.n with the pairs ("%", "%25") and ("+", "%2B") before
        // URLEncoder.encode, which writes each '%' as '%25', e.g. "%2B" becomes "%252B"; the
        // encoded text is then given to rg.r_2.n with the route template and its
        // "{argumentPlaceholder}" marker.
        String route = rg.r_2.n("corporateAccountRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(rg.r_2.n(rg.r_2.n(json, "%", "%25"), "+", "%2B"), "utf-8"));
        G_2 navOptionsBuilder = new G_2();
        navOptionsBuilder.a = true;
        navOptionsBuilder.b = false;
        navOptionsBuilder.b(-1, false, false);
        Z3.H_2 navOptions = navOptionsBuilder.a();
        return new NavigateToCommand(route, navOptions, null);
    }
}
