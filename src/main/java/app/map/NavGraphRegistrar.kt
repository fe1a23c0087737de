/*
 * Handles navigation through one invoke method whose behaviour is fixed by the kind value given at
 * construction. Kinds 0 to 10 each react to one screen event or destination, and any other kind
 * fills a NavGraphBuilder with the whole route tree. The event branches turn an event into a
 * navigate, popBackStack or saved-state write on the shared NavController. Where a route needs an
 * argument, they serialize it to JSON with Moshi and URL-encode it into the route's
 * {argumentPlaceholder} segment. The graph branch registers the routes those branches target, such
 * as taxiCalendarRoute, apiErrorRoute, supportSelectAreaRoute and homeRoute, so the route strings
 * in both halves must stay identical. Nested graphs are filled first and attached to their parent
 * afterwards.
 */
package app.map

import addcard.AddCardContent
import addcomment.AddCommentContent
import addoninfo.AddonInfoContent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navOptions
import backenddialog.BackendDialogContent
import calendar.CalendarContent
import calendar.CalendarTransitions
import calendarsheet.TaxiCalendarClosed
import calendarsheet.TaxiCalendarSheet
import cancelbooking.CancelBookingContent
import cancelreservation.CancelReservationContent
import cancelsubscription.CancelSubscriptionContent
import canceltaxibooking.CancelTaxiBookingContent
import canceltaxiride.CancelTaxiRideContent
import cardadded.CardAddedContent
import carlist.CarListContent
import carlist.CarListTransitions
import codeinput.CodeInputContent
import com.squareup.moshi.Moshi
import composelambda.TrackedLambda
import composeparts.LogoutContent
import composeutil.IndexedComposable
import corporateaccount.CorporateAccountContent
import corporateaccount.CorporateAccountTransitions
import corporateaccounts.CorporateAccountsContent
import corporateaccounts.CorporateAccountsTransitions
import dravetor.DraveTorContent
import dravetor.DraveTorTransitions
import deleteaccount.DeleteAccountContent
import deletecard.DeleteCardContent
import deletecorporate.DeleteCorporateContent
import http.JsonAdapters as DialogJsonAdapter
import endride.EndRideContent
import endride.EndRideTransitions
import endridephoto.EndRidePhotoContent
import endridephoto.EndRidePhotoTransitions
import errordialog.ErrorDialogContent
import generalerror.GeneralErrorContent
import idinprogress.IdInProgressContent
import idrequired.IdRequiredContent
import insufficientfunds.InsufficientFundsContent
import java.net.URLEncoder
import joinfleet.JoinFleetContent
import kotlin.jvm.internal.Lambda
import language.ChangeLanguageContent
import locationmandatory.LocationMandatoryContent
import locationrationale.LocationRationaleContent
import login.LoginTransitions
import loyalty.LoyaltyContent
import loyalty.LoyaltyTransitions
import mandatoryupdate.MandatoryUpdateContent
import navutils.bottomSheet
import navutils.buildNavOptions
import navutils.navigateToWebView
import navutils.openWebView
import navutils.putResult
import nocamera.NoCameraContent
import nointernet.NoInternetContent
import onboarding.CountryTransitions
import onboarding.SplashContent
import paymenterror.PaymentErrorContent
import paymentmethod.PaymentMethodContent
import paymentmethod.PaymentMethodEvent
import paymentmethod.PaymentMethodSelected
import paymentmethod.PaymentMethodTransitions
import paymentmethod.ShowApiError
import paymentsuccess.PaymentSuccessContent
import phoneconfirmation.PhoneConfirmationContent
import phoneconfirmation.PhoneConfirmationTransitions
import playrating.PlayRatingContent
import pricing.PricingContent
import pricing.PricingV2Transitions
import profile.ProfileContent
import profile.ProfileTransitions
import promocode.PromoCodeContent
import promocode.PromoCodeTransitions
import welnotia.WelnoTiaContent
import welnotia.WelnoTiaTransitions
import registration.RegistrationTransitions
import register.OpenWebView as RegistrationWebLink
import rentlocation.RentLocationClosed
import rentlocation.RentLocationContent
import rentlocation.RentLocationTransitions
import reportdamage.ReportDamageTransitions
import reservation.ReservationContent
import ridedetails.RideDetailsContent
import ridedetails.RideDetailsTransitions
import tormevan.app.ui.screens.taxiaddcomment.TaxiAddCommentArgs
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarArgs
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import ridehistory.RideHistoryContent
import ridehistory.RideHistoryTransitions
import savecardcost.SaveCardCostContent
import scancode.ScanCodeContent
import scancode.ScanCodeTransitions
import scanid.ScanIdContent
import scanid.ScanIdTransitions
import scheduledrides.ScheduledRidesContent
import selectfleet.SelectFleetContent
import selectfleet.SelectFleetTransitions
import selection.SelectionContent
import sharepromo.SharePromoContent
import sharepromo.SharePromoTransitions
import app.ride.TutorialSharingEvent as OpenSharingTutorial
import app.ride.OpenPricingKey as OpenVehiclePricing
import app.ride.VehiclePricingEvent as SharingEvent
import startride.StartRideContent
import startride.StartRideTransitions
import subscriptions.SubscriptionsContent
import subscriptions.SubscriptionsTransitions
import subscriptionsfaq.SubscriptionsFaqContent
import subscriptionsfaq.SubscriptionsFaqTransitions
import support.SupportContent
import support.SupportTransitions
import supportarea.SupportAreaClosed
import supportarea.SupportAreaSheet
import app.maps.ui.OpenAddComment as OpenTaxiAddComment
import app.maps.ui.OpenCalendarState as OpenTaxiCalendar
import app.maps.ui.HomeEvent as TaxiEvent
import taxidriver.TaxiDriverContent
import taxidriver.TaxiDriverTransitions
import taxiwheretogo.WhereToGoTransitions
import app.ride.ui.IconComposables.navigateToTutorial
import tutorialscreen.TutorialContent
import tutorialscreen.TutorialTransitions
import wallet.WalletContent
import wallet.WalletTransitions
import webpayment.WebPaymentContent
import webpayment.WebPaymentTransitions
import webview.OpenWebView as OpenWebPage
import webview.LegalDocsNavOptions as WebPageNavOptions
import webscreen.WebViewContent
import webscreen.WebViewTransitions
import wrongemail.WrongEmailContent
import zoneinfo.ZoneInfoContent

