/*
 * Supplies ScheduleDefaults fragments with their dependencies when the fragment manager asks for
 * them by class name. The eight values are fixed at construction and shared: each matching
 * instantiate call builds a fresh fragment from the same objects, so a fragment recreated after a
 * configuration change gets them too, as long as this factory is set on that manager first. Any
 * other class name falls back to FragmentFactory's default.
 */
package app.dispatch4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import kotlin.coroutines.CoroutineContext;

import app.error.FragmentFactoryConfig;
import error.PaymentSheetEvent;
import app.error.PricingCallbacks;
import app.error.PricingRepository;

import results.FlowActionSource;

import steps.PricingStep;

import theme.VerificationArgs;

public final class MainFragmentFactory extends FragmentFactory {
    public final PricingRepository config;
    public final VerificationArgs idArgs;
    public final PricingStep navigator;
    public final PricingCallbacks presenter;
    public final PaymentSheetEvent resourceProvider;
    public final FlowActionSource resultHandler;
    public final CoroutineContext scope;
    public final FragmentFactoryConfig verificationUseCase;

    /**
     * Arguments arrive in the order ScheduleDefaults takes them, so the mapping is one to one:
     * pricingRepository lands in config, paymentSheetEvent in resourceProvider, flowActionSource
     * in resultHandler.
     */
    public MainFragmentFactory(VerificationArgs idArgs, PricingRepository pricingRepository, PaymentSheetEvent paymentSheetEvent, FlowActionSource flowActionSource, PricingCallbacks pricingCallbacks, PricingStep pricingStep, FragmentFactoryConfig fragmentFactoryConfig, CoroutineContext scope) {
        this.idArgs = idArgs;
        this.config = pricingRepository;
        this.resourceProvider = paymentSheetEvent;
        this.resultHandler = flowActionSource;
        this.presenter = pricingCallbacks;
        this.navigator = pricingStep;
        this.verificationUseCase = fragmentFactoryConfig;
        this.scope = scope;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String fragmentName) {
        Fragment obj;
        // Exact class-name match only; a subclass of ScheduleDefaults is not caught here and takes
        // the default path.
        if (fragmentName.equals(ScheduleDefaults.class.getName())) {
            FragmentFactoryConfig fragmentFactoryConfig = this.verificationUseCase;
            CoroutineContext coroutineScope = this.scope;
            VerificationArgs args = this.idArgs;
            PricingRepository config = this.config;
            PaymentSheetEvent resourceProvider = this.resourceProvider;
            FlowActionSource resultHandler = this.resultHandler;
            PricingCallbacks presenter = this.presenter;
            PricingStep navigator = this.navigator;
            obj = new ScheduleDefaults(args, config, resourceProvider, resultHandler, presenter, navigator, fragmentFactoryConfig, coroutineScope);
        } else {
            obj = super.instantiate(classLoader, fragmentName);
        }
        return obj;
    }
}
