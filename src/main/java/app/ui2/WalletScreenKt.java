/*
 * Compose UI for a feedback screen: WelnoTiaScreen obtains a WelnoTiaViewModel, turns five of its
 * flows into state, wraps its methods as click and value handlers and passes all of it to
 * WelnoTiaContent, which draws a Surface holding FeedbackFormContent. Both functions store a
 * callback carrying their own arguments in the restart group returned by x().
 */
package app.ui2;

import actions.FeedbackActionHandler;
import app.insufficientfunds.ComposableContentLambda;
import app.lifecycle.ui.ButtonsKt;
import callbacks.FeedbackValueHandler;
import welnotia.FeedbackFormContent;
import welnotia.FeedbackFormUpdater;
import welnotia.WelnoTiaViewModel;
import welnotia.WalletViewState;
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs;
import tormevan.rider.data.app.RiderSettings;
import rides.StringProvider;

public abstract class WalletScreenKt {
    public static h1.f_2 cachedIcon;

    public static final void WelnoTiaScreen(WelnoTiaViewModel welnoTiaViewModel, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-367766048);
        // OR-ing 2 forces that bit on, so (changedFlags & 11) == 2 holds only when bits 1 and 8 of
        // changed are clear: changed 0 gives 2 and goes on to check G(), while changed 8 gives 10
        // and takes the else branch.
        int changedFlags = changed | 2;
        WelnoTiaViewModel resolvedViewModel = welnoTiaViewModel;
        if ((changedFlags & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            resolvedViewModel = welnoTiaViewModel;
        } else {
            composerImpl.W();
            // The passed view model is kept only when bit 1 of changed is set and E() is false;
            // when bit 1 is clear, the argument is ignored and a view model is always resolved
            // from the owner below.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                resolvedViewModel = welnoTiaViewModel;
            } else {
                composerImpl.a0(1890788296);
                androidx.lifecycle.ViewModelStoreOwner current = S2.b_2.a(composerImpl);
                // Without an owner from S2.b_2.a no view model can be created, so the call stops
                // here with this message.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                pf.e_2 hiltViewModelFactory = d7.j3_2.b(current, composerImpl);
                composerImpl.a0(1729797275);
                // Creation extras come from the owner when it implements
                // HasDefaultViewModelProviderFactory; otherwise R2.a_2.b is used.
                R2.c_2 defaultViewModelCreationExtras = current instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : R2.a_2.b;
                androidx.lifecycle.ViewModel viewModel = app.ride.ui.W3_2.b(WelnoTiaViewModel.class, current, null, hiltViewModelFactory, defaultViewModelCreationExtras, composerImpl);
                composerImpl.t(false);
                composerImpl.t(false);
                resolvedViewModel = (WelnoTiaViewModel) viewModel;
            }
            composerImpl.u();
            L0.T0_2 rideState = app.ride.ui.E3_2.c(resolvedViewModel.rideService.asFlow(), composerImpl);
            L0.T0_2 viewState = app.ride.ui.E3_2.c(resolvedViewModel.viewState(composerImpl), composerImpl);
            L0.T0_2 riderSettingsState = app.ride.ui.E3_2.c(resolvedViewModel.eventChannel2.asFlow(), composerImpl);
            L0.T0_2 commentState = app.ride.ui.E3_2.c(resolvedViewModel.commentFlow, composerImpl);
            L0.T0_2 ratingState = app.ride.ui.E3_2.c(resolvedViewModel.ratingFlow, composerImpl);
            StringProvider rideStringProvider = (StringProvider) rideState.getValue();
            // Handlers built with FeedbackActionHandler name no-argument view model methods, and
            // those built with FeedbackValueHandler name one-argument methods taking an int or a
            // String, as their descriptors show.
            FeedbackActionHandler onBackClick = new FeedbackActionHandler(0, resolvedViewModel, WelnoTiaViewModel.class, "onBackButtonClick", "onBackButtonClick()V", 0, 18);
            WelnoTiaArgs welnoTiaArgs = resolvedViewModel.welnoTiaArgs;
            String totalPaid = welnoTiaArgs.totalPaid;
            RiderSettings riderSettings = (RiderSettings) riderSettingsState.getValue();
            // A null settings value leaves referral disabled.
            boolean isReferralEnabled = riderSettings != null ? riderSettings.isReferralEnabled : false;
            FeedbackActionHandler onInviteFriendsClick = new FeedbackActionHandler(0, resolvedViewModel, WelnoTiaViewModel.class, "onInviteFriendsClick", "onInviteFriendsClick()V", 0, 19);
            int intValue = ((Number) ratingState.getValue()).intValue();
            FeedbackValueHandler onRatingChange = new FeedbackValueHandler(1, resolvedViewModel, WelnoTiaViewModel.class, "onRatingValueChange", "onRatingValueChange(I)V", 0, 20);
            String reviewText = (String) commentState.getValue();
            FeedbackValueHandler onCommentChange = new FeedbackValueHandler(1, resolvedViewModel, WelnoTiaViewModel.class, "onCommentValueChange", "onCommentValueChange(Ljava/lang/String;)V", 0, 21);
            FeedbackActionHandler onSubmitClick = new FeedbackActionHandler(0, resolvedViewModel, WelnoTiaViewModel.class, "onSubmitButtonClick", "onSubmitButtonClick()V", 0, 20);
            boolean isSubmitButtonLoading = ((WalletViewState) viewState.getValue()).isSubmitButtonLoading;
            FeedbackActionHandler onReportClick = new FeedbackActionHandler(0, resolvedViewModel, WelnoTiaViewModel.class, "onReportButtonClick", "onReportButtonClick()V", 0, 21);
            // The trailing 8 and 0 become the changed and defaults values of WelnoTiaContent,
            // which passes them on to its own restart callback.
            WelnoTiaContent(rideStringProvider, onBackClick, totalPaid, welnoTiaArgs.paymentInfo, isReferralEnabled, onInviteFriendsClick, intValue, onRatingChange, reviewText, onCommentChange, onSubmitClick, isSubmitButtonLoading, onReportClick, welnoTiaArgs.damageReportingEnabled, composerImpl, 8, 0);
            ButtonsKt.ToggleSurfaceAnimated(d1.s_2.k, true, false, null, composerImpl, 54, 12);
            ButtonsKt.BouncePressButton(composerImpl, 0);
        }
        // x() may return null, and then no callback is stored; otherwise the callback holds the
        // resolved view model and the original changed value, not changedFlags.
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableContentLambda(resolvedViewModel, changed, 22);
        }
    }

    public static final void WelnoTiaContent(StringProvider stringProvider, FeedbackActionHandler onBackClick, String totalPaid, String paymentInfo, boolean isReferralEnabled, FeedbackActionHandler onInviteFriendsClick, int rating, FeedbackValueHandler onRatingChange, String comment, FeedbackValueHandler onCommentChange, FeedbackActionHandler onSubmitClick, boolean isSubmitButtonLoading, FeedbackActionHandler onReportClick, boolean damageReportingEnabled, L0.m_2 composer, int changed, int defaults) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-329797792);
        long roundedComplexColor = d1.s_2.f;
        // FeedbackFormContent takes the arguments in its own order, with comment and
        // onCommentChange ahead of rating and onRatingChange last, so a changed parameter list has
        // to be matched against that constructor and not against this signature.
        SurfaceHelper.Surface(androidx.compose.foundation.layout.d_2.c, null, roundedComplexColor, 0L, null, 0.0f, T0.f_2.b(composerImpl, -338576996, new FeedbackFormContent(stringProvider, onBackClick, totalPaid, paymentInfo, isReferralEnabled, comment, onCommentChange, rating, onSubmitClick, isSubmitButtonLoading, damageReportingEnabled, onReportClick, onInviteFriendsClick, onRatingChange)), composerImpl, 1573254, 58);
        L0.n0_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // FeedbackFormUpdater receives the parameters in signature order plus changed and
            // defaults, so adding a parameter means updating both constructors.
            endRestartGroup.d = new FeedbackFormUpdater(stringProvider, onBackClick, totalPaid, paymentInfo, isReferralEnabled, onInviteFriendsClick, rating, onRatingChange, comment, onCommentChange, onSubmitClick, isSubmitButtonLoading, onReportClick, damageReportingEnabled, changed, defaults);
        }
    }
}
