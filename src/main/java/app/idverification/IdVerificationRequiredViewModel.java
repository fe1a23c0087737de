package app.idverification;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import flows.CoroutineRunner;
import flows.MutableStateFlow;
import flows.StateFlow;

import java.net.URLDecoder;

import json.ArgumentCollector;
import json.Moshi;

import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;

import app.multiplex.ErrorSink;

import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs;

import tracking.Tracker;

import app.init.LocalizationManager;

public final class IdVerificationRequiredViewModel extends ViewModel {
    public final IdVerificationRequiredArgs args;
    public final ErrorSink analytics;
    public final MutableStateFlow isLoadingFlow;
    public final StateFlow isLoadingState;
    public final NavigationChannel router;
    public final Tracker tracker;
    public final LocalizationManager verificationUseCase;

    /**
     * Arguments reach this view model as URL-encoded JSON stored in the saved state under
     * "argumentPlaceholder".
     */
    public IdVerificationRequiredViewModel(SavedStateHandle savedStateHandle, LocalizationManager localizationManager, NavigationChannel navigationChannel, ErrorSink analytics, Tracker tracker) {
        try {
            this.verificationUseCase = localizationManager;
            this.router = navigationChannel;
            this.analytics = analytics;
            this.tracker = tracker;
            Moshi moshi = new Moshi(new ArgumentCollector(0));
            String str = (String) savedStateHandle.b("argumentPlaceholder");
            // A missing argument fails construction outright instead of producing a view model
            // with null args.
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The value is decoded as UTF-8 before parsing; a malformed percent escape throws, and
            // the catch below rethrows it unchanged.
            String decode = URLDecoder.decode(str, "utf-8");
            // fromJson may yield null for a JSON null literal, which would leave args null.
            this.args = (IdVerificationRequiredArgs) moshi.adapter(IdVerificationRequiredArgs.class).fromJson(decode);
            MutableStateFlow loadingFlow = CoroutineRunner.create(Boolean.FALSE);
            this.isLoadingFlow = loadingFlow;
            // Read-only view of the loading flow, so only this class can change the loading state.
            this.isLoadingState = new StateFlow(loadingFlow);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void navigateToVerification() {
        // Pops the back stack up to and including this screen's route, matched by its route
        // template.
        this.router.send(new PopBackStackUpToCommand("idVerificationRequiredRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
