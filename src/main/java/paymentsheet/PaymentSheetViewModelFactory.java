/*
 * Builds one of four kinds of object on each get(), chosen by the fixed variant, and casts the
 * five provider results to the argument types that kind needs. Variants 0 and 1 both build a
 * ProfileUiState and differ only in the trailing int passed on. Variant 2 builds a
 * SheetController, 3 a PaymentLauncher, and every other value a SheetAnalyticsReporter. The
 * six-argument constructor takes variant as given, while the four-argument one fixes variant 3 and
 * supplies the third provider itself.
 */
package paymentsheet;

import android.content.Context;

import analytics.SheetAnalyticsReporter;
import com.stripe.android.paymentsheet.analytics.EventReporter$Mode;
import config.SheetConfig;
import constants.BooleanProvider;
import coroutines.CoroutineScope;
import app.profile.InstanceProvider;
import factory.ValueFactory;
import flags.FlagProviders;
import flavor.FlavorConfig;
import app.functional.NullaryFunction;
import launcher.PaymentLauncher;
import paymentutil.AnalyticsReporter;
import app.payment.util.RemoteService;
import provider.ValueProvider;
import remote.RemoteServiceProvider;
import sheet.SheetArgs;
import sheet.SheetController;
import sheet.SheetState;
import app.checkout.Timer;

import java.util.Map;

/**
 * Crea, a seconda di {@code variant}, uno degli oggetti del foglio di pagamento
 * a partire dai cinque provider.
 */
public final class PaymentSheetViewModelFactory implements ValueFactory {
    /**
     * Fixed at construction; any value outside 0 to 3, such as 4 or -1, falls to the default
     * branch.
     */
    public final int variant;
    /**
     * What each provider must yield depends on variant. For example, the first one yields a
     * Context in variants 0, 1 and 3, SheetArgs in variant 2 and an EventReporter$Mode otherwise.
     */
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final ValueProvider fourthProvider;
    public final ValueProvider fifthProvider;

    public PaymentSheetViewModelFactory(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider, ValueProvider fourthProvider, ValueProvider fifthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                Context context = (Context) this.firstProvider.get();
                NullaryFunction applicationIdProvider = (NullaryFunction) this.secondProvider.get();
                RemoteService backgroundWorker = (RemoteService) this.thirdProvider.get();
                FlavorConfig cardAccountRangeRepository = (FlavorConfig) this.fourthProvider.get();
                CoroutineScope coroutineScope = (CoroutineScope) this.fifthProvider.get();
                // Variant 0 passes 0 as the last constructor argument; case 1 reads the same
                // providers in the same order but passes 1.
                return new ProfileUiState(context, applicationIdProvider, backgroundWorker, cardAccountRangeRepository, coroutineScope, 0);
            }
            case 1: {
                Context context = (Context) this.firstProvider.get();
                NullaryFunction applicationIdProvider2 = (NullaryFunction) this.secondProvider.get();
                RemoteService backgroundWorker2 = (RemoteService) this.thirdProvider.get();
                FlavorConfig cardAccountRangeRepository2 = (FlavorConfig) this.fourthProvider.get();
                CoroutineScope coroutineScope = (CoroutineScope) this.fifthProvider.get();
                return new ProfileUiState(context, applicationIdProvider2, backgroundWorker2, cardAccountRangeRepository2, coroutineScope, 1);
            }
            case 2: {
                SheetArgs args = (SheetArgs) this.firstProvider.get();
                SheetState state = (SheetState) this.secondProvider.get();
                Map map = (Map) this.thirdProvider.get();
                // Unboxing means a null from the fourth provider throws NullPointerException here;
                // the third provider in case 3 behaves the same way.
                boolean booleanValue = (Boolean) this.fourthProvider.get();
                Context context = (Context) this.fifthProvider.get();
                return new SheetController(args, state, map, booleanValue, context);
            }
            case 3: {
                Context context = (Context) this.firstProvider.get();
                RemoteService messageFiresRepository = (RemoteService) this.secondProvider.get();
                boolean booleanValue = (Boolean) this.thirdProvider.get();
                NullaryFunction applicationIdProvider3 = (NullaryFunction) this.fourthProvider.get();
                NullaryFunction environmentProvider = (NullaryFunction) this.fifthProvider.get();
                return new PaymentLauncher(context, messageFiresRepository, booleanValue, applicationIdProvider3, environmentProvider);
            }
            default: {
                // Reached for every variant other than 0, 1, 2 and 3.
                EventReporter$Mode mode = (EventReporter$Mode) this.firstProvider.get();
                SheetConfig config = (SheetConfig) this.secondProvider.get();
                AnalyticsReporter eventReporter = (AnalyticsReporter) this.thirdProvider.get();
                Timer timer = (Timer) this.fourthProvider.get();
                CoroutineScope coroutineScope = (CoroutineScope) this.fifthProvider.get();
                return new SheetAnalyticsReporter(mode, config, eventReporter, timer, coroutineScope);
            }
        }
    }

    /**
     * There is no third-provider parameter: the four arguments fill the first, second, fourth and
     * fifth slots, and variant 3 makes get() build a PaymentLauncher.
     */
    public PaymentSheetViewModelFactory(InstanceProvider firstProvider, RemoteServiceProvider secondProvider, InstanceProvider fourthProvider, InstanceProvider fifthProvider) {
        this.variant = 3;
        // Fills the third slot, which case 3 unboxes as the Boolean passed to PaymentLauncher.
        BooleanProvider flagProvider = FlagProviders.DEFAULT_FLAG;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = flagProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
