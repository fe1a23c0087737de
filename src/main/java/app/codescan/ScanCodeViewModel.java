package app.codescan;

import Xb.ArgumentCollector;
import Xb.Moshi;

import androidx.lifecycle.z0_2;

import app.camera.compose.ObjectHolder;
import app.init.LocalizationManager;
import app.lifecycle.ui.BaseActionViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.codescan.ScanCodeArgs;

import wg.CoroutineRunner;
import wg.MutableStateFlow;
import wg.w0_2;

/**
 * Screen view model built from arguments passed as URL-encoded JSON.
 */
public final class ScanCodeViewModel extends BaseActionViewModel {
    public final LocalizationManager navigator;
    public final ScanCodeArgs args;
    public final MutableStateFlow isLoading;
    public final w0_2 loadingState;
    public final ObjectHolder sheetState;

    public ScanCodeViewModel(androidx.lifecycle.w0_2 savedStateHandle, LocalizationManager navigator) {
        try {
            this.navigator = navigator;
            Moshi moshi = new Moshi(new ArgumentCollector(0));

            // If the argument is missing, a Throwable is raised, and it is rethrown unchecked.
            String value = (String) savedStateHandle.b("argumentPlaceholder");
            if (value == null) throw new Throwable("argumentPlaceholder not set");
            // Decodes with UTF-8 before parsing, because the argument arrives URL-encoded.
            String decoded = URLDecoder.decode(value, "utf-8");
            Object args = moshi.a(ScanCodeArgs.class).b(decoded);

            this.args = (ScanCodeArgs) args;
            this.isLoading = CoroutineRunner.createState(Boolean.FALSE);
            this.loadingState = new w0_2(this.isLoading);
            // The sheet starts with empty text and false.
            this.sheetState = new ObjectHolder(z0_2.j(this), new ScanCodeViewState("", false), null, 12);
        } catch (Throwable thrown) {
            // Any failure, including checked ones, propagates without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ObjectHolder getStateHolder() {
        return sheetState;
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
