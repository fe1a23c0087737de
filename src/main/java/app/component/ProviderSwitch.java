/*
 * Builds the app's dependencies on demand. get() switches first on group and then on index,
 * creates the object for that pair and returns it. Group 0 holds the eight bindings that
 * AppComponentImpl wraps; any other group value selects a larger table of cases 0 to 45.
 * Dependencies are not built inline: they are read through the provider fields of the AppComponent
 * passed in, so one get() can set off further get() calls on those providers. An index with no
 * case throws an AssertionError that carries the index.
 */
package app.component;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import Zg.V_2;
import Zg.W_2;

import analytics.AppRouter;

import android.content.Context;

import modules.RetrofitModule;

import backend.BackendApi;
import backend.BackendRepository;

import androidx.room.Room;

import app.codec2.AreaAdapterHolder;
import app.codec2.BadgeAdapterHolder;
import converters.DefaultTypeConverter;
import app.codec2.ParkingLimitsAdapterHolder;
import app.codec2.ReturnZoneIdsAdapterHolder;
import app.codec2.VehicleTypesAdapterHolder;
import app.codec2.WorkHoursAdapterHolder;

import app.init.AppComponents;
import app.init.AppService;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.init.ProfileRepository;

import app.device2.NetworkEnvironment;
import app.device2.OrientationObserver;

import app.camera.compose.P2_2;

import gateway.GatewayApi;
import gateway.GatewayRepository;

import androidx.room.RoomDatabase;

import app.rides.history.FileDownloader;
import app.rides.history.RideHistoryApi;

import http.HttpClientProvider;
import http.JsonAdapters;
import http.RequestInterceptor;

import interactor.ServiceInteractor;

import io.sentry.R0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.location.LocationRepository;

import app.map2.MapState;

import app.navigation3.NavigationChannel;
import navigation.NavigationCoordinator;
import app.navigation3.NavigationDispatcher;

import app.network2.ApiClient;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.payment2.PaymentApi;
import app.payment2.PaymentRepository;

import app.preferences.PreferencesStore;

import app.loyalty.service.LoyaltyApi;
import app.loyalty.service.LoyaltyService;

import rental.RentalApi;
import rental.RentalClient;

import tormevan.rider.data.support.CallSupportScreenItem;
import tormevan.rider.data.support.ChatSupportScreenItem;
import tormevan.rider.data.support.EmailSupportScreenItem;
import tormevan.rider.data.support.TutorialSupportScreenItem;
import tormevan.rider.data.support.WebSupportScreenItem;
import tormevan.rider.database.RiderAppDatabase;

import service.ServiceApi;
import service.ServiceRepository;

import dao.AppDao;

import subscription.SubscriptionApi;
import subscription.SubscriptionRepository;

import support.FallbackSupportItem;
import support.MessageType;
import app.support2.SupportApi;
import support.SupportItem;
import support.SupportClient;

import app.cache2.PageRepository;
import app.cache2.TaxiApi;

import tg.L_2;

import app.tutorial2.ServiceContext;
import app.tutorial2.TutorialApi;

import app.rider.session.UserApi;
import app.rider.session.UserRepository;

import app.vehicle.api.CardLayout;
import app.vehicle.api.FuelType;
import app.vehicle.api.VehicleApi;
import app.vehicle.api.VehicleRideRepository;

import app.zones.fetch.ZonesApi;
import app.zones.fetch.ZonesFetcher;

import app.zone.data.ZoneDao;

import modules.ApiModule;

/**
 * Stores only which binding to build, as two ints fixed at construction. It caches nothing, so
 * each get() runs the matching case again; any reuse of results must come from whatever wraps this
 * object.
 */
public final class ProviderSwitch implements tf.i_2 {
    public final AppComponent component;
    public final int group;
    public final int index;

