/*
 * Holds the application-wide graph. The constructor stores five module objects, creates provider0
 * through provider45 by passing this component and an index to ThemeOption.provide, and then
 * copies nineteen of them into fields with readable names. Each of the eight index accessors has a
 * named twin that returns the very same provider object. createSentryClient builds a new object
 * from provider11 and provider13 on every call. ActivityComponent reads those same two providers
 * through its appComponent field, and retainedComponentBuilder hands this component to the builder
 * of the narrower retained component.
 */
package app.component;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dropdown.ThemeOption;

import io.sentry.R0_2;

import app.navigation3.NavigationChannel;

import modules.NetworkModule;

import modules.AppModule;

public final class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {

    /**
     * Builds a new object on every call from the UserRepository of provider11 and the
     * NavigationChannel of provider13. Both sentryHub and ActivityComponent.createSession come
     * through here, so no two callers share a result.
     */
    public static R0_2 createSentryClient(AppComponent component) {
        return new R0_2(1, (app.rider.session.UserRepository) component.provider11.get(), (NavigationChannel) component.provider13.get());
    }

    /**
     * Returns the provider field itself, not an instance, so the caller decides when to call get.
     * getNavigationChannelProvider returns this same object, since navigationChannelProvider is
     * copied from provider13.
     */
    public static inject.InstanceProvider getProvider13(AppComponent component) {
        return component.provider13;
    }

    /**
     * Returns the same object as getAppRouterProvider, because appRouterProvider is copied from
     * provider14.
     */
    public static inject.InstanceProvider getProvider14(AppComponent component) {
        return component.provider14;
    }

    public static inject.InstanceProvider getProvider3(AppComponent component) {
        return component.provider3;
    }

    public static inject.InstanceProvider getProvider15(AppComponent component) {
        return component.provider15;
    }

    public static inject.InstanceProvider getProvider20(AppComponent component) {
        return component.provider20;
    }

    public static inject.InstanceProvider getProvider22(AppComponent component) {
        return component.provider22;
    }

    public static inject.InstanceProvider getProvider27(AppComponent component) {
        return component.provider27;
    }

    /**
     * Returns the same object as getUserRepositoryProvider. provider11 and provider13 are the two
     * providers that ActivityComponent and createSentryClient read directly.
     */
    public static inject.InstanceProvider getProvider11(AppComponent component) {
        return component.provider11;
    }

    public final modules.RetrofitModule accountHolder;

    public final AppModule hintsHolder;

    /**
     * provider0 through provider45 each come from ThemeOption.provide with this component and
     * their own index. All are final, so none is replaced after the constructor.
     */
    public final inject.InstanceProvider provider0;

    public final inject.InstanceProvider provider1;

    public final inject.InstanceProvider provider2;

    public final inject.InstanceProvider provider3;

    public final inject.InstanceProvider provider4;

    public final inject.InstanceProvider provider5;

    public final inject.InstanceProvider provider6;

    public final inject.InstanceProvider provider7;

    public final inject.InstanceProvider provider8;

    public final inject.InstanceProvider provider9;

    public final inject.InstanceProvider provider10;

    public final inject.InstanceProvider provider11;

    public final inject.InstanceProvider provider12;

    public final inject.InstanceProvider provider13;

    public final inject.InstanceProvider provider14;

    public final inject.InstanceProvider provider15;

    public final inject.InstanceProvider provider16;

    public final inject.InstanceProvider provider17;

    public final inject.InstanceProvider provider18;

    public final inject.InstanceProvider provider19;

    public final inject.InstanceProvider provider20;

    public final inject.InstanceProvider provider21;

    public final inject.InstanceProvider provider22;

    public final inject.InstanceProvider provider23;

    public final inject.InstanceProvider provider24;

    public final inject.InstanceProvider provider25;

    public final inject.InstanceProvider provider26;

    public final inject.InstanceProvider provider27;

    public final inject.InstanceProvider provider28;

    public final inject.InstanceProvider provider29;

    public final inject.InstanceProvider provider30;

    public final inject.InstanceProvider provider31;

    public final inject.InstanceProvider provider32;

    public final inject.InstanceProvider provider33;

    public final inject.InstanceProvider provider34;

    public final inject.InstanceProvider provider35;

