package app.component;

import A0.v_2;

import C2.U_2;

import Ng.s_2;

import Vf.w_2;

import Xb.C_2;
import Xb.z_2;

import Zg.V_2;
import Zg.W_2;

import analytics.AppRouter;

import android.content.Context;

import mlkit.common.u_2;

import backend.BackendApi;
import backend.BackendRepository;

import app.ui2.s5_2;

import converters.AreaAdapterHolder;
import converters.BadgeAdapterHolder;
import converters.DefaultTypeConverter;
import converters.ParkingLimitsAdapterHolder;
import converters.ReturnZoneIdsAdapterHolder;
import converters.VehicleTypesAdapterHolder;
import converters.WorkHoursAdapterHolder;

import core.AppRepository;
import app.init.AppService;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.init.ProfileRepository;

import app.device2.NetworkEnvironment;
import app.device2.OrientationObserver;

import app.camera.compose.P2_2;

import gateway.GatewayApi;
import gateway.GatewayRepository;

import h4.p_2;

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

import location.LocationRepository;

import app.map2.MapState;

import app.navigation3.NavigationChannel;
import navigation.NavigationCoordinator;
import navigation.NavigationState;

import app.network2.ApiClient;

import okhttp3.OkHttpClient;

import app.payment2.PaymentApi;
import app.payment2.PaymentRepository;

import app.preferences.PreferencesStore;

import remote.RemoteApi;
import remote.RemoteRepository;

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

import storage.CacheDao;

import subscription.SubscriptionApi;
import subscription.SubscriptionRepository;

import support.FallbackSupportItem;
import support.MessageType;
import support.SupportApi;
import support.SupportItem;
import support.SupportRepository;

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
import zones.ZonesRepository;

import app.zone.data.ZoneDao;

/**
 * Single provider class that serves every binding of the component; each instance is fixed to one
 * (group, index) pair and builds that binding on each get() call. Any caching comes from the
 * wrapper it is placed in, not from this class.
 */
public final class ProviderSwitch implements tf.i_2 {
    public final AppComponent component;
    public final int group;
    public final int index;