    /**
     * The parameters come in the order (component, index, group) while the fields are set group
     * first, so callers must pass the index as the second argument.
     */
    public ProviderSwitch(AppComponent component, int index, int group) {
        this.group = group;
        this.component = component;
        this.index = index;
    }
    /**
     * Returns Object, so callers cast the result. A caller must therefore ask for the index whose
     * case builds the type it expects, or its cast fails.
     */
    @Override
    public final Object get() {
        // group picks the binding set, index the binding within it
        switch (group) {
            // Every case of this inner switch returns or throws, so control never falls through
            // into the outer default.
            case 0:
                switch (index) {
                    case 0:
                        // The only case in group 0 that takes no dependencies.
                        return new RetainedLifecycleImpl();
                    case 1:
                        // Each dependency is fetched and cast before the constructor runs. A
                        // provider that yields another type fails here with a ClassCastException
                        // before anything is built.
                        RentalApi rentalApi = (RentalApi) this.component.provider23.get();
                        // sentryHub is a static helper on AppComponent that takes the component.
                        // It is called again in each case rather than read from a provider.
                        R0_2 hub = AppComponent.sentryHub(this.component);
                        // The same static L_2.c value goes to every case that takes a dispatcher
                        // argument. Its position differs by constructor; for example, it is third
                        // of six for RentalClient but fourth of five for VehicleRideRepository.
                        Ag.c_2 dispatcher = L_2.c;
                        P2_2.c(dispatcher);
                        Moshi moshi = (Moshi) this.component.provider10.get();
                        ZoneDao zoneDao = (ZoneDao) this.component.provider24.get();
                        PreferencesStore preferencesStore = (PreferencesStore) this.component.provider3.get();
                        return new RentalClient(rentalApi, hub, dispatcher, moshi, zoneDao, preferencesStore);
                    case 2:
                        VehicleApi vehicleApi = (VehicleApi) this.component.provider25.get();
                        UserRepository userRepository = (UserRepository) this.component.provider11.get();
                        R0_2 hub2 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher2 = L_2.c;
                        P2_2.c(dispatcher2);
                        Moshi moshi2 = (Moshi) this.component.provider10.get();
                        return new VehicleRideRepository(vehicleApi, userRepository, hub2, dispatcher2, moshi2);
                    case 3:
                        // Same shape as case 2: API interface, UserRepository, hub, dispatcher and
                        // Moshi, in that order.
                        SubscriptionApi subscriptionApi = (SubscriptionApi) this.component.provider26.get();
                        UserRepository userRepository2 = (UserRepository) this.component.provider11.get();
                        R0_2 hub3 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher3 = L_2.c;
                        P2_2.c(dispatcher3);
                        Moshi moshi3 = (Moshi) this.component.provider10.get();
                        return new SubscriptionRepository(subscriptionApi, userRepository2, hub3, dispatcher3, moshi3);
                    case 4:
                        // ServiceContext takes no Moshi or user data, only its API, the hub and
                        // the dispatcher.
                        TutorialApi tutorialApi = (TutorialApi) this.component.provider32.get();
                        R0_2 hub4 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher4 = L_2.c;
                        P2_2.c(dispatcher4);
                        return new ServiceContext(tutorialApi, hub4, dispatcher4);
                    case 5:
                        // Every case that needs a Context reads it directly from serviceHolder.a
                        // rather than through a provider.
                        Context context = this.component.serviceHolder.a;
                        P2_2.c(context);
                        RideHistoryApi rideHistoryApi = (RideHistoryApi) this.component.provider43.get();
                        R0_2 hub5 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher5 = L_2.c;
                        P2_2.c(dispatcher5);
                        return new FileDownloader(context, rideHistoryApi, hub5, dispatcher5);
                    case 6:
                        // ZonesFetcher reads the same ZoneDao provider (provider24) and
                        // PreferencesStore provider (provider3) as RentalClient in case 1.
                        ZonesApi zonesApi = (ZonesApi) this.component.provider44.get();
                        UserRepository userRepository3 = (UserRepository) this.component.provider11.get();
                        PreferencesStore preferencesStore2 = (PreferencesStore) this.component.provider3.get();
                        ZoneDao zoneDao2 = (ZoneDao) this.component.provider24.get();
                        R0_2 hub6 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher6 = L_2.c;
                        P2_2.c(dispatcher6);
                        return new ZonesFetcher(zonesApi, preferencesStore2, zoneDao2, hub6, dispatcher6);
                    case 7:
                        // Index 7 builds the SupportClient that AppComponentImpl exposes under its
                        // rideStateRepositoryProvider field.
                        SupportApi supportApi = (SupportApi) this.component.provider45.get();
                        R0_2 hub7 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher7 = L_2.c;
                        P2_2.c(dispatcher7);
                        return new SupportClient(supportApi, hub7, dispatcher7);
                    default:
                        // Reached in group 0 for an index outside 0 to 7; for example, index 8
                        // throws AssertionError(8).
                        throw new AssertionError(this.index);
                }
            // Any group value other than 0 lands here, for example 1 or 5. The index then selects
            // one of cases 0 to 45.
            default:
                switch (this.index) {
                    case 0:
                        Context context2 = this.component.serviceHolder.a;
                        P2_2.c(context2);
                        OkHttpClient okHttpClient = (OkHttpClient) this.component.provider1.get();
                        // NetworkEnvironment receives the OkHttpClient that provider1 returns, not
                        // a newly built one.
                        return new NetworkEnvironment(context2, okHttpClient);
                    case 1:
                        // getClass() is called only for its null check: it throws
                        // NullPointerException if eventBus is null, and its result is discarded.
                        // The same check guards hintsHolder, settingsStore and accountHolder in
                        // the cases below.
                        this.component.eventBus.getClass();
                        // A default OkHttpClient with no interceptors or timeouts set in this
                        // case.
                        OkHttpClient okHttpClient2 = new OkHttpClient.Builder().build();
                        P2_2.c(okHttpClient2);
                        return okHttpClient2;
                    case 2:
                        PreferencesStore preferencesStore3 = (PreferencesStore) this.component.provider3.get();
                        AppComponents appRepository = (AppComponents) this.component.provider5.get();
                        NavigationChannel navigationChannel = (NavigationChannel) this.component.provider13.get();
                        return new NavigationCoordinator(preferencesStore3, appRepository, navigationChannel);
                    case 3:
                        AppComponent appComponent = this.component;
                        // PreferencesStore is built empty and its dataStore field is set
                        // afterwards. The object is returned only once the field is assigned, so
                        // callers never receive it without one.
                        PreferencesStore preferencesStore4 = new PreferencesStore();
                        androidx.datastore.core.DataStore sessionToken = (androidx.datastore.core.DataStore) appComponent.provider4.get();
                        preferencesStore4.dataStore = sessionToken;
                        return preferencesStore4;
                    case 4:
                        Context context3 = this.component.serviceHolder.a;
                        P2_2.c(context3);
                        // The factory receives a producer, not a File, and calls it to obtain the
                        // file. The path is resolved against getFilesDir(), inside a datastore
                        // subfolder.
                        kotlin.jvm.functions.Function0<File> fileProducer = () -> new File(context3.getFilesDir(), "datastore/app_preferences.preferences_pb");
                        List emptyList = Collections.emptyList();
                        CoroutineScope scope = tg.C_2.b(L_2.c.plus(tg.C_2.e()));
                        // No corruption handler and no migrations: the preferences file
                        // (app_preferences.preferences_pb) is read as it is.
                        return PreferenceDataStoreFactory.INSTANCE.create(null, emptyList, scope, fileProducer);
                    case 5:
                        Context context4 = this.component.serviceHolder.a;
                        P2_2.c(context4);
                        AppService appService = (AppService) this.component.provider6.get();
                        R0_2 hub8 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher8 = L_2.c;
                        P2_2.c(dispatcher8);
                        return new AppComponents(context4, appService, hub8, dispatcher8);
                    case 6:
                        AppComponent appComponent2 = this.component;
                        // The module is fetched only for the null check below. The interface
                        // itself comes from the object that provider7 returns.
                        ApiModule settingsModule = appComponent2.settingsStore;
                        W_2 retrofit = (W_2) appComponent2.provider7.get();
                        settingsModule.getClass();
                        // W_2.b is handed the interface class and its result is cast to that
                        // class. The other API-interface cases below repeat this shape with only
                        // the class changing, and all but GatewayApi read provider7.
                        return (AppService) retrofit.b(AppService.class);
                    case 7:
                        AppComponent appComponent3 = this.component;
                        // The converter's Moshi and the OkHttpClient both come from one ApiClient
                        // read from provider8, so the result pairs that object's JSON setup with
                        // its HTTP client.
                        RetrofitModule accountModule = appComponent3.accountHolder;
                        ApiClient apiClient = (ApiClient) appComponent3.provider8.get();
                        accountModule.getClass();
                        OkHttpClient okHttpClient3 = apiClient.okHttpClient;
                        Moshi moshi4 = apiClient.store;
                        V_2 retrofitBuilder = new V_2();
                        retrofitBuilder.a(MoshiConverterFactory.create(moshi4));
                        // The base URL passes through ServerUrls.baseUrl before it reaches b().
                        // Case 42 repeats these steps with a different host.
                        retrofitBuilder.b(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"));
                        // The client is assigned to field a directly, after the converter and the
                        // URL. c() is called last, once all three are set.
                        retrofitBuilder.a = okHttpClient3;
                        return retrofitBuilder.c();
                    case 8:
                        HttpClientProvider httpClientProvider = (HttpClientProvider) this.component.provider9.get();
                        PreferencesStore preferencesStore5 = (PreferencesStore) this.component.provider3.get();
                        Moshi moshi5 = (Moshi) this.component.provider10.get();
                        // ApiClient combines the HTTP client provider, PreferencesStore and Moshi.
                        // Cases 7 and 42 later read its okHttpClient and store fields.
                        return new ApiClient(httpClientProvider, preferencesStore5, moshi5);
                    case 9:
                        PreferencesStore preferencesStore6 = (PreferencesStore) this.component.provider3.get();
                        // The interceptor and HttpClientProvider each receive their own
                        // provider3.get() result. Whether those results are the same store depends
                        // on what provider3 returns.
                        RequestInterceptor requestInterceptor = new RequestInterceptor(preferencesStore6);
                        PreferencesStore preferencesStore7 = (PreferencesStore) this.component.provider3.get();
                        OkHttpClient okHttpClient4 = (OkHttpClient) this.component.provider1.get();
                        return new HttpClientProvider(requestInterceptor, preferencesStore7, okHttpClient4);
                    case 10:
                        this.component.hintsHolder.getClass();
                        // JsonAdapters.polymorphicFactory is added before everything else. Moshi
                        // consults added adapters and factories in the order they were added, so
                        // it is asked first for every type.
                        PolymorphicJsonAdapterFactory polymorphicFactory = JsonAdapters.polymorphicFactory;
                        Moshi.Builder argumentCollector = new Moshi.Builder();
                        argumentCollector.add(polymorphicFactory);
                        // Only the registered instances carry the fallback values: enums that do
                        // not match decode to SIMPLE, ELECTRIC or Unknown instead of failing.
                        argumentCollector.add(CardLayout.class, EnumJsonAdapter.create(CardLayout.class).withUnknownFallback(CardLayout.SIMPLE));
                        argumentCollector.add(FuelType.class, EnumJsonAdapter.create(FuelType.class).withUnknownFallback(FuelType.ELECTRIC));
                        argumentCollector.add(MessageType.class, EnumJsonAdapter.create(MessageType.class).withUnknownFallback(MessageType.Unknown));
                        // Chooses the SupportItem subtype by the JSON field type. For example, a
                        // value equal to MessageType.Web.label() decodes as WebSupportScreenItem,
                        // and the same holds for the other four listed labels.
                        PolymorphicJsonAdapterFactory supportFactory = PolymorphicJsonAdapterFactory.of(SupportItem.class, "type")
                                .withSubtype(TutorialSupportScreenItem.class, MessageType.Tutorial.label())
                                .withSubtype(WebSupportScreenItem.class, MessageType.Web.label())
                                .withSubtype(EmailSupportScreenItem.class, MessageType.Email.label())
                                .withSubtype(ChatSupportScreenItem.class, MessageType.Chat.label())
                                .withSubtype(CallSupportScreenItem.class, MessageType.Call.label());
                        // A type label that matches none of the five registered subtypes decodes
                        // to FallbackSupportItem.INSTANCE instead of throwing.
                        argumentCollector.add(supportFactory.withDefaultValue(FallbackSupportItem.INSTANCE));
                        // Each call builds a new Moshi. The other cases here take Moshi either
                        // from provider10 or from ApiClient's store field.
                        return argumentCollector.build();
                    case 11:
                        Context context5 = this.component.serviceHolder.a;
                        P2_2.c(context5);
                        UserApi userApi = (UserApi) this.component.provider12.get();
                        PreferencesStore preferencesStore8 = (PreferencesStore) this.component.provider3.get();
                        Moshi moshi6 = (Moshi) this.component.provider10.get();
                        NavigationChannel navigationChannel2 = (NavigationChannel) this.component.provider13.get();
                        Ag.c_2 dispatcher11 = L_2.c;
                        P2_2.c(dispatcher11);
                        // UserRepository gets a Context and a NavigationChannel but no sentryHub
                        // value, unlike most repositories in this table.
                        return new UserRepository(context5, userApi, preferencesStore8, moshi6, navigationChannel2, dispatcher11);
                    case 12:
                        AppComponent appComponent4 = this.component;
                        ApiModule settingsModule2 = appComponent4.settingsStore;
                        W_2 retrofit2 = (W_2) appComponent4.provider7.get();
                        settingsModule2.getClass();
                        return (UserApi) retrofit2.b(UserApi.class);
                    case 13:
                        // NavigationChannel, MapState and NavigationDispatcher are the only cases
                        // in this table built with no dependencies and no null checks.
                        return new NavigationChannel();
                    case 14:
                        this.component.hintsHolder.getClass();
                        AppRouter appRouter = new AppRouter();
                        // The analytics client keeps its events itself; no analytics SDK instance is
                        // registered (the SDK is not part of the build).
                        return appRouter;
                    case 15:
                        AppComponent appComponent5 = this.component;
                        AppService appService2 = (AppService) appComponent5.provider6.get();
                        // LocalizationManager gets AppService through its constructor and three
                        // more fields afterwards. All of them are set before it is returned, so
                        // callers always receive it with scope, store and cache assigned.
                        LocalizationManager localizationManager = new LocalizationManager(appService2);
                        Ag.c_2 dispatcher12 = L_2.c;
                        P2_2.c(dispatcher12);
                        // The scope is built from the same L_2.c value that other cases pass as a
                        // dispatcher.
                        localizationManager.scope = tg.C_2.b(dispatcher12);
                        localizationManager.localStore = (PreferencesStore) appComponent5.provider3.get();
                        localizationManager.cache = (AppDao) appComponent5.provider16.get();
                        return localizationManager;
                    case 16:
                        RiderAppDatabase riderAppDatabase = (RiderAppDatabase) this.component.provider17.get();
                        // The DAO comes from the RiderAppDatabase that provider17 returns, so it
                        // belongs to that database instance. Case 24 does the same for ZoneDao.
                        AppDao cacheDao = riderAppDatabase.dao();
                        P2_2.c(cacheDao);
                        return cacheDao;
                    case 17:
                        Context context6 = this.component.serviceHolder.a;
                        P2_2.c(context6);
                        Moshi moshi7 = (Moshi) this.component.provider10.get();
                        // Room keeps the database as a file with the given name in the app's
                        // databases folder. Every converter that needs Moshi shares the single
                        // instance read from provider10 just above.
                        RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context6, RiderAppDatabase.class, "atommobility.db");
                        // Seven converter instances are registered: six built from the same Moshi,
                        // plus DefaultTypeConverter(0). Room matches them by class to the
                        // converters the database declares as provided.
                        databaseBuilder.addTypeConverter(new AreaAdapterHolder(moshi7));
                        databaseBuilder.addTypeConverter(new VehicleTypesAdapterHolder(moshi7));
                        databaseBuilder.addTypeConverter(new BadgeAdapterHolder(moshi7));
                        databaseBuilder.addTypeConverter(new ReturnZoneIdsAdapterHolder(moshi7));
                        databaseBuilder.addTypeConverter(new WorkHoursAdapterHolder(moshi7));
                        databaseBuilder.addTypeConverter(new DefaultTypeConverter(0));
                        databaseBuilder.addTypeConverter(new ParkingLimitsAdapterHolder(moshi7));
                        return (RiderAppDatabase) databaseBuilder.build();
                    case 18:
                        Context context7 = this.component.serviceHolder.a;
                        P2_2.c(context7);
                        return new OrientationObserver(context7);
                    case 19:
                        return new MapState();
                    case 20:
                        AppComponent appComponent6 = this.component;
                        ProfileRepository profileRepository = (ProfileRepository) appComponent6.provider21.get();
                        // LocationRepository receives ProfileRepository through its constructor,
                        // and its dispatcher and context as fields afterwards. Both fields are
                        // assigned before it is returned.
                        LocationRepository locationRepository = new LocationRepository(profileRepository);
                        Ag.c_2 dispatcher13 = L_2.c;
                        P2_2.c(dispatcher13);
                        locationRepository.dispatcher = dispatcher13;
                        Context context8 = appComponent6.serviceHolder.a;
                        P2_2.c(context8);
                        locationRepository.context = context8;
                        return locationRepository;
                    case 21:
                        Context context9 = this.component.serviceHolder.a;
                        P2_2.c(context9);
                        AppService appService3 = (AppService) this.component.provider6.get();
                        R0_2 hub9 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher14 = L_2.c;
                        P2_2.c(dispatcher14);
                        // ProfileRepository shares provider6's AppService with AppComponents,
                        // LocalizationManager and AppSettingsManager.
                        return new ProfileRepository(context9, appService3, hub9, dispatcher14);
                    case 22:
                        AppService appService4 = (AppService) this.component.provider6.get();
                        Context context10 = this.component.serviceHolder.a;
                        P2_2.c(context10);
                        AppSettingsManager appSettingsManager = new AppSettingsManager(appService4, context10);
                        Ag.c_2 dispatcher15 = L_2.c;
                        P2_2.c(dispatcher15);
                        // Only scope is set after construction; AppService and the Context go
                        // through the constructor.
                        appSettingsManager.scope = tg.C_2.b(dispatcher15);
                        return appSettingsManager;
                    case 23:
                        AppComponent appComponent7 = this.component;
                        ApiModule settingsModule3 = appComponent7.settingsStore;
                        W_2 retrofit3 = (W_2) appComponent7.provider7.get();
                        settingsModule3.getClass();
                        return (RentalApi) retrofit3.b(RentalApi.class);
                    case 24:
                        RiderAppDatabase riderAppDatabase2 = (RiderAppDatabase) this.component.provider17.get();
                        ZoneDao zoneDao3 = riderAppDatabase2.zoneDao();
                        P2_2.c(zoneDao3);
                        return zoneDao3;
                    case 25:
                        AppComponent appComponent8 = this.component;
                        ApiModule settingsModule4 = appComponent8.settingsStore;
                        W_2 retrofit4 = (W_2) appComponent8.provider7.get();
                        settingsModule4.getClass();
                        return (VehicleApi) retrofit4.b(VehicleApi.class);
                    case 26:
                        AppComponent appComponent9 = this.component;
                        ApiModule settingsModule5 = appComponent9.settingsStore;
                        W_2 retrofit5 = (W_2) appComponent9.provider7.get();
                        settingsModule5.getClass();
                        return (SubscriptionApi) retrofit5.b(SubscriptionApi.class);
                    case 27:
                        TaxiApi taxiApi = (TaxiApi) this.component.provider28.get();
                        R0_2 hub10 = AppComponent.sentryHub(this.component);
                        Moshi moshi8 = (Moshi) this.component.provider10.get();
                        Ag.c_2 dispatcher16 = L_2.c;
                        P2_2.c(dispatcher16);
                        // PageRepository takes its arguments in a different order from the other
                        // repositories: the hub comes before Moshi, and the dispatcher comes last.
                        return new PageRepository(taxiApi, hub10, moshi8, dispatcher16);
                    case 28:
                        AppComponent appComponent10 = this.component;
                        ApiModule settingsModule6 = appComponent10.settingsStore;
                        W_2 retrofit6 = (W_2) appComponent10.provider7.get();
                        settingsModule6.getClass();
                        return (TaxiApi) retrofit6.b(TaxiApi.class);
                    case 29:
                        PaymentApi paymentApi = (PaymentApi) this.component.provider30.get();
                        R0_2 hub11 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher17 = L_2.c;
                        P2_2.c(dispatcher17);
                        // The repositories for payment, loyalty, backend, service and gateway all
                        // take the same three arguments: API interface, hub and dispatcher.
                        return new PaymentRepository(paymentApi, hub11, dispatcher17);
                    case 30:
                        AppComponent appComponent11 = this.component;
                        ApiModule settingsModule7 = appComponent11.settingsStore;
                        W_2 retrofit7 = (W_2) appComponent11.provider7.get();
                        settingsModule7.getClass();
                        return (PaymentApi) retrofit7.b(PaymentApi.class);
                    case 31:
                        return new NavigationDispatcher();
                    case 32:
                        AppComponent appComponent12 = this.component;
                        ApiModule settingsModule8 = appComponent12.settingsStore;
                        W_2 retrofit8 = (W_2) appComponent12.provider7.get();
                        settingsModule8.getClass();
                        return (TutorialApi) retrofit8.b(TutorialApi.class);
                    case 33:
                        LoyaltyApi remoteApi = (LoyaltyApi) this.component.provider34.get();
                        R0_2 hub12 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher18 = L_2.c;
                        P2_2.c(dispatcher18);
                        return new LoyaltyService(remoteApi, hub12, dispatcher18);
                    case 34:
                        AppComponent appComponent13 = this.component;
                        ApiModule settingsModule9 = appComponent13.settingsStore;
                        W_2 retrofit9 = (W_2) appComponent13.provider7.get();
                        settingsModule9.getClass();
                        return (LoyaltyApi) retrofit9.b(LoyaltyApi.class);
                    case 35:
                        BackendApi backendApi = (BackendApi) this.component.provider36.get();
                        R0_2 hub13 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher19 = L_2.c;
                        P2_2.c(dispatcher19);
                        return new BackendRepository(backendApi, hub13, dispatcher19);
                    case 36:
                        AppComponent appComponent14 = this.component;
                        ApiModule settingsModule10 = appComponent14.settingsStore;
                        W_2 retrofit10 = (W_2) appComponent14.provider7.get();
                        settingsModule10.getClass();
                        return (BackendApi) retrofit10.b(BackendApi.class);
                    case 37:
                        ServiceRepository serviceRepository = (ServiceRepository) this.component.provider38.get();
                        Ag.c_2 dispatcher20 = L_2.c;
                        P2_2.c(dispatcher20);
                        // ServiceInteractor wraps a ServiceRepository from provider38 and takes
                        // the dispatcher, but no hub.
                        return new ServiceInteractor(serviceRepository, dispatcher20);
                    case 38:
                        ServiceApi serviceApi = (ServiceApi) this.component.provider39.get();
                        R0_2 hub14 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher21 = L_2.c;
                        P2_2.c(dispatcher21);
                        return new ServiceRepository(serviceApi, hub14, dispatcher21);
                    case 39:
                        AppComponent appComponent15 = this.component;
                        ApiModule settingsModule11 = appComponent15.settingsStore;
                        W_2 retrofit11 = (W_2) appComponent15.provider7.get();
                        settingsModule11.getClass();
                        return (ServiceApi) retrofit11.b(ServiceApi.class);
                    case 40:
                        GatewayApi gatewayApi = (GatewayApi) this.component.provider41.get();
                        R0_2 hub15 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher22 = L_2.c;
                        P2_2.c(dispatcher22);
                        return new GatewayRepository(gatewayApi, hub15, dispatcher22);
                    case 41:
                        AppComponent appComponent16 = this.component;
                        ApiModule settingsModule12 = appComponent16.settingsStore;
                        // The only API-interface case that reads provider42 instead of provider7.
                        W_2 retrofit12 = (W_2) appComponent16.provider42.get();
                        settingsModule12.getClass();
                        return (GatewayApi) retrofit12.b(GatewayApi.class);
                    case 42:
                        AppComponent appComponent17 = this.component;
                        RetrofitModule accountModule2 = appComponent17.accountHolder;
                        ApiClient apiClient2 = (ApiClient) appComponent17.provider8.get();
                        accountModule2.getClass();
                        OkHttpClient okHttpClient5 = apiClient2.okHttpClient;
                        Moshi moshi9 = apiClient2.store;
                        V_2 retrofitBuilder2 = new V_2();
                        retrofitBuilder2.a(MoshiConverterFactory.create(moshi9));
                        // Same steps as case 7; only the base URL passed to ServerUrls.baseUrl
                        // differs.
                        retrofitBuilder2.b(ServerUrls.baseUrl("https://payments.scooter-platform.example/api/v1/"));
                        retrofitBuilder2.a = okHttpClient5;
                        return retrofitBuilder2.c();
                    case 43:
                        AppComponent appComponent18 = this.component;
                        ApiModule settingsModule13 = appComponent18.settingsStore;
                        W_2 retrofit13 = (W_2) appComponent18.provider7.get();
                        settingsModule13.getClass();
                        return (RideHistoryApi) retrofit13.b(RideHistoryApi.class);
                    case 44:
                        AppComponent appComponent19 = this.component;
                        ApiModule settingsModule14 = appComponent19.settingsStore;
                        W_2 retrofit14 = (W_2) appComponent19.provider7.get();
                        settingsModule14.getClass();
                        return (ZonesApi) retrofit14.b(ZonesApi.class);
                    case 45:
                        AppComponent appComponent20 = this.component;
                        ApiModule settingsModule15 = appComponent20.settingsStore;
                        W_2 retrofit15 = (W_2) appComponent20.provider7.get();
                        settingsModule15.getClass();
                        return (SupportApi) retrofit15.b(SupportApi.class);
                    default:
                        // Reached for a negative index or one above 45; for example, new
                        // ProviderSwitch(component, 46, 1).get() throws AssertionError(46).
                        throw new AssertionError(this.index);
                }
        }
    }
}
