/*
 * Holds six values in final public fields: the client secret, return URL, config, event reporter,
 * an initial screen number and a saved-state object. The shown class only stores them and adds no
 * behaviour beyond ViewModel.
 */
package paymentsheet;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0_2;

import config.SheetConfig;
import paymentutil.AnalyticsReporter;

public final class PaymentSheetViewModel extends ViewModel {
    public final String clientSecret;
    public final SheetConfig config;
    public final AnalyticsReporter eventReporter;
    /**
     * Stored exactly as passed; nothing here checks its range.
     */
    public final int initialScreen;
    public final String returnUrl;
    public final w0_2 savedStateHandle;

    public PaymentSheetViewModel(SheetConfig config, AnalyticsReporter eventReporter, int initialScreen, String clientSecret, String returnUrl, w0_2 savedStateHandle) {
        this.config = config;
        this.eventReporter = eventReporter;
        this.initialScreen = initialScreen;
        this.clientSecret = clientSecret;
        this.returnUrl = returnUrl;
        this.savedStateHandle = savedStateHandle;
    }
}