/**
 * Shared one-argument lambda; [kind] selects which navigation action or graph setup it performs.
 */
class NavGraphRegistrar(
    val navController: NavController,
    val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Casts o to the type its kind expects. It returns a Boolean for kinds 5 and 6 and Unit for
     * every other branch. A non-null value of the wrong type fails the cast with a
     * ClassCastException. Event kinds with a nullable cast treat null as "do nothing".
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // The nullable cast lets null through and the is-check then skips navigation. Only
                // an OpenTutorial instance opens the tutorial; any other non-null value throws at
                // the cast.
                if ((o as OpenTutorial?) is OpenTutorial) {
                    // Opens the tutorial with the "RENTAL" key. Kind 2 calls the same helper with
                    // "SHARING", so the key string alone decides which tutorial the screen gets.
                    navigateToTutorial(navController, TutorialArgs("RENTAL"))
                }
                return Unit
            }
            1 -> {
                // Null, or a TaxiEvent that is neither a calendar nor a comment event, falls
                // through to return Unit without navigating.
                val event = o as TaxiEvent?
                if (event is OpenTaxiCalendar) {
                    // The arguments carry only showAsap. They travel as JSON inside
                    // taxiCalendarRoute, which is registered further down as a bottom sheet and is
                    // popped again by kind 3.
                    val args = TaxiCalendarArgs(event.showAsap)
                    // A fresh Moshi builder is made for each navigation. No custom adapter is
                    // added here, unlike the API-error branch of kind 7.
                    val moshiBuilder = Moshi.Builder()
                    // Worked example: JSON containing 10+5% becomes 10+5%25 after the first
                    // replace, then 10%2B5%25 after the second, then 10%252B5%2525 after
                    // URLEncoder. The '%' pass must run first; otherwise it would re-escape the
                    // %2B just produced. launchSingleTop stops a repeated event from stacking a
                    // second copy of the sheet when it is already on top.
                    navController.navigate(
                        "taxiCalendarRoute/{argumentPlaceholder}".replace(
                            "{argumentPlaceholder}",
                            // '%' and '+' are escaped before URL encoding so the JSON survives route decoding
                            URLEncoder.encode(
                                moshiBuilder.build().adapter(TaxiCalendarArgs::class.java).toJson(args)
                                    .replace("%", "%25").replace("+", "%2B"),
                                "utf-8",
                            ),
                        ),
                        navOptions { launchSingleTop = true },
                    )
                } else if (event is OpenTaxiAddComment) {
                    // Comment text and ride id go into the args in that order. The route prefix
                    // taxiAddComment has no Route suffix, and it must match the bottom sheet
                    // registered below character for character.
                    val args = TaxiAddCommentArgs(event.comment, event.rideId)
                    // Uses the same serialize, escape and URL-encode chain as the calendar branch,
                    // with a fresh builder and no extra adapters.
                    val moshiBuilder = Moshi.Builder()
                    navController.navigate(
                        "taxiAddComment/{argumentPlaceholder}".replace(
                            "{argumentPlaceholder}",
                            URLEncoder.encode(
                                moshiBuilder.build().adapter(TaxiAddCommentArgs::class.java).toJson(args)
                                    .replace("%", "%25").replace("+", "%2B"),
                                "utf-8",
                            ),
                        ),
                        navOptions { launchSingleTop = true },
                    )
                }
                return Unit
            }
            2 -> {
                // Null, or a SharingEvent of another subtype, leaves the controller untouched and
                // returns Unit.
                val event = o as SharingEvent?
                if (event is OpenVehiclePricing) {
                    // hasPricingPackages is copied into v2Route. That flag both travels inside the
                    // JSON and chooses the destination just below.
                    val args = VehiclePricingArgs(
                        event.vehicleId,
                        event.vehicleModelId,
                        v2Route = event.hasPricingPackages,
                        selectedPackageId = event.selectedPackageId,
                    )
                    // Example: an event with hasPricingPackages true goes to
                    // vehiclePricingV2Route, a full-screen composable with all four transitions.
                    // With false it goes to vehiclePricingRoute, which the graph registers as a
                    // bottom sheet. Both use the same JSON payload.
                    val route = if (args.v2Route) {
                        "vehiclePricingV2Route/{argumentPlaceholder}"
                    } else {
                        "vehiclePricingRoute/{argumentPlaceholder}"
                    }
                    // The encoding matches the taxi branches, so a '%' or '+' inside a vehicle id
                    // is escaped the same way before URLEncoder runs.
                    val moshiBuilder = Moshi.Builder()
                    navController.navigate(
                        route.replace(
                            "{argumentPlaceholder}",
                            URLEncoder.encode(
                                moshiBuilder.build().adapter(VehiclePricingArgs::class.java).toJson(args)
                                    .replace("%", "%25").replace("+", "%2B"),
                                "utf-8",
                            ),
                        ),
                        navOptions { launchSingleTop = true },
                    )
                } else if (event is OpenSharingTutorial) {
                    // Opens the tutorial with the "SHARING" key, through the same helper kind 0
                    // uses for "RENTAL".
                    navigateToTutorial(navController, TutorialArgs("SHARING"))
                }
                return Unit
            }
            3 -> {
                // Null is tolerated here because of the nullable cast. Only an actual
                // TaxiCalendarClosed instance pops the sheet.
                if ((o as TaxiCalendarClosed?) is TaxiCalendarClosed) {
                    // Pops by the route template with the literal placeholder, the same string
                    // used at registration, not by a filled-in route. inclusive true removes the
                    // calendar sheet itself, not just the entries above it. The Boolean result of
                    // popBackStack is ignored, so nothing happens if the sheet is not on the
                    // stack.
                    navController.popBackStack("taxiCalendarRoute/{argumentPlaceholder}", true)
                }
                return Unit
            }
            4 -> {
                // OpenWebPage is the webview.OpenWebView type. Kind 9 handles a different
                // OpenWebView from the register package.
                val event = o as OpenWebPage?
                if (event is OpenWebPage) {
                    // Uses navigateToWebView with options built from WebPageNavOptions. Kind 9
                    // instead calls openWebView with the args alone.
                    navigateToWebView(
                        navController,
                        WebViewArgs(event.link, event.title),
                        buildNavOptions(WebPageNavOptions),
                    )
                }
                return Unit
            }
            5 -> {
                // This is a non-null cast, so null throws here, unlike the event kinds.
                val destination = o as NavDestination
                // Returns true only when the controller holds no saved back stack under this
                // destination's id. It returns false once a stack has been saved for that id.
                return !navController.savedBackStacks.containsKey(destination.id)
            }
            6 -> {
                // Same check as kind 5, so either kind gives the same answer for the same
                // destination.
                val destination = o as NavDestination
                return !navController.savedBackStacks.containsKey(destination.id)
            }
            7 -> {
                // Null, or an event other than the two handled below, returns Unit without side
                // effects.
                val event = o as PaymentMethodEvent?
                if (event is ShowApiError) {
                    // The options are fixed to launchSingleTop, so a burst of identical errors
                    // opens the dialog only once on top.
                    val options = navOptions { launchSingleTop = true }
                    val moshiBuilder = Moshi.Builder()
                    // Only this branch adds the http JsonAdapters to the builder. It has to happen
                    // before build(), because the Moshi instance created afterwards cannot gain
                    // adapters.
                    moshiBuilder.add(DialogJsonAdapter)
                    // Navigates to apiErrorRoute, which is registered on the root graph. It is
                    // therefore reachable even though the caller's screen sits inside a nested
                    // graph.
                    navController.navigate(
                        "apiErrorRoute/{argumentPlaceholder}".replace(
                            "{argumentPlaceholder}",
                            URLEncoder.encode(
                                moshiBuilder.build().adapter(DialogArgs::class.java).toJson(event.dialogArgs)
                                    .replace("%", "%25").replace("+", "%2B"),
                                "utf-8",
                            ),
                        ),
                        options,
                    )
                } else if (event is PaymentMethodSelected) {
                    // getBackStackEntry throws IllegalArgumentException when homeRoute is not on
                    // the back stack, so this event needs the home screen beneath it. The chosen
                    // method is written to that entry's SavedStateHandle under the key
                    // "SelectedPaymentMethodResult". Nothing is popped here.
                    navController.getBackStackEntry("homeRoute").savedStateHandle
                        .putResult(event.method, "SelectedPaymentMethodResult")
                }
                return Unit
            }
            8 -> {
                // Non-null cast followed by an equality check against the SupportAreaClosed
                // object. Here null throws, whereas kind 3 ignores it.
                if ((o as SupportAreaClosed) == SupportAreaClosed) {
                    // Removes the support-area sheet inclusively, using the exact route registered
                    // inside supportGraph.
                    navController.popBackStack("supportSelectAreaRoute", true)
                }
                return Unit
            }
            9 -> {
                // The nullable cast tolerates null. Only a register.OpenWebView instance opens a
                // page.
                val link = o as RegistrationWebLink?
                if (link is RegistrationWebLink) {
                    // The page is opened from the event's link and title with no nav options,
                    // unlike kind 4.
                    openWebView(navController, WebViewArgs(link.link, link.title))
                }
                return Unit
            }
            10 -> {
                // Non-null cast as in kind 8, so a null event throws instead of being ignored.
                if ((o as RentLocationClosed) == RentLocationClosed) {
                    // Pops by the template string, placeholder included, matching the composable
                    // registered inside homeGraph. inclusive removes the location screen itself.
                    navController.popBackStack("rentSelectLocationRoute/{argumentPlaceholder}", true)
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 10, negatives included, reaches this branch. It requires
                // a non-null NavGraphBuilder and registers the full route tree into it.
                val builder = o as NavGraphBuilder
                // The splash screen is a root destination with no transitions set, so the NavHost
                // defaults apply.
                builder.composable("splashRoute", content = SplashContent.content)
                // The web view lives on the root graph, so it can be reached from both the
                // registration and the home graphs.
                builder.composable(
                    "webViewRoute/{argumentPlaceholder}",
                    enterTransition = WebViewTransitions.enter,
                    popExitTransition = WebViewTransitions.popExit,
                    content = WebViewContent.content,
                )

                // The root builder's navigator provider is reused for every nested builder, so all
                // graphs resolve composable, dialog and sheet navigators from the same source.
                val provider = builder.provider
                // The arguments are provider, start destination and graph route. The start route
                // registrationRoute must match a destination added to this builder, or the graph
                // has no valid start.
                val registrationGraph = NavGraphBuilder(provider, "registrationRoute", "registrationGraph")
                // Content is a TrackedLambda around MainRouteContent built with the navController.
                // The two other arguments are passed through unchanged.
                registrationGraph.composable(
                    "registrationRoute",
                    exitTransition = RegistrationTransitions.exit,
                    popEnterTransition = RegistrationTransitions.popEnter,
                    content = TrackedLambda(MainRouteContent(navController, 4), true, -761200308),
                )
                // Registration and login set only exit and popEnter, so they animate when covered
                // and uncovered. Their own enter and pop-exit fall back to the NavHost defaults.
                registrationGraph.composable(
                    "loginRoute",
                    exitTransition = LoginTransitions.exit,
                    popEnterTransition = LoginTransitions.popEnter,
                    content = TrackedLambda(MainRouteContent(navController, 2), true, 1563862524),
                )
                // Country selection sets the opposite pair, enter and popExit, animating only when
                // it is pushed and when it is popped.
                registrationGraph.composable(
                    "chooseCountryRoute",
                    enterTransition = CountryTransitions.enter,
                    popExitTransition = CountryTransitions.popExit,
                    content = TrackedLambda(MainRouteContent(navController, 6), true, -210558770),
                )
                registrationGraph.composable(
                    "scanIdRoute",
                    enterTransition = ScanIdTransitions.enter,
                    popExitTransition = ScanIdTransitions.popExit,
                    content = ScanIdContent.content,
                )
                // The phone confirmation screen reads its argument from the placeholder segment,
                // filled in by whichever caller navigates here.
                registrationGraph.composable(
                    "phoneConfirmationRoute/{argumentPlaceholder}",
                    enterTransition = PhoneConfirmationTransitions.enter,
                    popExitTransition = PhoneConfirmationTransitions.popExit,
                    content = PhoneConfirmationContent.content,
                )
                // destination() builds the nested graph at this call. Every registration route
                // must therefore be added before this line; anything added to the builder later
                // would be lost.
                builder.destination(registrationGraph)

                // The home graph starts at homeRoute, the same route kind 7 looks up with
                // getBackStackEntry to deliver the selected payment method.
                val homeGraph = NavGraphBuilder(provider, "homeRoute", "homeGraph")
                homeGraph.composable(
                    "homeRoute",
                    exitTransition = HomeTransitions.exit,
                    popEnterTransition = HomeTransitions.popEnter,
                    content = TrackedLambda(MainRouteContent(navController, 0), true, 692095642),
                )
                // This screen defines all four transitions, so it animates on push, on pop and
                // whenever another screen covers or uncovers it.
                homeGraph.composable(
                    "welnoTiaRoute/{argumentPlaceholder}",
                    enterTransition = WelnoTiaTransitions.enter,
                    exitTransition = WelnoTiaTransitions.exit,
                    popEnterTransition = WelnoTiaTransitions.popEnter,
                    popExitTransition = WelnoTiaTransitions.popExit,
                    content = WelnoTiaContent.content,
                )
                homeGraph.composable(
                    "sharePromoCodeRoute",
                    enterTransition = SharePromoTransitions.enter,
                    popExitTransition = SharePromoTransitions.popExit,
                    content = SharePromoContent.content,
                )
                homeGraph.composable(
                    "tutorialRoute/{argumentPlaceholder}",
                    enterTransition = TutorialTransitions.enter,
                    popExitTransition = TutorialTransitions.popExit,
                    content = TutorialContent.content,
                )
                homeGraph.composable(
                    "startRideRoute/{argumentPlaceholder}",
                    enterTransition = StartRideTransitions.enter,
                    exitTransition = StartRideTransitions.exit,
                    popEnterTransition = StartRideTransitions.popEnter,
                    popExitTransition = StartRideTransitions.popExit,
                    content = StartRideContent.content,
                )
                homeGraph.composable(
                    "endRideRoute/{argumentPlaceholder}",
                    enterTransition = EndRideTransitions.enter,
                    exitTransition = EndRideTransitions.exit,
                    popEnterTransition = EndRideTransitions.popEnter,
                    popExitTransition = EndRideTransitions.popExit,
                    content = EndRideContent.content,
                )
                homeGraph.composable(
                    "endRidePhotoRoute/{argumentPlaceholder}",
                    enterTransition = EndRidePhotoTransitions.enter,
                    exitTransition = EndRidePhotoTransitions.exit,
                    popEnterTransition = EndRidePhotoTransitions.popEnter,
                    popExitTransition = EndRidePhotoTransitions.popExit,
                    content = EndRidePhotoContent.content,
                )
                homeGraph.composable(
                    "loyaltyRoute",
                    enterTransition = LoyaltyTransitions.enter,
                    popExitTransition = LoyaltyTransitions.popExit,
                    content = LoyaltyContent.content,
                )
                homeGraph.composable(
                    "taxiDriverInfoRoute/{argumentPlaceholder}",
                    enterTransition = TaxiDriverTransitions.enter,
                    popExitTransition = TaxiDriverTransitions.popExit,
                    content = TaxiDriverContent.content,
                )
                // Full-screen pricing, reached from kind 2 when v2Route is true. It uses
                // v2Content, while the bottom-sheet variant registered later uses
                // PricingContent.content.
                homeGraph.composable(
                    "vehiclePricingV2Route/{argumentPlaceholder}",
                    enterTransition = PricingV2Transitions.enter,
                    exitTransition = PricingV2Transitions.exit,
                    popEnterTransition = PricingV2Transitions.popEnter,
                    popExitTransition = PricingV2Transitions.popExit,
                    content = PricingContent.v2Content,
                )
                homeGraph.composable(
                    "calendarRoute/{argumentPlaceholder}",
                    enterTransition = CalendarTransitions.enter,
                    popExitTransition = CalendarTransitions.popExit,
                    content = CalendarContent.content,
                )
                // Location picker that kind 10 pops by this exact template on RentLocationClosed.
                homeGraph.composable(
                    "rentSelectLocationRoute/{argumentPlaceholder}",
                    enterTransition = RentLocationTransitions.enter,
                    popExitTransition = RentLocationTransitions.popExit,
                    content = RentLocationContent.content,
                )
                homeGraph.composable(
                    "carListRoute/{argumentPlaceholder}",
                    enterTransition = CarListTransitions.enter,
                    popExitTransition = CarListTransitions.popExit,
                    content = CarListContent.content,
                )

                // homeGraph.provider is the provider passed in when the home builder was created,
                // so every nested graph shares it with the root.
                val homeProvider = homeGraph.provider
                // The start destination is the same template string as the first composable added
                // below, placeholder included, so the two must be edited together.
                val subscriptionGraph = NavGraphBuilder(
                    homeProvider,
                    "subscriptionsRoute/{argumentPlaceholder}",
                    "subscriptionGraph",
                )
                subscriptionGraph.composable(
                    "subscriptionsRoute/{argumentPlaceholder}",
                    enterTransition = SubscriptionsTransitions.enter,
                    exitTransition = SubscriptionsTransitions.exit,
                    popEnterTransition = SubscriptionsTransitions.popEnter,
                    popExitTransition = SubscriptionsTransitions.popExit,
                    content = SubscriptionsContent.content,
                )
                subscriptionGraph.composable(
                    "subscriptionsFaqRoute",
                    enterTransition = SubscriptionsFaqTransitions.enter,
                    popExitTransition = SubscriptionsFaqTransitions.popExit,
                    content = SubscriptionsFaqContent.content,
                )
                // Cancelling a subscription is a dialog inside this graph, so it takes no
                // transition parameters.
                subscriptionGraph.dialog(
                    "cancelSubscriptionRoute/{argumentPlaceholder}",
                    content = CancelSubscriptionContent.content,
                )
                // Attached only after its three destinations are added, because destination()
                // builds the subgraph immediately.
                homeGraph.destination(subscriptionGraph)

                // The wallet graph starts at walletRoute, which takes an argument. Its start route
                // and first composable share the same template.
                val walletGraph = NavGraphBuilder(homeProvider, "walletRoute/{argumentPlaceholder}", "walletGraph")
                walletGraph.composable(
                    "walletRoute/{argumentPlaceholder}",
                    enterTransition = WalletTransitions.enter,
                    exitTransition = WalletTransitions.exit,
                    popEnterTransition = WalletTransitions.popEnter,
                    popExitTransition = WalletTransitions.popExit,
                    content = WalletContent.content,
                )
                walletGraph.composable(
                    "webPaymentRoute/{argumentPlaceholder}",
                    enterTransition = WebPaymentTransitions.enter,
                    popExitTransition = WebPaymentTransitions.popExit,
                    content = WebPaymentContent.content,
                )
                walletGraph.composable(
                    "addPromoCodeRoute",
                    enterTransition = PromoCodeTransitions.enter,
                    exitTransition = PromoCodeTransitions.exit,
                    popEnterTransition = PromoCodeTransitions.popEnter,
                    popExitTransition = PromoCodeTransitions.popExit,
                    content = PromoCodeContent.content,
                )
                // The payment method screen sits inside walletGraph, while apiErrorRoute and
                // homeRoute, both used by kind 7, are outside it.
                walletGraph.composable(
                    "paymentMethodRoute/{argumentPlaceholder}",
                    enterTransition = PaymentMethodTransitions.enter,
                    exitTransition = PaymentMethodTransitions.exit,
                    popEnterTransition = PaymentMethodTransitions.popEnter,
                    popExitTransition = PaymentMethodTransitions.popExit,
                    content = PaymentMethodContent.content,
                )
                walletGraph.composable(
                    "corporateAccountRoute/{argumentPlaceholder}",
                    enterTransition = CorporateAccountTransitions.enter,
                    exitTransition = CorporateAccountTransitions.exit,
                    popEnterTransition = CorporateAccountTransitions.popEnter,
                    popExitTransition = CorporateAccountTransitions.popExit,
                    content = CorporateAccountContent.content,
                )
                walletGraph.composable(
                    "corporateAccountsRoute/{argumentPlaceholder}",
                    enterTransition = CorporateAccountsTransitions.enter,
                    exitTransition = CorporateAccountsTransitions.exit,
                    popEnterTransition = CorporateAccountsTransitions.popEnter,
                    popExitTransition = CorporateAccountsTransitions.popExit,
                    content = CorporateAccountsContent.content,
                )
                // These wallet dialogs open over the current wallet screen. Some need an argument
                // segment; paymentErrorRoute takes none.
                walletGraph.dialog("saveCardCostRoute/{argumentPlaceholder}", content = SaveCardCostContent.content)
                walletGraph.dialog("paymentCardAddedRoute/{argumentPlaceholder}", content = CardAddedContent.content)
                walletGraph.dialog("addPaymentCardRoute/{argumentPlaceholder}", content = AddCardContent.content)
                walletGraph.dialog("paymentSuccessRoute/{argumentPlaceholder}", content = PaymentSuccessContent.content)
                walletGraph.dialog("paymentErrorRoute", content = PaymentErrorContent.content)
                walletGraph.dialog("selectionRoute/{argumentPlaceholder}", content = SelectionContent.content)
                walletGraph.dialog(
                    "deleteCorporateAccountRoute/{argumentPlaceholder}",
                    content = DeleteCorporateContent.content,
                )
                // The wallet subgraph is built and attached here, after all its composables and
                // dialogs.
                homeGraph.destination(walletGraph)

                // The fleet graph pairs the selection screen with a join dialog. Both take
                // arguments.
                val fleetGraph = NavGraphBuilder(homeProvider, "selectFleetRoute/{argumentPlaceholder}", "fleetGraph")
                fleetGraph.composable(
                    "selectFleetRoute/{argumentPlaceholder}",
                    enterTransition = SelectFleetTransitions.enter,
                    popExitTransition = SelectFleetTransitions.popExit,
                    content = SelectFleetContent.content,
                )
                fleetGraph.dialog("joinFleetRoute/{argumentPlaceholder}", content = JoinFleetContent.content)
                homeGraph.destination(fleetGraph)

                // The profile graph starts at profileRoute, which has no argument, and holds the
                // account-related dialogs below.
                val profileGraph = NavGraphBuilder(homeProvider, "profileRoute", "profileGraph")
                profileGraph.composable(
                    "profileRoute",
                    enterTransition = ProfileTransitions.enter,
                    exitTransition = ProfileTransitions.exit,
                    popEnterTransition = ProfileTransitions.popEnter,
                    popExitTransition = ProfileTransitions.popExit,
                    content = ProfileContent.content,
                )
                // Logout is a dialog whose content is a TrackedLambda around LogoutContent.
                profileGraph.dialog("logoutRoute", content = TrackedLambda(LogoutContent(), true, 585113487))
                profileGraph.dialog("deleteCardRoute", content = DeleteCardContent.content)
                profileGraph.dialog("wrongEmailRoute", content = WrongEmailContent.content)
                profileGraph.dialog("changeLanguageRoute", content = ChangeLanguageContent.content)
                // The legal documents dialog gets its content from IndexedComposable, built with
                // the index 10 and the navController.
                profileGraph.dialog(
                    "legalDocsRoute",
                    content = TrackedLambda(IndexedComposable(10, navController), true, -1382095631),
                )
                profileGraph.dialog("deleteAccountRoute", content = DeleteAccountContent.content)
                // Built and attached after all six profile dialogs are registered.
                homeGraph.destination(profileGraph)

                // The ride history graph starts at the list screen. The details screen is pushed
                // on top within the same graph.
                val rideHistoryGraph = NavGraphBuilder(
                    homeProvider,
                    "rideHistoryListRoute/{argumentPlaceholder}",
                    "rideHistoryGraph",
                )
                rideHistoryGraph.composable(
                    "rideHistoryListRoute/{argumentPlaceholder}",
                    enterTransition = RideHistoryTransitions.enter,
                    exitTransition = RideHistoryTransitions.exit,
                    popEnterTransition = RideHistoryTransitions.popEnter,
                    popExitTransition = RideHistoryTransitions.popExit,
                    content = RideHistoryContent.content,
                )
                rideHistoryGraph.composable(
                    "rideHistoryDetailsRoute/{argumentPlaceholder}",
                    enterTransition = RideDetailsTransitions.enter,
                    popExitTransition = RideDetailsTransitions.popExit,
                    content = RideDetailsContent.content,
                )
                homeGraph.destination(rideHistoryGraph)

                // The scan code graph holds the scanner and a manual code-entry sheet in one
                // subgraph.
                val scanCodeGraph = NavGraphBuilder(homeProvider, "scanCodeRoute/{argumentPlaceholder}", "scanCodeGraph")
                scanCodeGraph.composable(
                    "scanCodeRoute/{argumentPlaceholder}",
                    enterTransition = ScanCodeTransitions.enter,
                    popExitTransition = ScanCodeTransitions.popExit,
                    content = ScanCodeContent.content,
                )
                // The navutils bottomSheet helper takes the route and the content positionally and
                // sets no transitions here.
                scanCodeGraph.bottomSheet("codeInputRoute/{argumentPlaceholder}", CodeInputContent.content)
                homeGraph.destination(scanCodeGraph)

                val reportDamageGraph = NavGraphBuilder(
                    homeProvider,
                    "reportDamageRoute/{argumentPlaceholder}",
                    "reportDamageGraph",
                )
                // Unlike its sibling screens, the report screen's content is a TrackedLambda
                // around MainRouteContent rather than a ready-made content object.
                reportDamageGraph.composable(
                    "reportDamageRoute/{argumentPlaceholder}",
                    enterTransition = ReportDamageTransitions.enter,
                    exitTransition = ReportDamageTransitions.exit,
                    popEnterTransition = ReportDamageTransitions.popEnter,
                    popExitTransition = ReportDamageTransitions.popExit,
                    content = TrackedLambda(MainRouteContent(navController, 5), true, -903257458),
                )
                reportDamageGraph.composable(
                    "reportDraveTorRoute/{argumentPlaceholder}",
                    enterTransition = DraveTorTransitions.enter,
                    popExitTransition = DraveTorTransitions.popExit,
                    content = DraveTorContent.content,
                )
                homeGraph.destination(reportDamageGraph)

                // The support graph starts at supportRoute and includes the area-selection sheet.
                val supportGraph = NavGraphBuilder(homeProvider, "supportRoute/{argumentPlaceholder}", "supportGraph")
                supportGraph.composable(
                    "supportRoute/{argumentPlaceholder}",
                    enterTransition = SupportTransitions.enter,
                    exitTransition = SupportTransitions.exit,
                    popEnterTransition = SupportTransitions.popEnter,
                    popExitTransition = SupportTransitions.popExit,
                    content = SupportContent.content,
                )
                // The area sheet's route must stay identical to the string kind 8 pops on
                // SupportAreaClosed.
                supportGraph.bottomSheet("supportSelectAreaRoute", SupportAreaSheet.content)
                // This is the last subgraph attached to home; the routes that follow are direct
                // home destinations.
                homeGraph.destination(supportGraph)

                // Bottom-sheet pricing, reached from kind 2 when v2Route is false.
                homeGraph.bottomSheet("vehiclePricingRoute/{argumentPlaceholder}", PricingContent.content)
                homeGraph.bottomSheet("locationMandatoryRoute/{argumentPlaceholder}", LocationMandatoryContent.content)
                homeGraph.bottomSheet("zoneInfoRoute/{argumentPlaceholder}", ZoneInfoContent.content)
                homeGraph.bottomSheet("addonInfoRoute/{argumentPlaceholder}", AddonInfoContent.content)
                // Destination search screen with only enter and popExit animations. Its content
                // comes from MainRouteContent.
                homeGraph.composable(
                    "taxiWhereToGoRoute/{argumentPlaceholder}",
                    enterTransition = WhereToGoTransitions.enter,
                    popExitTransition = WhereToGoTransitions.popExit,
                    content = TrackedLambda(MainRouteContent(navController, 1), true, -1948183687),
                )
                // Calendar sheet that kind 1 opens with showAsap in the JSON and kind 3 closes by
                // this same template.
                homeGraph.bottomSheet("taxiCalendarRoute/{argumentPlaceholder}", TaxiCalendarSheet.content)
                homeGraph.bottomSheet("taxiScheduledRidesRoute", ScheduledRidesContent.content)
                // A sheet whose content is built from MainRouteContent, wrapped in TrackedLambda
                // like the other routes that need the navController.
                homeGraph.bottomSheet(
                    "cynoRiaRoute/{argumentPlaceholder}",
                    TrackedLambda(MainRouteContent(navController, 3), true, -2093485557),
                )
                // Must match the taxiAddComment prefix kind 1 builds, which lacks the Route suffix
                // the other taxi routes use.
                homeGraph.bottomSheet("taxiAddComment/{argumentPlaceholder}", AddCommentContent.content)
                // From here on the home graph gets plain dialogs. Some take an argument segment
                // and some, like this one, take none.
                homeGraph.dialog("welnoTiaGooglePlayRoute", content = PlayRatingContent.content)
                homeGraph.dialog("idVerificationRequiredRoute/{argumentPlaceholder}", content = IdRequiredContent.content)
                homeGraph.dialog("idVerificationInProgressRoute", content = IdInProgressContent.content)
                homeGraph.dialog("cancelBookingRoute", content = CancelBookingContent.content)
                homeGraph.dialog("reservationRoute/{argumentPlaceholder}", content = ReservationContent.content)
                homeGraph.dialog(
                    "cancelReservationRoute/{argumentPlaceholder}",
                    content = CancelReservationContent.content,
                )
                homeGraph.dialog(
                    "insufficientFundsRoute/{argumentPlaceholder}",
                    content = InsufficientFundsContent.content,
                )
                homeGraph.dialog("locationRationaleRoute", content = LocationRationaleContent.content)
                homeGraph.dialog("noCameraFoundRoute", content = NoCameraContent.content)
                homeGraph.dialog("cancelTaxiRideRoute/{argumentPlaceholder}", content = CancelTaxiRideContent.content)
                homeGraph.dialog(
                    "cancelTaxiBookingRoute/{argumentPlaceholder}",
                    content = CancelTaxiBookingContent.content,
                )
                homeGraph.dialog("backendDialogRoute/{argumentPlaceholder}", content = BackendDialogContent.content)
                // The home graph is attached to the root only after all its nested graphs, sheets
                // and dialogs are in place.
                builder.destination(homeGraph)

                // These error and update dialogs sit on the root graph, so a navigate to them
                // resolves from any nested screen.
                builder.dialog("generalErrorRoute", content = GeneralErrorContent.content)
                // kind 7 navigates here with URL-encoded DialogArgs JSON. The content comes from
                // ErrorDialogContent built with 3.
                builder.dialog(
                    "apiErrorRoute/{argumentPlaceholder}",
                    content = TrackedLambda(ErrorDialogContent(3), true, -1601340626),
                )
                builder.dialog("noInternetRoute", content = NoInternetContent.content)
                // The mandatory update dialog takes an argument segment, unlike the no-internet
                // and general error dialogs.
                builder.dialog("mandatoryUpdateRoute/{argumentPlaceholder}", content = MandatoryUpdateContent.content)
                // The graph branch reports nothing back; the registered routes remain in the
                // builder the caller passed in.
                return Unit
            }
        }
    }
}