    public final inject.InstanceProvider provider36;

    public final inject.InstanceProvider provider37;

    public final inject.InstanceProvider provider38;

    public final inject.InstanceProvider provider39;

    public final inject.InstanceProvider provider40;

    public final inject.InstanceProvider provider41;

    public final inject.InstanceProvider provider42;

    public final inject.InstanceProvider provider43;

    public final inject.InstanceProvider provider44;

    public final inject.InstanceProvider provider45;

    public final modules.ApplicationModule serviceHolder;

    public final modules.ApiModule settingsStore;

    public final NetworkModule eventBus;

    /**
     * Refers to the component itself. As a field initializer it is set before the constructor body
     * runs, so it is already non-null when the providers are created.
     */
    public final AppComponent self = this;

    /**
     * Modules are matched by type, not by parameter name. The NetworkModule arrives as preferences
     * and goes to eventBus, the ApiModule arrives as store and goes to settingsStore, the
     * RetrofitModule arrives as hints and goes to accountHolder, and the AppModule arrives as
     * sdkBridge and goes to hintsHolder.
     */
    public AppComponent(modules.ApplicationModule applicationModule, NetworkModule preferences, modules.ApiModule store, modules.RetrofitModule hints, AppModule sdkBridge) {
        // The modules are stored before any provider is created, so a provider that reads a module
        // field through the component passed to it sees it set rather than null.
        this.serviceHolder = applicationModule;
        this.eventBus = preferences;
        this.settingsStore = store;
        this.accountHolder = hints;
        this.hintsHolder = sdkBridge;
        // Providers are created out of index order, for example 1 before 0 and 4 before 3. Each
        // call receives this, so any provider that reads a sibling field while being created would
        // see null for one not yet assigned; reordering these lines is therefore not neutral.
        this.provider1 = ThemeOption.provide(this, 1);
        this.provider0 = ThemeOption.provide(this, 0);
        this.provider4 = ThemeOption.provide(this, 4);
        this.provider3 = ThemeOption.provide(this, 3);
        this.provider9 = ThemeOption.provide(this, 9);
        this.provider10 = ThemeOption.provide(this, 10);
        this.provider8 = ThemeOption.provide(this, 8);
        this.provider7 = ThemeOption.provide(this, 7);
        this.provider6 = ThemeOption.provide(this, 6);
        this.provider12 = ThemeOption.provide(this, 12);
        this.provider13 = ThemeOption.provide(this, 13);
        this.provider11 = ThemeOption.provide(this, 11);
        this.provider5 = ThemeOption.provide(this, 5);
        this.provider2 = ThemeOption.provide(this, 2);
        this.provider14 = ThemeOption.provide(this, 14);
        this.provider17 = ThemeOption.provide(this, 17);
        this.provider16 = ThemeOption.provide(this, 16);
        this.provider15 = ThemeOption.provide(this, 15);
        this.provider18 = ThemeOption.provide(this, 18);
        this.provider19 = ThemeOption.provide(this, 19);
        this.provider21 = ThemeOption.provide(this, 21);
        this.provider20 = ThemeOption.provide(this, 20);
        this.provider22 = ThemeOption.provide(this, 22);
        this.provider23 = ThemeOption.provide(this, 23);
        this.provider24 = ThemeOption.provide(this, 24);
        this.provider25 = ThemeOption.provide(this, 25);
        this.provider26 = ThemeOption.provide(this, 26);
        this.provider28 = ThemeOption.provide(this, 28);
        this.provider27 = ThemeOption.provide(this, 27);
        this.provider30 = ThemeOption.provide(this, 30);
        this.provider29 = ThemeOption.provide(this, 29);
        this.provider31 = ThemeOption.provide(this, 31);
        this.provider32 = ThemeOption.provide(this, 32);
        this.provider34 = ThemeOption.provide(this, 34);
        this.provider33 = ThemeOption.provide(this, 33);
        this.provider36 = ThemeOption.provide(this, 36);
        this.provider35 = ThemeOption.provide(this, 35);
        this.provider39 = ThemeOption.provide(this, 39);
        this.provider38 = ThemeOption.provide(this, 38);
        this.provider37 = ThemeOption.provide(this, 37);
        this.provider42 = ThemeOption.provide(this, 42);
        this.provider41 = ThemeOption.provide(this, 41);
        this.provider40 = ThemeOption.provide(this, 40);
        this.provider43 = ThemeOption.provide(this, 43);
        this.provider44 = ThemeOption.provide(this, 44);
        this.provider45 = ThemeOption.provide(this, 45);
        // The named fields are copied after every provider exists, so each alias holds the same
        // object as its indexed field; assigned earlier, it would hold null. The copies do not
        // follow index order: sentryConfigProvider takes provider35, while paymentInfoProvider
        // takes provider37.
        this.networkEnvironmentProvider = this.provider0;
        this.appLifecycleObserverProvider = this.provider2;
        this.preferencesStoreProvider = this.provider3;
        this.userRepositoryProvider = this.provider11;
        this.navigationChannelProvider = this.provider13;
        this.appRouterProvider = this.provider14;
        this.localizationManagerProvider = this.provider15;
        this.mapStateProvider = this.provider19;
        this.locationRepositoryProvider = this.provider20;
        this.profileRepositoryProvider = this.provider21;
        this.appSettingsManagerProvider = this.provider22;
        this.zoneDaoProvider = this.provider24;
        this.pageRepositoryProvider = this.provider27;
        this.paymentRepositoryProvider = this.provider29;
        this.navigationDispatcherProvider = this.provider31;
        this.loyaltyServiceProvider = this.provider33;
        this.paymentInfoProvider = this.provider37;
        this.sentryConfigProvider = this.provider35;
        this.featureFlagsProvider = this.provider40;
    }

