package app.insufficientfunds;

import app.init.LocalizationManager;

import json.ArgumentCollector;
import json.JsonCodec;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import app.navigation3.NavigationChannel;

import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;

public final class InsufficientFundsViewModel extends ViewModel {
    public final LocalizationManager localizationManager;
    public final NavigationChannel navigationChannel;
    public final InsufficientFundsArgs args;

    /**
     * Reads the navigation argument under "argumentPlaceholder", URL-decodes it as UTF-8 and
     * parses it as JSON into the screen arguments.
     */
    public InsufficientFundsViewModel(LocalizationManager localizationManager, SavedStateHandle savedStateHandle, NavigationChannel navigationChannel) {
        try {
            this.localizationManager = localizationManager;
            this.navigationChannel = navigationChannel;
            ArgumentCollector collector = new ArgumentCollector(0);
            JsonCodec codec = new JsonCodec(collector);
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            // A missing argument fails construction outright instead of leaving args null.
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            String decodedValue = URLDecoder.decode(str, "utf-8");
            this.args = (InsufficientFundsArgs) codec.adapter(InsufficientFundsArgs.class).fromJson(decodedValue);
        } catch (Throwable e) {
            // Any failure, including decode or JSON errors, is rethrown unchanged to the caller.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
