/*
 * Builds one of four component objects from an options object passed to create, choosing which by
 * the kind fixed at construction. Every branch casts the input to its own options type, reads a
 * static MODULE_NAMES field, and fetches the context and ComponentProvider from the ServiceLocator
 * singleton. It then passes them, with a helper specific to that branch, into the component's
 * constructor. Kind 0 also sets up the transport registry when logging is enabled, and any kind
 * other than 0, 1 and 2 falls to the V3 component.
 */
package mlkit.common;

import factories.ComponentFactoryBase;

import android.content.Context;

import app.ui2.ModuleComponent;
import app.ui2.ModuleInfoFetcher;
import app.ui2.ModuleOptions;

import app.ride.ui.CompositeSentrySink;
import app.ride.ui.MlKitLoggingOptions;
import app.ride.ui.ModuleComponentV2;

import app.camera.compose.CompositeHandler;
import app.camera.compose.ModuleComponentV3;
import app.camera.compose.ModuleOptionsV3;

import encoding.JsonEncoder;

import java.util.ArrayList;

import mlsdk.ComponentProvider;
import mlsdk.ServiceLocator;

import transport.TransportConfig;

import transportruntime.TransportRegistry;

public final class ComponentFactory extends ComponentFactoryBase {
    /**
     * Fixed per instance, so one factory always builds the same component type. Its value must
     * match the options type that is later given to create.
     */
    public final int kind;

    public ComponentFactory(int kind) {
        super(10);
        this.kind = kind;
    }

    @Override // factories.ComponentFactoryBase
    public final Object create(Object input) {
        switch (this.kind) {
            case 0: {
                LoggingOptions options = (LoggingOptions) input;
                // Reading the static field makes sure its class is initialized.
                Object moduleNames = ModuleInitializer.MODULE_NAMES;
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                Context context = ServiceLocator.getInstance().getContext();
                ArrayList list = new ArrayList<>();
                // enableFirelog is a constant true in LoggingOptions, so this block runs on every
                // kind-0 call. The registry is initialized with the context before its instance is
                // asked for a factory from the default config.
                if (options.enableFirelog) {
                    io.sentry.hints.i_2 bridge = new io.sentry.hints.i_2(0);
                    TransportConfig transportConfig = TransportConfig.DEFAULT;
                    TransportRegistry.initialize(context);
                    TransportRegistry.getInstance().newFactory(transportConfig);
                    TransportConfig.encoders.contains(new JsonEncoder("json"));
                    list.add(bridge);
                }
                Context applicationContext = serviceLocator.getContext();
                // The provider is fetched by class from the locator. The ModuleInitializer
                // constructor then schedules a task that calls it.
                ComponentProvider componentProvider = (ComponentProvider) serviceLocator.get(ComponentProvider.class);
                return new ModuleInitializer(applicationContext, componentProvider);
            }
            case 1: {
                ModuleOptions options2 = (ModuleOptions) input;
                // Reading the static field makes sure its class is initialized.
                Object moduleNames = ModuleComponent.MODULE_NAMES;
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                Context context = ServiceLocator.getInstance().getContext();
                // The fetcher is built from the same options object whose moduleName is passed
                // next to it.
                ModuleInfoFetcher moduleInfoFetcher = new ModuleInfoFetcher(context, options2);
                Context applicationContext = serviceLocator.getContext();
                ComponentProvider componentProvider = (ComponentProvider) serviceLocator.get(ComponentProvider.class);
                String moduleName = options2.moduleName;
                return new ModuleComponent(applicationContext, componentProvider, moduleInfoFetcher, moduleName);
            }
            case 2: {
                MlKitLoggingOptions options3 = (MlKitLoggingOptions) input;
                // Reading the static field makes sure its class is initialized.
                Object moduleNames = ModuleComponentV2.MODULE_NAMES;
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                Context context = ServiceLocator.getInstance().getContext();
                // The sink combines the context with the logging options for the V2 component.
                CompositeSentrySink compositeSentrySink = new CompositeSentrySink(context, options3);
                Context applicationContext = serviceLocator.getContext();
                ComponentProvider componentProvider = (ComponentProvider) serviceLocator.get(ComponentProvider.class);
                return new ModuleComponentV2(applicationContext, componentProvider, compositeSentrySink);
            }
            default: {
                // Covers kind 3 and every other value not matched above.
                ModuleOptionsV3 options4 = (ModuleOptionsV3) input;
                // Reading the static field makes sure its class is initialized.
                Object moduleNames = ModuleComponentV3.MODULE_NAMES;
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                Context context = ServiceLocator.getInstance().getContext();
                CompositeHandler compositeHandler = new CompositeHandler(context, options4);
                Context applicationContext = serviceLocator.getContext();
                ComponentProvider componentProvider = (ComponentProvider) serviceLocator.get(ComponentProvider.class);
                String moduleName = options4.moduleName;
                return new ModuleComponentV3(applicationContext, componentProvider, compositeHandler, moduleName);
            }
        }
    }
}