    /**
     * The parameter order is (component, index, group), but the fields are assigned in a different
     * order. Callers must pass index before group, or they get a different binding or an
     * AssertionError.
     */
    public ProviderSwitch(AppComponent component, int index, int group) {
        this.group = group;
        this.component = component;
        this.index = index;
    }
    @Override
    public final Object get() {
        // group picks the binding set, index the binding within it
        switch (group) {
            // Group 0 holds the feature repositories. Every other group value falls through to the
            // shared infrastructure bindings below, so only 0 is told apart.
            case 0:
                switch (index) {
                    case 0:
                        return new pf.g_2();
                    case 1:
                        // The repositories in this group take a Sentry hub and the dispatcher
                        // L_2.c. The dispatcher is passed to P2_2.c before use, the same step
                        // applied to every context and DAO taken from outside.
                        RentalApi rentalApi = (RentalApi) this.component.provider23.get();
                        R0_2 hub = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher = L_2.c;
                        P2_2.c(dispatcher);
                        C_2 moshi = (C_2) this.component.provider10.get();
                        ZoneDao zoneDao = (ZoneDao) this.component.provider24.get();
                        PreferencesStore preferencesStore = (PreferencesStore) this.component.provider3.get();
                        return new RentalClient(rentalApi, hub, dispatcher, moshi, zoneDao, preferencesStore);
                    case 2:
                        VehicleApi vehicleApi = (VehicleApi) this.component.provider25.get();
                        UserRepository userRepository = (UserRepository) this.component.provider11.get();
                        R0_2 hub2 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher2 = L_2.c;
                        P2_2.c(dispatcher2);
                        C_2 moshi2 = (C_2) this.component.provider10.get();
                        return new VehicleRideRepository(vehicleApi, userRepository, hub2, dispatcher2, moshi2);
                    case 3:
                        SubscriptionApi subscriptionApi = (SubscriptionApi) this.component.provider26.get();
                        UserRepository userRepository2 = (UserRepository) this.component.provider11.get();
                        R0_2 hub3 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher3 = L_2.c;
                        P2_2.c(dispatcher3);
                        C_2 moshi3 = (C_2) this.component.provider10.get();
                        return new SubscriptionRepository(subscriptionApi, userRepository2, hub3, dispatcher3, moshi3);
                    case 4:
                        TutorialApi tutorialApi = (TutorialApi) this.component.provider32.get();
                        R0_2 hub4 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher4 = L_2.c;
                        P2_2.c(dispatcher4);
                        return new ServiceContext(tutorialApi, hub4, dispatcher4);
                    case 5:
                        Context context = this.component.serviceHolder.a;
                        P2_2.c(context);
                        RideHistoryApi rideHistoryApi = (RideHistoryApi) this.component.provider43.get();
                        R0_2 hub5 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher5 = L_2.c;
                        P2_2.c(dispatcher5);
                        return new FileDownloader(context, rideHistoryApi, hub5, dispatcher5);
                    case 6:
                        ZonesApi zonesApi = (ZonesApi) this.component.provider44.get();
                        // userRepository3 is fetched but not passed to ZonesRepository. Fetching
                        // it still forces provider11 to be created if it has not been already.
                        UserRepository userRepository3 = (UserRepository) this.component.provider11.get();
                        PreferencesStore preferencesStore2 = (PreferencesStore) this.component.provider3.get();
                        ZoneDao zoneDao2 = (ZoneDao) this.component.provider24.get();
                        R0_2 hub6 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher6 = L_2.c;
                        P2_2.c(dispatcher6);
                        // The argument order here is (api, preferences, dao, hub, dispatcher),
                        // which differs from RentalClient's order. Keep the order matching the
                        // constructor when editing.
                        return new ZonesRepository(zonesApi, preferencesStore2, zoneDao2, hub6, dispatcher6);
                    case 7:
                        SupportApi supportApi = (SupportApi) this.component.provider45.get();
                        R0_2 hub7 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher7 = L_2.c;
                        P2_2.c(dispatcher7);
                        return new SupportRepository(supportApi, hub7, dispatcher7);
                    default:
                        // An index with no case is a wiring error, so it fails hard with the index
                        // in the message instead of returning null.
                        throw new AssertionError(this.index);
                }
            // Infrastructure bindings; indexes here match the numeric suffixes of the providerN
            // fields on AppComponent, so providerN.get() resolves to case N.
            default:
                switch (this.index) {
                    case 0:
                        Context context2 = this.component.serviceHolder.a;
                        P2_2.c(context2);
                        OkHttpClient okHttpClient = (OkHttpClient) this.component.provider1.get();
                        return new NetworkEnvironment(context2, okHttpClient);
                    case 1:
                        // The getClass() call only checks that the module field is non-null before
                        // its binding is used. The same pattern appears on the settings, account
                        // and hints holders below.
                        this.component.eventBus.getClass();
                        // This client is built with default settings. The request interceptor is
                        // attached separately, through HttpClientProvider in case 9.
                        OkHttpClient okHttpClient2 = new OkHttpClient.Builder().build();
                        P2_2.c(okHttpClient2);
                        return okHttpClient2;
                    case 2:
                        PreferencesStore preferencesStore3 = (PreferencesStore) this.component.provider3.get();
                        AppRepository appRepository = (AppRepository) this.component.provider5.get();
                        NavigationChannel navigationChannel = (NavigationChannel) this.component.provider13.get();
                        return new NavigationCoordinator(preferencesStore3, appRepository, navigationChannel);
                    case 3:
                        AppComponent appComponent = this.component;
                        // The session token store from provider4 is attached after construction.
                        // PreferencesStore must not be used by anything that needs dataStore
                        // before this method returns.
                        PreferencesStore preferencesStore4 = new PreferencesStore();
                        C2.j_2 sessionToken = (C2.j_2) appComponent.provider4.get();
                        preferencesStore4.dataStore = sessionToken;
                        return preferencesStore4;
                    case 4:
                        Context context3 = this.component.serviceHolder.a;
                        P2_2.c(context3);
                        Cc.l fileProducer = new Cc.l(context3, 10);
                        w_2 emptyList = w_2.a;
                        // The store's scope runs on L_2.c with a fresh job from tg.C_2.e(), so its
                        // coroutines are not tied to any caller's lifetime.
                        yg.e_2 scope = tg.C_2.b(L_2.c.plus(tg.C_2.e()));
                        E2.e_2 fileStorage = new E2.e_2(s_2.a, new v_2(fileProducer, 11));
                        W7.e_2 corruptionHandler = new W7.e_2(2);
                        // A single migration is registered, built from the empty list w_2.a.
                        List migrations = Collections.singletonList(new C2.e_2(emptyList, null));
                        U_2 dataStore = new U_2(fileStorage, migrations, corruptionHandler, scope);
                        G2.d_2 preferencesDataStore = new G2.d_2(dataStore);
                        // The DataStore is wrapped twice in G2.d_2. Consumers of provider4 receive
                        // the outer wrapper.
                        return new G2.d_2(preferencesDataStore);
                    case 5:
                        Context context4 = this.component.serviceHolder.a;
                        P2_2.c(context4);
                        AppService appService = (AppService) this.component.provider6.get();
                        R0_2 hub8 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher8 = L_2.c;
                        P2_2.c(dispatcher8);
                        return new AppRepository(context4, appService, hub8, dispatcher8);
                    case 6:
                        AppComponent appComponent2 = this.component;
                        W7.e_2 settingsModule = appComponent2.settingsStore;
                        // Each Api case asks the shared Retrofit instance from provider7 for a
                        // service implementation. Retrofit builds a new proxy on each call, so
                        // only the caching in the provider wrapper avoids duplicates.
                        W_2 retrofit = (W_2) appComponent2.provider7.get();
                        settingsModule.getClass();
                        return (AppService) retrofit.b(AppService.class);
                    case 7:
                        AppComponent appComponent3 = this.component;
                        u_2 accountModule = appComponent3.accountHolder;
                        ApiClient apiClient = (ApiClient) appComponent3.provider8.get();
                        accountModule.getClass();
                        OkHttpClient okHttpClient3 = apiClient.okHttpClient;
                        C_2 moshi4 = apiClient.store;
                        // Retrofit is built on the HTTP client and Moshi instance held by
                        // ApiClient, so request interception and JSON settings match the rest of
                        // the app. The base URL ends with "/", which Retrofit requires for
                        // relative endpoint paths.
                        V_2 retrofitBuilder = new V_2();
                        retrofitBuilder.a(new ah.a_2(1, moshi4));
                        retrofitBuilder.b(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"));
                        retrofitBuilder.a = okHttpClient3;
                        return retrofitBuilder.c();
                    case 8:
                        HttpClientProvider httpClientProvider = (HttpClientProvider) this.component.provider9.get();
                        PreferencesStore preferencesStore5 = (PreferencesStore) this.component.provider3.get();
                        C_2 moshi5 = (C_2) this.component.provider10.get();
                        return new ApiClient(httpClientProvider, preferencesStore5, moshi5);
                    case 9:
                        PreferencesStore preferencesStore6 = (PreferencesStore) this.component.provider3.get();
                        // The same PreferencesStore singleton is read twice, once for the
                        // interceptor and once for the provider itself.
                        RequestInterceptor requestInterceptor = new RequestInterceptor(preferencesStore6);
                        PreferencesStore preferencesStore7 = (PreferencesStore) this.component.provider3.get();
                        OkHttpClient okHttpClient4 = (OkHttpClient) this.component.provider1.get();
                        return new HttpClientProvider(requestInterceptor, preferencesStore7, okHttpClient4);
                    case 10:
                        this.component.hintsHolder.getClass();
                        Yb.c_2 polymorphicFactory = JsonAdapters.polymorphicFactory;
                        // Adapters are registered in order, with the polymorphic factory added
                        // first. Moshi tries factories in the order they were added, so this order
                        // sets precedence.
                        z_2 argumentCollector = new z_2(0);
                        argumentCollector.a(polymorphicFactory);
                        // The bare mh.a_2 constructions have no lasting effect. Only the
                        // registered instances carry the fallback values: enums that do not match
                        // decode to SIMPLE, ELECTRIC or Unknown instead of failing.
                        new mh.a_2(CardLayout.class, null, false);
                        argumentCollector.b(CardLayout.class, new mh.a_2(CardLayout.class, CardLayout.SIMPLE, true));
                        new mh.a_2(FuelType.class, null, false);
                        argumentCollector.b(FuelType.class, new mh.a_2(FuelType.class, FuelType.ELECTRIC, true));
                        new mh.a_2(MessageType.class, null, false);
                        argumentCollector.b(MessageType.class, new mh.a_2(MessageType.class, MessageType.Unknown, true));
                        // Support items are decoded by their MessageType label. Any label not
                        // registered here decodes to FallbackSupportItem.INSTANCE instead of
                        // throwing.
                        Yb.c_2 supportFactory = Yb.c_2.b(SupportItem.class)
                                .c(TutorialSupportScreenItem.class, MessageType.Tutorial.label())
                                .c(WebSupportScreenItem.class, MessageType.Web.label())
                                .c(EmailSupportScreenItem.class, MessageType.Email.label())
                                .c(ChatSupportScreenItem.class, MessageType.Chat.label())
                                .c(CallSupportScreenItem.class, MessageType.Call.label());
                        FallbackSupportItem fallbackItem = FallbackSupportItem.INSTANCE;
                        Yb.a_2 fallbackFactory = new Yb.a_2(supportFactory, fallbackItem);
                        List list = supportFactory.c;
                        List list2 = supportFactory.d;
                        Class cls = supportFactory.a;
                        String str = supportFactory.b;
                        // The factory is rebuilt from supportFactory's parts with the fallback
                        // factory attached, so that unknown labels use the fallback.
                        argumentCollector.a(new Yb.c_2(cls, str, list, list2, fallbackFactory));
                        return new C_2(argumentCollector);
                    case 11:
                        Context context5 = this.component.serviceHolder.a;
                        P2_2.c(context5);
                        UserApi userApi = (UserApi) this.component.provider12.get();
                        PreferencesStore preferencesStore8 = (PreferencesStore) this.component.provider3.get();
                        C_2 moshi6 = (C_2) this.component.provider10.get();
                        NavigationChannel navigationChannel2 = (NavigationChannel) this.component.provider13.get();
                        Ag.c_2 dispatcher11 = L_2.c;
                        P2_2.c(dispatcher11);
                        return new UserRepository(context5, userApi, preferencesStore8, moshi6, navigationChannel2, dispatcher11);
                    case 12:
                        AppComponent appComponent4 = this.component;
                        W7.e_2 settingsModule2 = appComponent4.settingsStore;
                        W_2 retrofit2 = (W_2) appComponent4.provider7.get();
                        settingsModule2.getClass();
                        return (UserApi) retrofit2.b(UserApi.class);
                    case 13:
                        return new NavigationChannel();
                    case 14:
                        this.component.hintsHolder.getClass();
                        AppRouter appRouter = new AppRouter();
                        // This local variable is never read. The map is looked up again inside the
                        // lock.
                        HashMap instances = o5.a_2.a;
                        // registers the default analytics client instance once
                        synchronized (o5.a_2.class) {
                            int staticValue = o5.e_2.a;
                            String instanceName = "$default_instance".toLowerCase();
                            HashMap instanceMap = o5.a_2.a;
                            // The check-then-put runs under the class lock, so concurrent callers
                            // create at most one default instance. Later calls leave the existing
                            // one in place.
                            if ((o5.b_2) instanceMap.get(instanceName) == null) {
                                instanceMap.put(instanceName, new o5.b_2(instanceName));
                            }
                        }
                        return appRouter;
                    case 15:
                        AppComponent appComponent5 = this.component;
                        AppService appService2 = (AppService) appComponent5.provider6.get();
                        LocalizationManager localizationManager = new LocalizationManager(appService2);
                        Ag.c_2 dispatcher12 = L_2.c;
                        P2_2.c(dispatcher12);
                        // The fields are set after construction, so the manager must not be used
                        // until this provider returns it.
                        localizationManager.scope = dispatcher12;
                        localizationManager.localStore = (PreferencesStore) appComponent5.provider3.get();
                        localizationManager.cache = (CacheDao) appComponent5.provider16.get();
                        return localizationManager;
                    case 16:
                        RiderAppDatabase riderAppDatabase = (RiderAppDatabase) this.component.provider17.get();
                        // Both DAOs come from the single database built by case 17, so they share
                        // one connection and one file.
                        CacheDao cacheDao = riderAppDatabase.cacheDao();
                        P2_2.c(cacheDao);
                        return cacheDao;
                    case 17:
                        Context context6 = this.component.serviceHolder.a;
                        P2_2.c(context6);
                        C_2 moshi7 = (C_2) this.component.provider10.get();
                        // The database file name must stay the same across releases, or existing
                        // local data is lost.
                        p_2 databaseBuilder = s5_2.f(context6, RiderAppDatabase.class, "atommobility.db");
                        // Type converters for JSON-backed columns all share the same Moshi
                        // instance, so their JSON format matches the network layer.
                        databaseBuilder.b(new AreaAdapterHolder(moshi7));
                        databaseBuilder.b(new VehicleTypesAdapterHolder(moshi7));
                        databaseBuilder.b(new BadgeAdapterHolder(moshi7));
                        databaseBuilder.b(new ReturnZoneIdsAdapterHolder(moshi7));
                        databaseBuilder.b(new WorkHoursAdapterHolder(moshi7));
                        databaseBuilder.b(new DefaultTypeConverter(0));
                        databaseBuilder.b(new ParkingLimitsAdapterHolder(moshi7));
                        return (RiderAppDatabase) databaseBuilder.c();
                    case 18:
                        Context context7 = this.component.serviceHolder.a;
                        P2_2.c(context7);
                        return new OrientationObserver(context7);
                    case 19:
                        return new MapState();
                    case 20:
                        AppComponent appComponent6 = this.component;
                        ProfileRepository profileRepository = (ProfileRepository) appComponent6.provider21.get();
                        // The dispatcher and context are assigned after construction; the
                        // repository is only usable once this method returns it.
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
                        return new ProfileRepository(context9, appService3, hub9, dispatcher14);
                    case 22:
                        AppService appService4 = (AppService) this.component.provider6.get();
                        Context context10 = this.component.serviceHolder.a;
                        P2_2.c(context10);
                        AppSettingsManager appSettingsManager = new AppSettingsManager(appService4, context10);
                        Ag.c_2 dispatcher15 = L_2.c;
                        P2_2.c(dispatcher15);
                        appSettingsManager.scope = dispatcher15;
                        return appSettingsManager;
                    case 23:
                        AppComponent appComponent7 = this.component;
                        W7.e_2 settingsModule3 = appComponent7.settingsStore;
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
                        W7.e_2 settingsModule4 = appComponent8.settingsStore;
                        W_2 retrofit4 = (W_2) appComponent8.provider7.get();
                        settingsModule4.getClass();
                        return (VehicleApi) retrofit4.b(VehicleApi.class);
                    case 26:
                        AppComponent appComponent9 = this.component;
                        W7.e_2 settingsModule5 = appComponent9.settingsStore;
                        W_2 retrofit5 = (W_2) appComponent9.provider7.get();
                        settingsModule5.getClass();
                        return (SubscriptionApi) retrofit5.b(SubscriptionApi.class);
                    case 27:
                        TaxiApi taxiApi = (TaxiApi) this.component.provider28.get();
                        R0_2 hub10 = AppComponent.sentryHub(this.component);
                        C_2 moshi8 = (C_2) this.component.provider10.get();
                        Ag.c_2 dispatcher16 = L_2.c;
                        P2_2.c(dispatcher16);
                        return new PageRepository(taxiApi, hub10, moshi8, dispatcher16);
                    case 28:
                        AppComponent appComponent10 = this.component;
                        W7.e_2 settingsModule6 = appComponent10.settingsStore;
                        W_2 retrofit6 = (W_2) appComponent10.provider7.get();
                        settingsModule6.getClass();
                        return (TaxiApi) retrofit6.b(TaxiApi.class);
                    case 29:
                        PaymentApi paymentApi = (PaymentApi) this.component.provider30.get();
                        R0_2 hub11 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher17 = L_2.c;
                        P2_2.c(dispatcher17);
                        return new PaymentRepository(paymentApi, hub11, dispatcher17);
                    case 30:
                        AppComponent appComponent11 = this.component;
                        W7.e_2 settingsModule7 = appComponent11.settingsStore;
                        W_2 retrofit7 = (W_2) appComponent11.provider7.get();
                        settingsModule7.getClass();
                        return (PaymentApi) retrofit7.b(PaymentApi.class);
                    case 31:
                        return new NavigationState();
                    case 32:
                        AppComponent appComponent12 = this.component;
                        W7.e_2 settingsModule8 = appComponent12.settingsStore;
                        W_2 retrofit8 = (W_2) appComponent12.provider7.get();
                        settingsModule8.getClass();
                        return (TutorialApi) retrofit8.b(TutorialApi.class);
                    case 33:
                        RemoteApi remoteApi = (RemoteApi) this.component.provider34.get();
                        R0_2 hub12 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher18 = L_2.c;
                        P2_2.c(dispatcher18);
                        return new RemoteRepository(remoteApi, hub12, dispatcher18);
                    case 34:
                        AppComponent appComponent13 = this.component;
                        W7.e_2 settingsModule9 = appComponent13.settingsStore;
                        W_2 retrofit9 = (W_2) appComponent13.provider7.get();
                        settingsModule9.getClass();
                        return (RemoteApi) retrofit9.b(RemoteApi.class);
                    case 35:
                        BackendApi backendApi = (BackendApi) this.component.provider36.get();
                        R0_2 hub13 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher19 = L_2.c;
                        P2_2.c(dispatcher19);
                        return new BackendRepository(backendApi, hub13, dispatcher19);
                    case 36:
                        AppComponent appComponent14 = this.component;
                        W7.e_2 settingsModule10 = appComponent14.settingsStore;
                        W_2 retrofit10 = (W_2) appComponent14.provider7.get();
                        settingsModule10.getClass();
                        return (BackendApi) retrofit10.b(BackendApi.class);
                    case 37:
                        ServiceRepository serviceRepository = (ServiceRepository) this.component.provider38.get();
                        Ag.c_2 dispatcher20 = L_2.c;
                        P2_2.c(dispatcher20);
                        return new ServiceInteractor(serviceRepository, dispatcher20);
                    case 38:
                        ServiceApi serviceApi = (ServiceApi) this.component.provider37.get();
                        R0_2 hub14 = AppComponent.sentryHub(this.component);
                        Ag.c_2 dispatcher21 = L_2.c;
                        P2_2.c(dispatcher21);
                        return new ServiceRepository(serviceApi, hub14, dispatcher21);
                    case 39:
                        AppComponent appComponent15 = this.component;
                        W7.e_2 settingsModule11 = appComponent15.settingsStore;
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
                        W7.e_2 settingsModule12 = appComponent16.settingsStore;
                        // GatewayApi is the only service built from provider42, the Retrofit
                        // instance set up in case 42. All the others use provider7.
                        W_2 retrofit12 = (W_2) appComponent16.provider42.get();
                        settingsModule12.getClass();
                        return (GatewayApi) retrofit12.b(GatewayApi.class);
                    case 42:
                        AppComponent appComponent17 = this.component;
                        u_2 accountModule2 = appComponent17.accountHolder;
                        ApiClient apiClient2 = (ApiClient) appComponent17.provider8.get();
                        accountModule2.getClass();
                        OkHttpClient okHttpClient5 = apiClient2.okHttpClient;
                        C_2 moshi9 = apiClient2.store;
                        V_2 retrofitBuilder2 = new V_2();
                        retrofitBuilder2.a(new ah.a_2(1, moshi9));
                        // This is the same construction as case 7 except for the host, so both
                        // Retrofit instances share the HTTP client and Moshi instance.
                        retrofitBuilder2.b(ServerUrls.baseUrl("https://payments.scooter-platform.example/api/v1/"));
                        retrofitBuilder2.a = okHttpClient5;
                        return retrofitBuilder2.c();
                    case 43:
                        AppComponent appComponent18 = this.component;
                        W7.e_2 settingsModule13 = appComponent18.settingsStore;
                        W_2 retrofit13 = (W_2) appComponent18.provider7.get();
                        settingsModule13.getClass();
                        return (RideHistoryApi) retrofit13.b(RideHistoryApi.class);
                    case 44:
                        AppComponent appComponent19 = this.component;
                        W7.e_2 settingsModule14 = appComponent19.settingsStore;
                        W_2 retrofit14 = (W_2) appComponent19.provider7.get();
                        settingsModule14.getClass();
                        return (ZonesApi) retrofit14.b(ZonesApi.class);
                    case 45:
                        AppComponent appComponent20 = this.component;
                        W7.e_2 settingsModule15 = appComponent20.settingsStore;
                        W_2 retrofit15 = (W_2) appComponent20.provider7.get();
                        settingsModule15.getClass();
                        return (SupportApi) retrofit15.b(SupportApi.class);
                    default:
                        throw new AssertionError(this.index);
                }
        }
    }
}
