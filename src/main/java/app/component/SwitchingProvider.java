/*
 * Builds objects on demand for a dependency graph. A single provider class serves many bindings,
 * and the integer id fixed at construction picks which object get() creates. Each call to get()
 * runs one switch branch. That branch asks app-wide providers on AppComponent and
 * AppComponentImpl, and activity-level helpers on ActivityComponent, for the constructor
 * arguments, then returns a new instance. Some branches also set an eventChannel field after
 * construction or register the result with the activity component, so those steps run on every get
 * for that id. An id outside 0 to 101 is accepted by the constructor and fails only when get()
 * runs.
 */
package app.component;

import api.ApiErrorViewModel;
import app.booking.BookingExtendedViewModel;
import app.cache2.PageRepository;
import app.calendar.preview.FeatureViewModel;
import app.camera.alert.CameraAlertViewModel;
import app.camera.preview.CameraPreviewViewModel;
import app.caption.CaptionViewModel;
import app.codescan.ScanCodeViewModel;
import app.config.ConfigViewModel;
import app.corporate.account.CorporateAccountViewModel;
import app.tormevan.corporatedelete.DeleteCorporateAccountViewModel;
import app.dravetor.ReportDraveTorViewModel;
import app.deeplink.DeepLinkHandler;
import app.details.DetailsViewModel;
import app.diagnostics.DiagnosticsViewModel;
import app.endride.EndRideViewModel;
import gateway.GatewayRepository;
import app.history.RideHistoryListViewModel;
import app.holder.ValueHolder;
import app.idverification.IdVerificationRequiredViewModel;
import app.info.InfoViewModel;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.init.ProfileRepository;
import app.insufficientfunds.InsufficientFundsViewModel;
import app.invite.InviteViewModel;
import app.invoice.ui.RideHistoryDetailsViewModel;
import app.label.LabelViewModel;
import app.language.LanguageViewModel;
import app.lifecycle.ui.BaseActionViewModel;
import app.location.LocationRepository;
import app.locationui.LocationViewModel;
import app.login.LoginViewModel;
import app.loyalty.LoyaltyViewModel;
import app.loyalty.data.LoyaltyDataSource;
import app.loyalty.service.LoyaltyService;
import app.map.RideHomeViewModel;
import app.map.zones.TaxiDriverInfoViewModel;
import app.map2.MapState;
import app.maps.ui.MapViewModel;
import app.maps.ui.RideSearchSecondaryViewModel;
import app.maps.ui.RideSearchViewModel;
import app.maps.ui.SearchSessionStore;
import app.maps.ui.TaxiMapViewModel;
import app.maps.ui.TaxiSearchController;
import app.maps.ui.TaxiViewModel;
import app.market.WelnoTiaViewModel;
import app.message.MessageViewModel;
import app.monitoring.SentryConfig;
import app.multiplex.AnalyticsTracker;
import app.multiplex.ErrorSink;
import app.multiplex.TaggedDelegate;
import app.navigation.WebPaymentViewModel;
import app.navigation.mandatoryupdate.MandatoryUpdateDialogViewModel;
import app.navigation2.Navigation2ViewModel;
import app.navigation3.NavigationChannel;
import app.navigation3.NavigationDispatcher;
import app.navigation4.NavigationViewModel;
import app.paymentsuccess.PaymentSuccessViewModel;
import payment.ErrorReporter;
import app.payment.ui.CorporatePaymentViewModel;
import app.payment2.PaymentRepository;
import app.payment3.PaymentMethodViewModel;
import app.phoneconfirmation.PhoneConfirmationViewModel;
import app.promocode.PromoCodeViewModel;
import app.placeholder.PlaceholderViewModel;
import app.preferences.PreferencesViewModel;
import app.preferences.PreferencesStore;
import app.pricing.VehiclePricingViewModel;
import app.pricing2.PricingViewModel;
import app.profile.ProfileViewModel;
import app.prompt.PromptViewModel;
import app.rent.RentMapViewModel;
import app.reservation.ReservationViewModel;
import io.sentry.internal.debugmeta.PaymentPageLauncher;
import app.ride.RideViewModel;
import app.ride.RideViewModel2;
import app.ride.booking.TaxiCalendarViewModel;
import app.ride.booking2.RideBookingViewModel;
import lornenor.CancelTaxiRideViewModel;
import app.ride.eta.RideEtaDisplay;
import app.ride.sharing.RideSharingViewModel;
import app.carlist.RideTrackingViewModel;
import app.destination.RideUiStateFlow;
import app.rider.session.UserRepository;
import app.rides.history.FileDownloader;
import support.SupportClient;
import analytics.AppRouter;
import app.savecard.SaveCardCostViewModel;
import app.screen.ScreenStateViewModel;
import addoninfo.AddonInfoViewModel;
import app.search.SearchViewModel;
import app.settings.SettingsViewModel;
import app.stateholder.StateHolderViewModel;
import app.subscription.cancel.CancelSubscriptionViewModel;
import app.tormevan.subscriptions.SubscriptionViewModel;
import app.support.SupportViewModel;
import app.taxi.CancelScheduledRideViewModel;
import Ii.CancelTaxiBookingViewModel;
import app.taxi2.WhereToGoViewModel;
import app.tutorial.TutorialViewModel;
import app.tutorial2.ServiceContext;
import app.ui.UiStateViewModel;
import app.ui.composables.ComposableViewModel;
import app.ui.lambda.LambdaViewModel;
import app.ui.routes.JoinFleetViewModel;
import app.camera.compose.ScanIdViewModel;
import app.util.ResendTimer;
import app.vehicle.api.VehicleRideRepository;
import cynoria.CynoRiaViewModel;
import app.viewmodel2.StateViewModel;
import app.viewmodel3.ScreenViewModel;
import app.viewmodel4.UserSettingsViewModel;
import app.wallet.WalletViewModel;
import app.zone.data.ZoneDao;
import app.zones.fetch.ZonesFetcher;
import services.ServiceContainer;
import app.proof.ui.EndRidePhotoViewModel;
import feature.codeinput.CodeInputViewModel;
import feature.startride.StartRideViewModel;
import inject.InstanceProvider;
import io.sentry.R0_2;
import io.sentry.android.core.d_2;
import payment2.PaymentInfoProvider;
import register.RegistrationViewModel;
import rental.RentalClient;
import settings.AppSettingsViewModel;
import subscription.SubscriptionRepository;
import webview.RideProgressState;
import zoneinfo.ZoneInfoViewModel;

