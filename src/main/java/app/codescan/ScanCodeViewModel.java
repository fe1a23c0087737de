package app.codescan;

import com.squareup.moshi.Moshi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.camera.compose.ObjectHolder;
import app.init.LocalizationManager;
import app.lifecycle.ui.BaseActionViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.codescan.ScanCodeArgs;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;
import app.payment2.PreviousScreenResult;
import app.navigation3.NavigateToCommand;
import app.ride.RouteArgsKt;
import tormevan.app.ui.screens.codeinput.CodeInputArgs;

/**
 * Screen view model built from arguments passed as URL-encoded JSON.
 */
public final class ScanCodeViewModel extends BaseActionViewModel {
    public final LocalizationManager navigator;
    public final ScanCodeArgs args;
    public final MutableStateFlow isLoading;
    public final StateFlow loadingState;
    public final ObjectHolder sheetState;

    public ScanCodeViewModel(SavedStateHandle savedStateHandle, LocalizationManager navigator) {
        try {
            this.navigator = navigator;
            Moshi moshi = new Moshi.Builder().build();

            // If the argument is missing, a Throwable is raised, and it is rethrown unchecked.
            String value = (String) savedStateHandle.get("argumentPlaceholder");
            if (value == null) throw new Throwable("argumentPlaceholder not set");
            // Decodes with UTF-8 before parsing, because the argument arrives URL-encoded.
            String decoded = URLDecoder.decode(value, "utf-8");
            Object args = moshi.adapter(ScanCodeArgs.class).fromJson(decoded);

            this.args = (ScanCodeArgs) args;
            this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
            this.loadingState = FlowKt.asStateFlow(this.isLoading);
            // The sheet starts with empty text and false.
            this.sheetState = new ObjectHolder(ViewModelKt.getViewModelScope(this), new ScanCodeViewState("", false), null, 12);
        } catch (Throwable thrown) {
            // Any failure, including checked ones, propagates without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ObjectHolder getStateSource() {
        return sheetState;
    }

    /** The route of the scanner, as the navigation graph names it. */
    public static final String ROUTE = "scanCodeRoute/{argumentPlaceholder}";

    /**
     * A code was read: it goes back to the screen that opened the scanner (under the scan code
     * result key, with whether the scan button opened it) and the scanner closes. Only the first
     * code of a scan counts.
     */
    public final void onQrCodeDetected(String code, String type) {
        if (Boolean.TRUE.equals(isLoading.getValue())) {
            return;
        }
        isLoading.setValue(Boolean.TRUE);
        NavigationChannel channel = this.eventChannel;
        channel.send(new PreviousScreenResult("ScanCodeNavigationResult", new ScanCodeResult(code, type, args.isFromScanButton())));
        channel.send(new PopBackStackUpToCommand(ROUTE, true, null, false));
    }

    /** Closes the scanner without a code. */
    public final void onBackButtonClick() {
        this.eventChannel.send(new PopBackStackUpToCommand(ROUTE, true, null, false));
    }

    /** Opens the sheet where the code is typed instead (it hands the code back like a scanned one). */
    public final void onKeyboardButtonClick() {
        this.eventChannel.send(new NavigateToCommand(RouteArgsKt.routeWithArgs("codeInputRoute/{argumentPlaceholder}",
                new CodeInputArgs(args.isFromScanButton())), null, null));
    }

    /** Turns the torch on or off. */
    public final void onFlashButtonClick() {
        runAction(null, ScanStateMapper.Companion.getFLASH_MAPPER());
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