    /*
     * The bindings under the names their users read them by; each is the provider of the same
     * index above (ProviderSwitch's case of that number builds it).
     */
    public final inject.InstanceProvider networkEnvironmentProvider;
    public final inject.InstanceProvider appLifecycleObserverProvider;
    public final inject.InstanceProvider preferencesStoreProvider;
    public final inject.InstanceProvider userRepositoryProvider;
    public final inject.InstanceProvider navigationChannelProvider;
    public final inject.InstanceProvider appRouterProvider;
    public final inject.InstanceProvider localizationManagerProvider;
    public final inject.InstanceProvider mapStateProvider;
    public final inject.InstanceProvider locationRepositoryProvider;
    public final inject.InstanceProvider profileRepositoryProvider;
    public final inject.InstanceProvider appSettingsManagerProvider;
    public final inject.InstanceProvider zoneDaoProvider;
    public final inject.InstanceProvider pageRepositoryProvider;
    public final inject.InstanceProvider paymentRepositoryProvider;
    public final inject.InstanceProvider navigationDispatcherProvider;
    public final inject.InstanceProvider loyaltyServiceProvider;
    public final inject.InstanceProvider paymentInfoProvider;
    public final inject.InstanceProvider sentryConfigProvider;
    public final inject.InstanceProvider featureFlagsProvider;

    /** The session hub handed to repositories (a new one per call, as createSentryClient). */
    public static R0_2 sentryHub(AppComponent component) {
        return createSentryClient(component);
    }

    public static inject.InstanceProvider getLocalizationManagerProvider(AppComponent component) {
        return component.localizationManagerProvider;
    }

    public static inject.InstanceProvider getNavigationChannelProvider(AppComponent component) {
        return component.navigationChannelProvider;
    }

    public static inject.InstanceProvider getUserRepositoryProvider(AppComponent component) {
        return component.userRepositoryProvider;
    }

    public static inject.InstanceProvider getPreferencesStoreProvider(AppComponent component) {
        return component.preferencesStoreProvider;
    }

    public static inject.InstanceProvider getAppSettingsManagerProvider(AppComponent component) {
        return component.appSettingsManagerProvider;
    }

    public static inject.InstanceProvider getAppRouterProvider(AppComponent component) {
        return component.appRouterProvider;
    }

    public static inject.InstanceProvider getLocationRepositoryProvider(AppComponent component) {
        return component.locationRepositoryProvider;
    }

    public static inject.InstanceProvider getPageRepositoryProvider(AppComponent component) {
        return component.pageRepositoryProvider;
    }

    /** The retained (per activity, kept across configuration changes) component's builder. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that receives this component.
        return new ComponentBuilders.Retained(this);
    }
}