/**
 * Implements InstanceProvider with one switch instead of one class per binding. All four fields
 * are final and set only in the constructor, so a given instance builds the same kind of object on
 * every call.
 */
public final class SwitchingProvider implements InstanceProvider {
    /**
     * The app-wide graph. get() copies it into the local appComponent, so branches that read
     * component.somethingProvider and branches that call
     * AppComponent.getSomethingProvider(appComponent) reach the very same object.
     */
    public final AppComponent component;
    /**
     * Picks the switch branch in get(). Values 0 to 101 have a branch. Any other value makes every
     * call to get() throw AssertionError, while construction still succeeds.
     */
    public final int id;
    /**
     * Activity-level graph that supplies the lifecycle owner, request holders, loaders, sessions
     * and the taxi search providers. Many branches reach app-wide providers through its
     * appComponent field. Nothing here checks that this field refers to the same object as
     * component.
     */
    public final ActivityComponent holder;
    /**
     * Second app-level graph, holding providers that these branches do not take from AppComponent:
     * the rental client, vehicle ride repository, subscription repository, file downloader, zone
     * fetcher, ride state provider and service context.
     */
    public final AppComponentImpl providers;

    /**
     * Only stores its arguments. Nothing is resolved here, so the id is not validated and no
     * dependency is created until get() runs. The parameter order differs from the field order:
     * the AppComponent comes first, then AppComponentImpl, then ActivityComponent, with the id
     * last.
     */
    public SwitchingProvider(AppComponent appComponent, AppComponentImpl appComponentImpl, ActivityComponent activityComponent, int i) {
        this.component = appComponent;
        this.providers = appComponentImpl;
        this.holder = activityComponent;
        this.id = i;
    }

