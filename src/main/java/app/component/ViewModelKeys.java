/*
 * Resolves the string keys of view-model provider maps to Class objects. A fixed table is filled
 * once, when the class loads. byClass rebuilds a key-indexed map as a class-indexed one and fails
 * on the first unknown key. The table is private and is only read after its static block, so every
 * call sees the same entries. Callers get back a map they cannot change.
 */
package app.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view models of the graph by their keys: ActivityComponentImpl's key set and
 * ActivityComponent's view model map name each view model class by the name the compiled app gave
 * it ("Xh.b" ...); this table gives the class each of those names stands for in this tree, so
 * Hilt's factory, which looks a view model up by its class, finds it.
 */
public final class ViewModelKeys {
    /**
     * No instances: the table and byClass are static.
     */
    private ViewModelKeys() {
    }

    /**
     * Must be declared above the static block, because the block reads the field by its simple
     * name, which Java rejects before the declaration; byClass only does lookups in it.
     */
    private static final Map<String, Class<?>> CLASSES = new LinkedHashMap<>();

    static {
        // A put with a key already present replaces its class, so the later line wins.
        CLASSES.put("Xh.b", app.deeplink.DeepLinkHandler.class);
        CLASSES.put("th.p", app.promocode.PromoCodeViewModel.class);
        CLASSES.put("sh.c", addoninfo.AddonInfoViewModel.class);
        CLASSES.put("uj.c", api.ApiErrorViewModel.class);
        CLASSES.put("vh.c", app.loyalty.data.LoyaltyDataSource.class);
        CLASSES.put("ii.y", app.booking.BookingExtendedViewModel.class);
        CLASSES.put("cj.b", app.viewmodel2.StateViewModel.class);
        CLASSES.put("aj.m", app.camera.preview.CameraPreviewViewModel.class);
        CLASSES.put("ji.e", app.ride.booking2.RideBookingViewModel.class);
        CLASSES.put("pi.f", app.pricing2.PricingViewModel.class);
        CLASSES.put("Ai.e", app.subscription.cancel.CancelSubscriptionViewModel.class);
        CLASSES.put("Ki.d", app.taxi.CancelScheduledRideViewModel.class);
        CLASSES.put("Li.d", lornenor.CancelTaxiRideViewModel.class);
        // The car list's view model (CarListViewModel is an alias of this class) is found under
        // this key.
        CLASSES.put("ki.l", app.carlist.RideTrackingViewModel.class);
        CLASSES.put("wh.f", app.language.LanguageViewModel.class);
        CLASSES.put("xh.c", app.search.SearchViewModel.class);
        CLASSES.put("yh.d", feature.codeinput.CodeInputViewModel.class);
        // CorporateAccountViewModel, which CorporateAccountScreen obtains from the graph when
        // given none, is keyed here.
        CLASSES.put("Ah.t", app.corporate.account.CorporateAccountViewModel.class);
        CLASSES.put("Ch.m", app.payment.ui.CorporatePaymentViewModel.class);
        // Two different classes share the simple name SettingsViewModel: this key gives the one in
        // app.settings, and the key "settings.SettingsViewModel" below gives the one in settings.
        CLASSES.put("Dh.g", app.settings.SettingsViewModel.class);
        CLASSES.put("Eh.g", settings.AppSettingsViewModel.class);
        CLASSES.put("Bh.h", app.tormevan.corporatedelete.DeleteCorporateAccountViewModel.class);
        CLASSES.put("Gh.F", app.proof.ui.EndRidePhotoViewModel.class);
        CLASSES.put("Fh.t", app.endride.EndRideViewModel.class);
        CLASSES.put("Ci.k", app.ui.composables.ComposableViewModel.class);
        CLASSES.put("vj.c", app.prompt.PromptViewModel.class);
        CLASSES.put("Jh.a0", app.map.RideHomeViewModel.class);
        CLASSES.put("Oh.c", app.ui.lambda.LambdaViewModel.class);
        CLASSES.put("Ph.e", app.idverification.IdVerificationRequiredViewModel.class);
        CLASSES.put("Qh.f", app.insufficientfunds.InsufficientFundsViewModel.class);
        CLASSES.put("Di.a", app.placeholder.PlaceholderViewModel.class);
        CLASSES.put("Hh.k", app.ui.routes.JoinFleetViewModel.class);
        CLASSES.put("Rh.f", webview.RideProgressState.class);
        CLASSES.put("Sh.m", app.screen.ScreenStateViewModel.class);
        CLASSES.put("wj.e", app.locationui.LocationViewModel.class);
        CLASSES.put("xj.i", app.preferences.PreferencesViewModel.class);
        CLASSES.put("Th.o", app.login.LoginViewModel.class);
        CLASSES.put("yj.c", app.diagnostics.DiagnosticsViewModel.class);
        // Keys are matched exactly and case-sensitively, so "Nh.t", "Nh.J", "Nh.O0" and "Nh.g1"
        // each name their own class in app.maps.ui.
        CLASSES.put("Nh.t", app.maps.ui.RideSearchSecondaryViewModel.class);
        CLASSES.put("Vh.m", app.loyalty.LoyaltyViewModel.class);
        CLASSES.put("zj.e", app.navigation.mandatoryupdate.MandatoryUpdateDialogViewModel.class);
        CLASSES.put("Wh.x", cynoria.CynoRiaViewModel.class);
        CLASSES.put("bj.d", app.camera.alert.CameraAlertViewModel.class);
        CLASSES.put("Aj.c", app.message.MessageViewModel.class);
        CLASSES.put("Yh.d", app.info.InfoViewModel.class);
        CLASSES.put("Zh.c", app.calendar.preview.FeatureViewModel.class);
        CLASSES.put("ai.V", app.payment3.PaymentMethodViewModel.class);
        CLASSES.put("bi.d", app.paymentsuccess.PaymentSuccessViewModel.class);
        CLASSES.put("ci.D", app.phoneconfirmation.PhoneConfirmationViewModel.class);
        CLASSES.put("di.D", app.profile.ProfileViewModel.class);
        // "fi.j" and "ei.n" both name a WelnoTiaViewModel, but from the packages app.market and
        // welnotia, so they stay two entries in a byClass result.
        CLASSES.put("fi.j", app.market.WelnoTiaViewModel.class);
        CLASSES.put("ei.n", welnotia.WelnoTiaViewModel.class);
        CLASSES.put("Uh.a", app.config.ConfigViewModel.class);
        CLASSES.put("gi.G", register.RegistrationViewModel.class);
        CLASSES.put("Lh.w0", app.rent.RentMapViewModel.class);
        CLASSES.put("ni.q", app.dravetor.ReportDraveTorViewModel.class);
        CLASSES.put("mi.n", app.support.SupportViewModel.class);
        CLASSES.put("Nh.J", app.maps.ui.MapViewModel.class);
        CLASSES.put("oi.h", app.reservation.ReservationViewModel.class);
        CLASSES.put("qi.q", app.invoice.ui.RideHistoryDetailsViewModel.class);
        CLASSES.put("ri.f", app.history.RideHistoryListViewModel.class);
        CLASSES.put("oh.n", app.viewmodel4.UserSettingsViewModel.class);
        CLASSES.put("ti.d", app.savecard.SaveCardCostViewModel.class);
        // ScanCodeViewModel, whose collectScanEvents reads camera frames until one shows a code,
        // is looked up under this key.
        CLASSES.put("zh.n", app.codescan.ScanCodeViewModel.class);
        CLASSES.put("ui.r", app.camera.compose.ScanIdViewModel.class);
        CLASSES.put("Ih.e", app.ride.sharing.RideSharingViewModel.class);
        CLASSES.put("vi.d", app.details.DetailsViewModel.class);
        CLASSES.put("si.r", app.invite.InviteViewModel.class);
        CLASSES.put("Mh.p1", app.ride.RideViewModel2.class);
        CLASSES.put("wi.e", app.navigation4.NavigationViewModel.class);
        CLASSES.put("yi.l", feature.startride.StartRideViewModel.class);
        CLASSES.put("Ei.a", app.ride.eta.RideEtaDisplay.class);
        CLASSES.put("Bi.w", app.tormevan.subscriptions.SubscriptionViewModel.class);
        CLASSES.put("dk.l", app.destination.RideUiStateFlow.class);
        CLASSES.put("Hi.h", app.stateholder.StateHolderViewModel.class);
        CLASSES.put("Ji.l", app.ride.booking.TaxiCalendarViewModel.class);
        CLASSES.put("Mi.d", app.map.zones.TaxiDriverInfoViewModel.class);
        CLASSES.put("Nh.O0", app.maps.ui.TaxiMapViewModel.class);
        CLASSES.put("Nh.g1", app.maps.ui.RideSearchViewModel.class);
        CLASSES.put("Ii.l", Ii.CancelTaxiBookingViewModel.class);
        CLASSES.put("Ni.E", app.taxi2.WhereToGoViewModel.class);
        CLASSES.put("Oi.x", app.tutorial.TutorialViewModel.class);
        CLASSES.put("hi.a", app.viewmodel3.ScreenViewModel.class);
        CLASSES.put("Fi.a", app.label.LabelViewModel.class);
        CLASSES.put("Gi.a", app.caption.CaptionViewModel.class);
        CLASSES.put("Mh.h2", app.ride.RideViewModel.class);
        CLASSES.put("Pi.H", app.pricing.VehiclePricingViewModel.class);
        CLASSES.put("Qi.b0", app.wallet.WalletViewModel.class);
        CLASSES.put("Si.i", app.navigation.WebPaymentViewModel.class);
        CLASSES.put("Ui.d", app.ui.UiStateViewModel.class);
        CLASSES.put("Vi.c", app.navigation2.Navigation2ViewModel.class);
        CLASSES.put("Wi.f", zoneinfo.ZoneInfoViewModel.class);
        // From here on each key is the fully qualified name of its own class, so key and class
        // name agree.
        CLASSES.put("camera.CameraViewModel", camera.CameraViewModel.class);
        CLASSES.put("generalerror.GeneralErrorViewModel", generalerror.GeneralErrorViewModel.class);
        CLASSES.put("savecard.SaveCardAlertViewModel", savecard.SaveCardAlertViewModel.class);
        CLASSES.put("selectiondialog.SelectionDialogViewModel", selectiondialog.SelectionDialogViewModel.class);
        CLASSES.put("app.addcard.AddCardAlertViewModel", app.addcard.AddCardAlertViewModel.class);
        CLASSES.put("settings.SettingsViewModel", settings.SettingsViewModel.class);
        CLASSES.put("screens.HomeRouteScreen", screens.HomeRouteScreen.class);
    }

    /** The same entries keyed by the classes their keys name; a key the table lacks is an error. */
    public static <V> Map<Class<?>, V> byClass(Map<?, V> byKey) {
        // A new map is made on each call and filled in byKey's iteration order. LinkedHashMap
        // keeps insertion order, so a byKey of {"Uh.a" → p, "zh.n" → q} gives {ConfigViewModel →
        // p, ScanCodeViewModel → q}.
        Map<Class<?>, V> result = new LinkedHashMap<>();
        for (Map.Entry<?, V> entry : byKey.entrySet()) {
            // An empty byKey returns an empty map. A null key finds no class in the table and
            // throws below.
            Class<?> type = CLASSES.get(entry.getKey());
            if (type == null) {
                // Fails on the first unknown key, so a caller gets all entries or none; the
                // message names the key.
                throw new IllegalStateException("No view model class for key " + entry.getKey());
            }
            // If two keys named the same class, put would keep the first entry's position and the
            // later value.
            result.put(type, entry.getValue());
        }
        // The wrapper rejects put and remove and reads through to result, which nothing else
        // holds.
        return Collections.unmodifiableMap(result);
    }
}
