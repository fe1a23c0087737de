/*
 * Holds the bindings of one activity-retained scope. The constructor wraps eight ProviderSwitch
 * objects, all with group 0 and indexes 0 to 7, through tf.c_2.c and keeps them in provider0 to
 * provider7 and under seven alias fields. Each ProviderSwitch resolves its own dependencies from
 * the shared AppComponent passed in, not from this object. provider0 backs
 * getActivityRetainedLifecycle, and the other providers are read through the aliases or the two
 * static getters. activityComponentBuilder hands both components on to the activity-level builder.
 */
package app.component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class AppComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * The application-wide component. Every ProviderSwitch created here keeps it and dereferences
     * it only inside get(), so a null value would fail when a binding is first requested, not at
     * construction.
     */
    public final AppComponent appComponent;
    public final AppComponentImpl self;
    /**
     * Group 0, index 0 in ProviderSwitch. It yields a RetainedLifecycleImpl and is read by
     * getActivityRetainedLifecycle.
     */
    public final tf.i_2 provider0;
    public final tf.i_2 provider1;
    public final tf.i_2 provider2;
    public final tf.i_2 provider3;
    public final tf.i_2 provider4;
    public final tf.i_2 provider5;
    public final tf.i_2 provider6;
    public final tf.i_2 provider7;

    /**
     * ProviderSwitch takes (component, index, group), so new ProviderSwitch(appComponent, 3, 0) is
     * index 3 of group 0, which builds a SubscriptionRepository. Swapping the two numbers would
     * select the other table of ProviderSwitch instead.
     */
    public AppComponentImpl(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        // this.appComponent is assigned just above; creating the providers before that assignment
        // would hand null to every ProviderSwitch.
        this.provider0 = tf.c_2.c(new ProviderSwitch(this.appComponent, 0, 0));
        this.provider1 = tf.c_2.c(new ProviderSwitch(this.appComponent, 1, 0));
        this.provider2 = tf.c_2.c(new ProviderSwitch(this.appComponent, 2, 0));
        this.provider3 = tf.c_2.c(new ProviderSwitch(this.appComponent, 3, 0));
        this.provider4 = tf.c_2.c(new ProviderSwitch(this.appComponent, 4, 0));
        this.provider5 = tf.c_2.c(new ProviderSwitch(this.appComponent, 5, 0));
        this.provider6 = tf.c_2.c(new ProviderSwitch(this.appComponent, 6, 0));
        this.provider7 = tf.c_2.c(new ProviderSwitch(this.appComponent, 7, 0));
        // Each alias copies a provider that was already assigned. By index, provider1 builds a
        // RentalClient, provider2 a VehicleRideRepository, provider3 a SubscriptionRepository,
        // provider4 a ServiceContext, provider5 a FileDownloader, provider6 a ZonesFetcher and
        // provider7 a SupportClient.
        this.rentalClientProvider = this.provider1;
        this.vehicleRideRepositoryProvider = this.provider2;
        this.subscriptionRepositoryProvider = this.provider3;
        this.serviceContextProvider = this.provider4;
        this.fileDownloaderProvider = this.provider5;
        this.zoneFetcherProvider = this.provider6;
        this.rideStateRepositoryProvider = this.provider7;
    }

    /* The bindings under the names their users read them by (the provider of the same index). */
    public final tf.i_2 rentalClientProvider;
    public final tf.i_2 vehicleRideRepositoryProvider;
    public final tf.i_2 subscriptionRepositoryProvider;
    public final tf.i_2 serviceContextProvider;
    public final tf.i_2 fileDownloaderProvider;
    public final tf.i_2 zoneFetcherProvider;
    public final tf.i_2 rideStateRepositoryProvider;

    /**
     * Returns the same object as getProvider2, because the alias holds provider2.
     */
    public static tf.i_2 getVehicleRideRepositoryProvider(AppComponentImpl component) {
        return component.vehicleRideRepositoryProvider;
    }

    /** The builder of an activity's component, on this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call creates a new builder around the shared AppComponent and this retained
        // component.
        return new ComponentBuilders.ForActivity(this.appComponent, this);
    }

    /** The lifecycle of this retained component (cleared with the activity's retained view model). */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because group 0, index 0 of ProviderSwitch returns a
        // RetainedLifecycleImpl.
        return (ActivityRetainedLifecycle) this.provider0.get();
    }

    public static tf.i_2 getProvider2(AppComponentImpl component) {
        return component.provider2;
    }
}
