/*
 * Holds the state of a screen whose arguments arrive as URL-encoded JSON in the saved state. The
 * constructor decodes and parses them into args and starts a loading flag at false, which others
 * read through isLoadingState. Both navigation methods send one pop-back-stack command through the
 * router, and strings() returns the localization manager's text flow.
 */
package app.idverification;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.net.URLDecoder;

import com.squareup.moshi.Moshi;

import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;

import app.multiplex.ErrorSink;

import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs;

import app.init.LocalizationManager;

public final class IdVerificationRequiredViewModel extends ViewModel {
    public final IdVerificationRequiredArgs args;
    public final ErrorSink analytics;
    public final MutableStateFlow isLoadingFlow;
    public final StateFlow isLoadingState;
    public final NavigationChannel router;
    public final Object tracker;
    public final LocalizationManager verificationUseCase;

    public IdVerificationRequiredViewModel(SavedStateHandle savedStateHandle, LocalizationManager localizationManager, NavigationChannel navigationChannel, ErrorSink analytics, Object tracker) {
        try {
            this.verificationUseCase = localizationManager;
            this.router = navigationChannel;
            this.analytics = analytics;
            this.tracker = tracker;
            Moshi moshi = new Moshi.Builder().build();
            // Without this key the constructor fails with a Throwable, which rethrow lets escape
            // although the constructor declares nothing.
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            String decode = URLDecoder.decode(str, "utf-8");
            // For example "%7B%7D" decodes to "{}" before parsing; a JSON null leaves args null.
            this.args = (IdVerificationRequiredArgs) moshi.adapter(IdVerificationRequiredArgs.class).fromJson(decode);
            MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
            this.isLoadingFlow = loadingFlow;
            // The read-only view tracks isLoadingFlow, so changes must go through that field.
            this.isLoadingState = FlowKt.asStateFlow(loadingFlow);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void navigateToVerification() {
        this.router.send(new PopBackStackUpToCommand("idVerificationRequiredRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    /** The notice is closed without going to the verification. */
    public final void onDismissRequest() {
        // Sends the same command as navigateToVerification, so both end on the same back stack.
        this.router.send(new PopBackStackUpToCommand("idVerificationRequiredRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    /** The texts of the notice (the app's localization). */
    public final kotlinx.coroutines.flow.StateFlow<app.functional.StringProvider> strings() {
        return this.verificationUseCase.stringsFlow();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable leaves
        // unchanged; the RuntimeException return type only allows writing throw rethrow(...).
        throw (T) thrown;
    }
}