    /**
     * Each call constructs a new object for this.id; whether its dependencies are shared between
     * calls depends on the providers asked, not on this method. Inside one branch, provider calls
     * run left to right in argument order, as Java evaluates arguments. This matters where a
     * provider is asked only for what asking it does. Every provider result is cast, so a provider
     * yielding another type throws ClassCastException at that point.
     */
    @Override
    public final Object get() {
        // These locals alias the fields; appComponent is the same reference as this.component,
        // which the branches from id 54 onward also use directly.
        AppComponentImpl appComponentImpl = this.providers;
        ActivityComponent activityComponent = this.holder;
        AppComponent appComponent = this.component;

        // One branch per id from 0 to 101. Every branch either returns or throws, so no case falls
        // through into the next.
        switch (this.id) {
            case 0:
                // Takes localization, the activity's lifecycle owner and the navigation channel,
                // the most common trio in this switch. Like every branch, it yields a new object
                // per call.
                return new DeepLinkHandler((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 1:
                // ActivityComponent.requestHolderOf is the static form used by the earlier
                // branches. Later branches call activityComponent.createRequestHolder() instead.
                // Either way, it is asked again on each get.
                PromoCodeViewModel store = new PromoCodeViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get());
                // This is the only branch that passes its result to ActivityComponent.assignStore
                // before returning. That call therefore repeats on every get for id 1, each time
                // with the newly built instance.
                ActivityComponent.assignStore(activityComponent, store);
                return store;
            case 2:
                return new AddonInfoViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 3:
                return new ApiErrorViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 4:
                // Resolved for its side effect; the value is not passed on.
                AppComponent.getLocalizationManagerProvider(appComponent).get();
                return new LoyaltyDataSource(ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 5:
                // The local is typed as BaseActionViewModel so the inherited eventChannel field
                // can be set on the next line. The constructor itself takes no navigation channel.
                BaseActionViewModel bookingExtendedViewModel = new BookingExtendedViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (RentalClient) appComponentImpl.rentalClientProvider.get(), ActivityComponent.requestHolderOf(activityComponent));
                // The channel is set after construction, read through the activity component's
                // appComponent rather than through component. The same construct-then-assign
                // pattern recurs for ids 22, 36, 48, 49, 51, 53, 63, 72 and 84. Returning before
                // this line would hand out the object without the channel this branch gives it.
                bookingExtendedViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return bookingExtendedViewModel;
            case 6:
                // Takes neither the lifecycle owner nor the navigation channel, only localization
                // and the preferences store.
                return new StateViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get());
            case 7:
                return new CameraPreviewViewModel((PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 8:
                // The rental client comes from AppComponentImpl's field, not from an AppComponent
                // getter. The same client provider also feeds ids 5, 13 and 54.
                return new RideBookingViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (RentalClient) appComponentImpl.rentalClientProvider.get(), ActivityComponent.requestHolderOf(activityComponent));
            case 9:
                // The vehicle ride repository is reached through the static AppComponentImpl
                // getter here. From id 56 on, it is read as a field instead, which is the same
                // provider object.
                return new PricingViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (VehicleRideRepository) AppComponentImpl.getVehicleRideRepositoryProvider(appComponentImpl).get());
            case 10:
                // The subscription repository comes from AppComponentImpl. Ids 24 and 72 take it
                // from the same provider.
                return new CancelSubscriptionViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (SubscriptionRepository) appComponentImpl.subscriptionRepositoryProvider.get());
            case 11:
                // Same five arguments, in the same order, as the taxi ride cancel on id 12. Only
                // the class built differs.
                return new CancelScheduledRideViewModel(
                        ActivityComponent.getLifecycleOwner(activityComponent),
                        (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(),
                        (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(),
                        ActivityComponent.requestHolderOf(activityComponent),
                        (PageRepository) AppComponent.getPageRepositoryProvider(appComponent).get()
                );
            case 12:
                return new CancelTaxiRideViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (PageRepository) AppComponent.getPageRepositoryProvider(appComponent).get());
            case 13:
                // The ErrorReporter is built inline around a freshly fetched navigation channel
                // rather than taken from a provider. So each RideTrackingViewModel gets its own
                // reporter instance.
                return new RideTrackingViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (RentalClient) appComponentImpl.rentalClientProvider.get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()));
            case 14:
                // The profile repository is read directly as an AppComponent field. The same
                // provider is used again for id 26.
                return new LanguageViewModel((PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (ProfileRepository) appComponent.profileRepositoryProvider.get(), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent));
            case 15:
                return new SearchViewModel((PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 16:
                return new CodeInputViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 17:
                return new CorporateAccountViewModel(ActivityComponent.requestHolderOf(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (PaymentRepository) appComponent.paymentRepositoryProvider.get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 18:
                return new CorporatePaymentViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (PaymentRepository) appComponent.paymentRepositoryProvider.get());
            case 19:
                // The last argument is whatever AppComponent.createSentryClient returns for this
                // component. Id 37 calls the same method, once per get.
                return new SettingsViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), AppComponent.createSentryClient(appComponent));
            case 20:
                return new AppSettingsViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent));
            case 21:
                return new DeleteCorporateAccountViewModel(ActivityComponent.requestHolderOf(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (PaymentRepository) appComponent.paymentRepositoryProvider.get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 22:
                // Resolved for its side effect; the value is not passed on.
                appComponent.navigationDispatcherProvider.get();
                // The navigation dispatcher is asked first for what the call does. Then this view
                // model is built without a channel, which is set on the next line as for id 5.
                BaseActionViewModel endRidePhotoViewModel = new EndRidePhotoViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(), (LocationRepository) AppComponent.getLocationRepositoryProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (VehicleRideRepository) AppComponentImpl.getVehicleRideRepositoryProvider(appComponentImpl).get(), (AppRouter) AppComponent.getAppRouterProvider(appComponent).get());
                endRidePhotoViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return endRidePhotoViewModel;
            case 23:
                // Nine arguments, including the service context from AppComponentImpl, which ids
                // 70 and 84 also use. The order must match the EndRideViewModel constructor,
                // because several arguments share no type that would catch a swap.
                return new EndRideViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (ServiceContext) appComponentImpl.serviceContextProvider.get(), (LocationRepository) AppComponent.getLocationRepositoryProvider(appComponent).get(), (VehicleRideRepository) AppComponentImpl.getVehicleRideRepositoryProvider(appComponentImpl).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(), (AppRouter) AppComponent.getAppRouterProvider(appComponent).get());
            case 24:
                // The subscription repository comes first here, ahead of localization and the
                // channel.
                return new ComposableViewModel((SubscriptionRepository) appComponentImpl.subscriptionRepositoryProvider.get(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 25:
                return new PromptViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 26:
                // The widest of the early branches, with ten dependencies. It includes the shared
                // map state, also given to ids 54 and 68, and the profile repository.
                return new RideHomeViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(), (MapState) appComponent.mapStateProvider.get(), ActivityComponent.requestHolderOf(activityComponent), (ProfileRepository) appComponent.profileRepositoryProvider.get(), (AppRouter) AppComponent.getAppRouterProvider(appComponent).get(), (LocationRepository) AppComponent.getLocationRepositoryProvider(appComponent).get());
            case 27:
                // A new ValueHolder with the literal 20 is made on each call. It is not the same
                // object as the ValueHolder(20) built for id 28.
                return new LambdaViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), new ValueHolder(20));
            case 28:
                // The ErrorSink is assembled inline from the literal 14, a request holder newly
                // made by createRequestHolder, and the sentry config from the activity component's
                // appComponent. It is then followed by its own new ValueHolder(20).
                return new IdVerificationRequiredViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), new ErrorSink(14, activityComponent.createRequestHolder(), (SentryConfig) activityComponent.appComponent.sentryConfigProvider.get()), new ValueHolder(20));
            case 29:
                return new InsufficientFundsViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 30:
                LocalizationManager lm = (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get();
                return new PlaceholderViewModel();
            case 31:
                // Takes the lifecycle owner, localization, channel, a request holder and the user
                // repository, the same five kinds of argument used by several account screens.
                return new JoinFleetViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get());
            case 32:
                // RideProgressState is built like the view models, from preferences, localization,
                // channel and app settings, with no lifecycle owner.
                return new RideProgressState((PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get());
            case 33:
                // Adds the location repository to the usual lifecycle owner, localization, channel
                // and preferences.
                return new ScreenStateViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (LocationRepository) AppComponent.getLocationRepositoryProvider(appComponent).get());
            case 34:
                // Takes no navigation channel, only localization, location and preferences.
                return new LocationViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (LocationRepository) AppComponent.getLocationRepositoryProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get());
            case 35:
                return new PreferencesViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 36:
                // LoginViewModel's constructor takes no channel. The channel is set on the next
                // line in the same way as for id 5.
                BaseActionViewModel loginViewModel = new LoginViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get());
                loginViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return loginViewModel;
            case 37:
                return new DiagnosticsViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), AppComponent.createSentryClient(appComponent));
            case 38:
                // Takes only the navigation channel, as id 81 does for RideSearchViewModel.
                return new RideSearchSecondaryViewModel((NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 39:
                // The loyalty service is read as an AppComponent field. No other branch uses that
                // provider.
                return new LoyaltyViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(), (LoyaltyService) appComponent.loyaltyServiceProvider.get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent));
            case 40:
                // Takes only the lifecycle owner and localization, with no channel or repository.
                return new MandatoryUpdateDialogViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get());
            case 41:
                // ActivityComponent.createLoader supplies a loader, as it does for ids 69 and 88.
                // The trailing ErrorReporter is built inline per call.
                return new CynoRiaViewModel(
                        ActivityComponent.getLifecycleOwner(activityComponent),
                        (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(),
                        (VehicleRideRepository) AppComponentImpl.getVehicleRideRepositoryProvider(appComponentImpl).get(),
                        ActivityComponent.createLoader(activityComponent),
                        ActivityComponent.requestHolderOf(activityComponent),
                        (LocationRepository) AppComponent.getLocationRepositoryProvider(appComponent).get(),
                        new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get())
                );
            case 42:
                return new CameraAlertViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 43:
                return new MessageViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 44:
                return new InfoViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 45:
                return new FeatureViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 46:
                // Three helpers are assembled inline. d_2 is built from payment info, a fresh
                // request holder and the payment repository. ServiceContainer is built from
                // another fresh request holder, the payment repository, the user repository and a
                // new session. PaymentPageLauncher is built around the channel. The
                // featureFlagsProvider result is cast to GatewayRepository, so that provider must
                // yield one. Id 90 makes the same cast.
                return new PaymentMethodViewModel(
                        ActivityComponent.getLifecycleOwner(activityComponent),
                        (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                        (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(),
                        ActivityComponent.requestHolderOf(activityComponent),
                        (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(),
                        new d_2((PaymentInfoProvider) activityComponent.appComponent.paymentInfoProvider.get(), activityComponent.createRequestHolder(), (PaymentRepository) activityComponent.appComponent.paymentRepositoryProvider.get()),
                        new ServiceContainer(activityComponent.createRequestHolder(), (PaymentRepository) activityComponent.appComponent.paymentRepositoryProvider.get(), (UserRepository) activityComponent.appComponent.userRepositoryProvider.get(), activityComponent.createSession()),
                        new PaymentPageLauncher((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()),
                        (GatewayRepository) appComponent.featureFlagsProvider.get()
                );
            case 47:
                return new PaymentSuccessViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 48:
                // A new ResendTimer is made per call and goes first. The channel is assigned after
                // construction, as for id 5.
                BaseActionViewModel phoneConfirmationViewModel = new PhoneConfirmationViewModel(new ResendTimer(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), ActivityComponent.getLifecycleOwner(activityComponent), ActivityComponent.requestHolderOf(activityComponent), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get());
                phoneConfirmationViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return phoneConfirmationViewModel;
            case 49:
                // ProfileViewModel gets app settings, a request holder, user repository and
                // localization through its constructor. The channel follows by field assignment.
                BaseActionViewModel profileViewModel = new ProfileViewModel((AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get());
                profileViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return profileViewModel;
            case 50:
                // This is the app.market class named in the imports. Id 51 builds a different
                // class with the same simple name.
                return new WelnoTiaViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get());
            case 51:
                // The fully qualified name keeps welnotia.WelnoTiaViewModel apart from the
                // imported app.market one used for id 50. This one takes eight arguments and also
                // gets its channel by field assignment.
                BaseActionViewModel welnoTiaViewModel = new welnotia.WelnoTiaViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(), (VehicleRideRepository) AppComponentImpl.getVehicleRideRepositoryProvider(appComponentImpl).get(), (PageRepository) AppComponent.getPageRepositoryProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (AppRouter) AppComponent.getAppRouterProvider(appComponent).get());
                welnoTiaViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return welnoTiaViewModel;
            case 52:
                // Needs only localization.
                return new ConfigViewModel((LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get());
            case 53:
                // Seven constructor arguments, then the channel by field assignment. The local's
                // static type is BaseActionViewModel so that field is reachable.
                BaseActionViewModel registrationViewModel = new RegistrationViewModel(ActivityComponent.getLifecycleOwner(activityComponent), (LocalizationManager) AppComponent.getLocalizationManagerProvider(appComponent).get(), (PreferencesStore) AppComponent.getPreferencesStoreProvider(appComponent).get(), (AppRouter) AppComponent.getAppRouterProvider(appComponent).get(), ActivityComponent.requestHolderOf(activityComponent), (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(), (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get());
                registrationViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return registrationViewModel;
            case 54:
                // The largest branch by arguments. It mixes component field reads with
                // AppComponent static getters, and both reach the same AppComponent. It builds two
                // separate ErrorReporter instances: one inside the AnalyticsTracker and one passed
                // last. R0_2 wraps an ErrorSink made with its own request holder. The literal 14
                // is passed unchanged to each wrapper.
                return new RentMapViewModel(
                        (RentalClient) appComponentImpl.rentalClientProvider.get(),
                        (PreferencesStore) component.preferencesStoreProvider.get(),
                        (LocationRepository) component.locationRepositoryProvider.get(),
                        (VehicleRideRepository) AppComponentImpl.getVehicleRideRepositoryProvider(appComponentImpl).get(),
                        (AppSettingsManager) AppComponent.getAppSettingsManagerProvider(appComponent).get(),
                        (NavigationChannel) AppComponent.getNavigationChannelProvider(appComponent).get(),
                        new AnalyticsTracker(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get())),
                        ActivityComponent.requestHolderOf(activityComponent),
                        (UserRepository) AppComponent.getUserRepositoryProvider(appComponent).get(),
                        new R0_2(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorSink(14, activityComponent.createRequestHolder(), (SentryConfig) activityComponent.appComponent.sentryConfigProvider.get())),
                        (MapState) component.mapStateProvider.get(),
                        (ZoneDao) component.zoneDaoProvider.get(),
                        ActivityComponent.getLifecycleOwner(activityComponent),
                        new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get())
                );
            case 55:
                // From here on, branches read the lifecycle owner as the
                // activityComponent.lifecycleOwner field instead of calling
                // ActivityComponent.getLifecycleOwner. This one also takes the navigation
                // dispatcher as an argument.
                return new ReportDraveTorViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationDispatcher) component.navigationDispatcherProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), activityComponent.lifecycleOwner);
            case 56:
                // The request holder here comes from createRequestHolder, the instance method that
                // the remaining branches use.
                return new SupportViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (VehicleRideRepository) appComponentImpl.vehicleRideRepositoryProvider.get(), activityComponent.createRequestHolder(), (LocationRepository) component.locationRepositoryProvider.get());
            case 57:
                // Resolved for its side effect; the value is not passed on.
                component.localizationManagerProvider.get();
                // Only the lifecycle owner and channel reach MapViewModel. Localization is asked
                // for on the line before.
                return new MapViewModel(activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 58:
                // The AnalyticsTracker is built per call around the channel and its own
                // ErrorReporter. Ids 54, 70 and 79 build the same shape.
                return new ReservationViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (LocationRepository) component.locationRepositoryProvider.get(), activityComponent.createRequestHolder(), (VehicleRideRepository) appComponentImpl.vehicleRideRepositoryProvider.get(), new AnalyticsTracker(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get())));
            case 59:
                // The file downloader from AppComponentImpl is shared in kind with id 60. This
                // detail screen also takes the navigation dispatcher.
                return new RideHistoryDetailsViewModel(activityComponent.lifecycleOwner, (FileDownloader) appComponentImpl.fileDownloaderProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), activityComponent.createRequestHolder(), (NavigationDispatcher) component.navigationDispatcherProvider.get());
            case 60:
                // The list takes app settings where the detail screen on id 59 takes a request
                // holder and dispatcher.
                return new RideHistoryListViewModel(activityComponent.lifecycleOwner, (FileDownloader) appComponentImpl.fileDownloaderProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (AppSettingsManager) component.appSettingsManagerProvider.get());
            case 61:
                // The app settings provider is asked twice, once for the first parameter and once
                // for the fourth. Whether both calls yield the same object depends on that
                // provider.
                return new UserSettingsViewModel((AppSettingsManager) component.appSettingsManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (NavigationDispatcher) component.navigationDispatcherProvider.get(), (AppSettingsManager) component.appSettingsManagerProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (PreferencesStore) component.preferencesStoreProvider.get(), activityComponent.createRequestHolder(), activityComponent.lifecycleOwner);
            case 62:
                return new SaveCardCostViewModel((LocalizationManager) component.localizationManagerProvider.get(), activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 63:
                // Built with only the lifecycle owner and localization. The channel is set on the
                // next line as for id 5.
                BaseActionViewModel scanCodeViewModel = new ScanCodeViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get());
                scanCodeViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return scanCodeViewModel;
            case 64:
                // The ID scan (scanIdRoute): the graph's navigation dispatcher is not among what it takes.
                ScanIdViewModel rideUiViewModel = new ScanIdViewModel((AppSettingsManager) component.appSettingsManagerProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get());
                // The local is typed ScanIdViewModel and no eventChannel is assigned before it is
                // returned, unlike id 63 just above.
                return rideUiViewModel;
            case 65:
                // The lifecycle owner goes last here, after preferences, user repository,
                // localization and channel.
                return new RideSharingViewModel((PreferencesStore) component.preferencesStoreProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), activityComponent.lifecycleOwner);
            case 66:
                return new DetailsViewModel((LocalizationManager) component.localizationManagerProvider.get(), activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 67:
                // Takes the app router as well as user and settings data, with no lifecycle owner.
                return new InviteViewModel((LocalizationManager) component.localizationManagerProvider.get(), (AppRouter) component.appRouterProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (AppSettingsManager) component.appSettingsManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get());
            case 68:
                // Eighteen arguments. Fresh wrappers are built inline: R0_2 around an ErrorSink
                // with its own request holder, and TaggedDelegate around an AnalyticsTracker
                // around an ErrorReporter, each fetching the channel again. It also gets a new
                // session, the zone DAO, the map state and the zone fetcher.
                return new RideViewModel2((PreferencesStore) component.preferencesStoreProvider.get(), (LocationRepository) component.locationRepositoryProvider.get(), (VehicleRideRepository) appComponentImpl.vehicleRideRepositoryProvider.get(), (AppSettingsManager) component.appSettingsManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), activityComponent.createRequestHolder(), (LocalizationManager) component.localizationManagerProvider.get(), (UserRepository) component.userRepositoryProvider.get(), new R0_2(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorSink(14, activityComponent.createRequestHolder(), (SentryConfig) activityComponent.appComponent.sentryConfigProvider.get())), (ZoneDao) component.zoneDaoProvider.get(), activityComponent.createSession(), (MapState) component.mapStateProvider.get(), (ZonesFetcher) appComponentImpl.zoneFetcherProvider.get(), new TaggedDelegate(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new AnalyticsTracker(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()))), activityComponent.lifecycleOwner);
            case 69:
                // A loader from ActivityComponent.createLoader goes last. This navigation model
                // takes no lifecycle owner.
                return new NavigationViewModel((PreferencesStore) component.preferencesStoreProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), (AppSettingsManager) component.appSettingsManagerProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), ActivityComponent.createLoader(activityComponent));
            case 70:
                // Shares the service context, location and vehicle ride providers with the
                // end-ride flow on id 23. It adds a per-call AnalyticsTracker.
                return new StartRideViewModel(activityComponent.lifecycleOwner, (ServiceContext) appComponentImpl.serviceContextProvider.get(), (LocationRepository) component.locationRepositoryProvider.get(), (VehicleRideRepository) appComponentImpl.vehicleRideRepositoryProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), activityComponent.createRequestHolder(), new AnalyticsTracker(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get())));
            case 71:
                // Needs only localization.
                return new RideEtaDisplay((LocalizationManager) component.localizationManagerProvider.get());
            case 72:
                // Eight constructor arguments, including an inline ErrorReporter. The channel is
                // still set afterwards by field, so the object ends up with the channel twice:
                // once inside the reporter and once in eventChannel.
                BaseActionViewModel subscriptionViewModel = new SubscriptionViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (SubscriptionRepository) appComponentImpl.subscriptionRepositoryProvider.get(), activityComponent.createRequestHolder(), (PreferencesStore) component.preferencesStoreProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()), (UserRepository) component.userRepositoryProvider.get(), (LocationRepository) component.locationRepositoryProvider.get());
                subscriptionViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return subscriptionViewModel;
            case 73:
                // The rideStateRepositoryProvider result is cast to SupportClient. A provider
                // yielding any other type fails here with ClassCastException.
                return new RideUiStateFlow(activityComponent.lifecycleOwner, (SupportClient) appComponentImpl.rideStateRepositoryProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (LocationRepository) component.locationRepositoryProvider.get(), (PreferencesStore) component.preferencesStoreProvider.get());
            case 74:
                // Takes only the lifecycle owner, as id 75 does.
                return new StateHolderViewModel(activityComponent.lifecycleOwner);
            case 75:
                return new TaxiCalendarViewModel(activityComponent.lifecycleOwner);
            case 76:
                // Resolved for its side effect; the value is not passed on.
                component.localizationManagerProvider.get();
                // Localization is asked for on the line before. The constructor itself takes the
                // page repository, lifecycle owner and channel.
                return new TaxiDriverInfoViewModel((PageRepository) component.pageRepositoryProvider.get(), activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 77:
                // Resolved for its side effect; the value is not passed on.
                component.localizationManagerProvider.get();
                // Pulls three activity-level providers: the search controller, the taxi view model
                // and the search session store. Those objects come through activityComponent's own
                // providers, not from this switch directly.
                return new TaxiMapViewModel((PreferencesStore) component.preferencesStoreProvider.get(), (LocationRepository) component.locationRepositoryProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (PageRepository) component.pageRepositoryProvider.get(), activityComponent.createRequestHolder(), (TaxiSearchController) activityComponent.taxiSearchControllerProvider.get(), (TaxiViewModel) activityComponent.taxiViewModelProvider.get(), (SearchSessionStore) activityComponent.searchSessionStoreProvider.get(), (AppSettingsManager) component.appSettingsManagerProvider.get());
            case 78:
                // The controller itself needs the taxi view model from the activity component, so
                // asking for id 77's map model also asks for that view model through two paths.
                TaxiSearchController taxiSearchController = new TaxiSearchController((NavigationChannel) component.navigationChannelProvider.get(), activityComponent.createRequestHolder(), (PageRepository) component.pageRepositoryProvider.get(), (LocationRepository) component.locationRepositoryProvider.get(), (TaxiViewModel) activityComponent.taxiViewModelProvider.get());
                return taxiSearchController;
            case 79:
                // Needs the search session store from the activity component. It builds two
                // separate ErrorReporter instances: one inside the AnalyticsTracker and one passed
                // last.
                return new TaxiViewModel((NavigationChannel) component.navigationChannelProvider.get(), activityComponent.createRequestHolder(), (PageRepository) component.pageRepositoryProvider.get(), new AnalyticsTracker(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get())), (LocationRepository) component.locationRepositoryProvider.get(), (SearchSessionStore) activityComponent.searchSessionStoreProvider.get(), (LocalizationManager) component.localizationManagerProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()));
            case 80:
                // Takes no arguments, so it ends the chain of activity-level objects that the taxi
                // map, controller and view model ask for.
                return new SearchSessionStore();
            case 81:
                // Takes only the navigation channel.
                return new RideSearchViewModel((NavigationChannel) component.navigationChannelProvider.get());
            case 82:
                return new CancelTaxiBookingViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (PageRepository) component.pageRepositoryProvider.get());
            case 83:
                // The page repository and location repository sit beside a fresh request holder,
                // as in the taxi search branches.
                return new WhereToGoViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (PageRepository) component.pageRepositoryProvider.get(), activityComponent.createRequestHolder(), (LocationRepository) component.locationRepositoryProvider.get());
            case 84:
                // Built without a channel, which is set by field on the next line like the other
                // BaseActionViewModel branches.
                BaseActionViewModel tutorialViewModel = new TutorialViewModel((LocalizationManager) component.localizationManagerProvider.get(), (ServiceContext) appComponentImpl.serviceContextProvider.get(), activityComponent.createRequestHolder(), activityComponent.lifecycleOwner);
                tutorialViewModel.eventChannel = (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get();
                return tutorialViewModel;
            case 85:
                // A new ValueHolder holding false is made per call and passed next to
                // localization.
                return new ScreenViewModel((LocalizationManager) component.localizationManagerProvider.get(), new ValueHolder(false));
            case 86:
                // Needs only localization, as id 87 does.
                return new LabelViewModel((LocalizationManager) component.localizationManagerProvider.get());
            case 87:
                return new CaptionViewModel((LocalizationManager) component.localizationManagerProvider.get());
            case 88:
                // The TaggedDelegate, AnalyticsTracker and ErrorReporter chain has the same shape
                // as in id 68. Each is a new object per call, fetching the channel three times.
                return new RideViewModel((NavigationChannel) component.navigationChannelProvider.get(), activityComponent.createRequestHolder(), (LocationRepository) component.locationRepositoryProvider.get(), (VehicleRideRepository) appComponentImpl.vehicleRideRepositoryProvider.get(), ActivityComponent.createLoader(activityComponent), new TaggedDelegate(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new AnalyticsTracker(14, (NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get(), new ErrorReporter((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()))), (AppSettingsManager) component.appSettingsManagerProvider.get());
            case 89:
                // Takes the lifecycle owner, localization, channel, vehicle rides and preferences.
                return new VehiclePricingViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (VehicleRideRepository) appComponentImpl.vehicleRideRepositoryProvider.get(), (PreferencesStore) component.preferencesStoreProvider.get());
            case 90:
                // Like id 46, it casts the featureFlagsProvider result to GatewayRepository and
                // wraps the channel in a new PaymentPageLauncher.
                WalletViewModel walletViewModel = new WalletViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (PaymentRepository) component.paymentRepositoryProvider.get(), (GatewayRepository) component.featureFlagsProvider.get(), activityComponent.createRequestHolder(), (UserRepository) component.userRepositoryProvider.get(), new PaymentPageLauncher((NavigationChannel) activityComponent.appComponent.navigationChannelProvider.get()));
                return walletViewModel;
            case 91:
                // Same three arguments as the save-card cost screen on id 62, in the same order.
                return new WebPaymentViewModel((LocalizationManager) component.localizationManagerProvider.get(), activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 92:
                // Takes only the lifecycle owner and channel.
                return new UiStateViewModel(activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 93:
                // Takes localization and channel only.
                return new Navigation2ViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get());
            case 94:
                // Ends the imported classes. The branches after it name their classes fully
                // because they are not imported.
                return new ZoneInfoViewModel(activityComponent.lifecycleOwner, (LocalizationManager) component.localizationManagerProvider.get(), (PreferencesStore) component.preferencesStoreProvider.get(), (NavigationChannel) component.navigationChannelProvider.get());
            // Entries the compiled graph had under names not identified in this tree (the dialogs'
            // and the damage photo's view models), each with what its class takes.
            case 95:
                // Takes localization, channel and lifecycle owner, in that order.
                return new camera.CameraViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), activityComponent.lifecycleOwner);
            case 96:
                // Takes only localization and channel.
                return new generalerror.GeneralErrorViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get());
            case 97:
                // Same two arguments as the general error branch above.
                return new savecard.SaveCardAlertViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get());
            case 98:
                // Takes localization, lifecycle owner and channel.
                return new selectiondialog.SelectionDialogViewModel((LocalizationManager) component.localizationManagerProvider.get(), activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 99:
                // The full name app.addcard.AddCardAlertViewModel is spelled out here because the
                // class is not imported.
                return new app.addcard.AddCardAlertViewModel((LocalizationManager) component.localizationManagerProvider.get(), activityComponent.lifecycleOwner, (NavigationChannel) component.navigationChannelProvider.get());
            case 100:
                // settings.SettingsViewModel is a different class from the imported
                // app.settings.SettingsViewModel built for id 19. This one takes only
                // localization, channel and user repository.
                return new settings.SettingsViewModel((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (UserRepository) component.userRepositoryProvider.get());
            case 101:
                // The highest valid id. Any larger value, like any negative one, goes to the
                // default branch below.
                return new screens.HomeRouteScreen((LocalizationManager) component.localizationManagerProvider.get(), (NavigationChannel) component.navigationChannelProvider.get(), (UserRepository) component.userRepositoryProvider.get());
            default:
                // Reached only for an id outside 0 to 101; the id is put into the error so the bad
                // binding can be spotted.
                throw new AssertionError(this.id);
        }
    }
}
