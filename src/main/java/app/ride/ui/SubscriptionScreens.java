/*
 * Compose screens for buying subscriptions, plus small helpers. SubscriptionScreen looks up a
 * SubscriptionViewModel through the Hilt factory of the current ViewModelStoreOwner and turns five
 * of its sources into State. It passes their values and name-bound callbacks to
 * SubscriptionScaffold, which wraps the main content in a modal sheet layout whose sheet gets the
 * response and onAreaClick. After the scaffold it shows at most one dialog chosen from the view
 * state, then applies system bar and lifecycle effects. RoundedTopCard, SectionTitle and
 * rememberIs24HourFormat are standalone; each restartable function registers a restart block that
 * captures its own arguments.
 */
package app.ride.ui;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.navigation.NavigationActions;
import async.LaunchScope;
import asyncimpl.LaunchScopeImpl;
import collections.CollectionUtils;
import collections.CollectionsKt;
import collections.EmptyList;
import composelambda.ComposableLambdaFactory;
import composeutil.ComposeHelpers;
import font.FontWeight;
import app.lambda.Color2;
import hilt.HiltViewModelFactory;
import app.ui.compose2.ListItemImpl;
import app.ui.compose2.TimestampHolder;
import localization.StringProvider;
import material.BottomSheetState;
import material.BottomSheetStates;
import app.ui.compose.LocalTypography;
import material.SheetValue;
import material.Texts;
import app.ui.compose.TypographyHolder;
import nav.NavController;
import platform.CompositionLocals;
import app.pricing.ActionHandler;
import app.rent.ClickActionLambda;
import restarters.SubscriptionScaffoldRestarter;
import runtime.ComposeRuntime;
import runtime.ComposeSentinel;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;
import runtime.RestartScope;
import runtime.ScopeHolder;
import runtime.State;
import app.dispatch.RideContentLambda;
import screenlambdas.SheetContentLambda;
import app.lifecycle.ui.ButtonsKt;
import shapes.RoundedCorners;
import app.tormevan.subscriptions.SubscriptionComposableWrapper;
import app.tormevan.subscriptions.SubscriptionViewModel;
import app.tormevan.subscriptions.SubscriptionViewState;
import tormevan.app.support.SupportActionHandler;
import textlayout.TextAlign;
import textstyle.TextStyle;
import app.tormevan.theme.Palette;
import titles.TextComposableRestarter;
import ui.Modifier;
import ui.ModifierCompanion;
import unnamed.CardContentLambda;
import unnamed.SubscriptionLifecycleCollector;
import unnamed.SubscriptionScreenContent;
import viewmodel.CreationExtras;
import viewmodel.EmptyCreationExtras;
import viewmodelcompose.ViewModelStoreOwnerLocal;
import app.ui2.CalendarAndSubscriptionScreens;
import widgets.Cards;
import widgets.SubscriptionSuccessDialog;
import app.ui2.SubscriptionVehicleSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tormevan.rider.data.subscription.Area;
import tormevan.rider.data.subscription.Subscription;
import tormevan.rider.data.subscription.SubscriptionsResponse;

public abstract class SubscriptionScreens {
    /**
     * Full-width white card with top corners rounded by 18 and square bottom corners; title,
     * strings, click action, text and enabled go to the content lambda, and the same five plus
     * changed are captured for restarts.
     */
    public static final void RoundedTopCard(StringProvider stringProvider, String text, ClickActionLambda clickActionLambda, boolean enabled, String title, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-888559887);
        Modifier modifier = SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
        float radius = 18;
        Cards.card(modifier, RoundedCorners.roundedCornerShape(radius, radius, 0.0F, 0.0F, 12), Color2.white, null, 14,
                ComposableLambdaFactory.composableLambda(composerImpl, -286346770, new CardContentLambda(title, stringProvider, clickActionLambda, text, enabled)), composerImpl, 1769862, 24);
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SubscriptionComposableWrapper(stringProvider, text, clickActionLambda, enabled, title, changed);
        }
    }

    public static final void SubscriptionScreen(SubscriptionViewModel subscriptionViewModel, NavController navController, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1273508743);
        composerImpl.startReplaceableGroup(1890788296);
        ViewModelStoreOwner viewModelStoreOwner = ViewModelStoreOwnerLocal.current(composerImpl);
        // With no store owner there is nothing to scope the view model to, so composition fails
        // with IllegalStateException.
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        HiltViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(viewModelStoreOwner, composerImpl);
        composerImpl.startReplaceableGroup(1729797275);
        // Owners that implement HasDefaultViewModelProviderFactory supply their default extras;
        // any other owner gets empty extras.
        CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        ViewModel resolved = ViewModelLoader.viewModel(SubscriptionViewModel.class, viewModelStoreOwner, null, hiltViewModelFactory, creationExtras, composerImpl);
        // Closes the inner lookup group, then the outer one; both must end before any other group
        // starts.
        composerImpl.end(false);
        composerImpl.end(false);
        SubscriptionViewModel model = (SubscriptionViewModel) resolved;
        // Each source becomes a State read below: strings, the derived UI state, the raw response,
        // the selected area index and the processing flag.
        State stringsState = StateCollectors.collectAsState(model.settingsRepository.stringsFlow(), composerImpl);
        State viewState = StateCollectors.collectAsState(model.uiState(composerImpl), composerImpl);
        State responseState = StateCollectors.collectAsState(model.subscriptionsResponse, composerImpl);
        State selectedAreaState = StateCollectors.collectAsState(model.selectedArea, composerImpl);
        State processingState = StateCollectors.collectAsState(model.isProcessing, composerImpl);
        // Read here so that the lifecycle collector at the end gets this composition's owner.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(CompositionLocals.LocalLifecycleOwner);
        // Callbacks are bound to view model methods by name and JVM signature; the first
        // constructor argument matches each method's parameter count (0 for ()V, 1 for
        // one-argument methods), and ActionHandler carries the one-argument ones.
        SubscriptionScaffold((StringProvider) stringsState.getValue(), new NavigationActions(0, model, SubscriptionViewModel.class, "onBackButtonClick", "onBackButtonClick()V", 0, 3),
                ((SubscriptionViewState) viewState.getValue()).isLoading, ((SubscriptionViewState) viewState.getValue()).isPurchaseEnabled, (SubscriptionsResponse) responseState.getValue(),
                ((SubscriptionViewState) viewState.getValue()).selectedSubscription,
                new ActionHandler(1, model, SubscriptionViewModel.class, "onSubscriptionItemClick",
                "onSubscriptionItemClick(Lrideatom/rider/data/subscription/Subscription;)V", 0, 3),
                new NavigationActions(0, model, SubscriptionViewModel.class, "onFaqClick", "onFaqClick()V", 0, 4),
                new NavigationActions(0, model, SubscriptionViewModel.class, "onPurchaseButtonClick", "onPurchaseButtonClick()V", 0, 5),
                (Boolean) processingState.getValue(), (Integer) selectedAreaState.getValue(),
                new ActionHandler(1, model, SubscriptionViewModel.class, "onAreaClick", "onAreaClick(I)V", 0, 4),
                new NavigationActions(0, model, SubscriptionViewModel.class, "onValidInClick", "onValidInClick()V", 0, 6),
                new NavigationActions(0, model, SubscriptionViewModel.class, "onValidForClick", "onValidForClick()V", 0, 7),
                new ActionHandler(1, model, SubscriptionViewModel.class, "onCancelSubscriptionClick", "onCancelSubscriptionClick(I)V", 0, 5),
                navController, composerImpl, 294920, 262144);
        // At most one dialog shows, in this order: purchase success, then valid-in, then
        // valid-for, else none. Each branch opens its own group key, so switching branches swaps
        // the group instead of reusing its slots.
        if (((SubscriptionViewState) viewState.getValue()).showPurchaseSuccessDialog) {
            composerImpl.startReplaceableGroup(76063569);
            SubscriptionSuccessDialog.render(null,
                    new NavigationActions(0, model, SubscriptionViewModel.class, "onSubscriptionPurchaseSuccessDialogDismissRequest",
                    "onSubscriptionPurchaseSuccessDialogDismissRequest()V", 0, 8), composerImpl, 0);
            composerImpl.end(false);
        } else {
            boolean showValidIn = ((SubscriptionViewState) viewState.getValue()).showValidInDialog;
            // Default item list; it stays empty when the response or its areas list is null.
            List emptyItems = EmptyList.INSTANCE;
            if (showValidIn) {
                composerImpl.startReplaceableGroup(76063756);
                NavigationActions onDismiss = new NavigationActions(0, model, SubscriptionViewModel.class, "onValidInDialogDismissRequest",
                        "onValidInDialogDismissRequest()V", 0, 1);
                SubscriptionsResponse response = (SubscriptionsResponse) responseState.getValue();
                if (response != null) {
                    List areas = response.areas;
                    if (areas != null) {
                        Iterable iterable = (Iterable) areas;
                        // Example: areas named A and B become two ListItemImpl entries, A and B,
                        // and this list replaces the empty default.
                        ArrayList areaItems = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                        emptyItems = areaItems;
                        for (Area area : (Iterable<Area>) iterable) {
                            areaItems.add(new ListItemImpl(area.name));
                        }
                    }
                }
                CalendarAndSubscriptionScreens.SubscriptionContent(null, onDismiss, emptyItems, composerImpl, 512);
                composerImpl.end(false);
            } else if (((SubscriptionViewState) viewState.getValue()).showValidForDialog) {
                composerImpl.startReplaceableGroup(76063998);
                NavigationActions onDismiss = new NavigationActions(0, model, SubscriptionViewModel.class, "onValidForDismissRequest", "onValidForDismissRequest()V",
                        0, 2);
                SubscriptionsResponse response = (SubscriptionsResponse) responseState.getValue();
                List subscriptions;
                Subscription subscription;
                List vehicleTypes;
                // Vehicle types come only from the first subscription; a null response, null list
                // or no first subscription leaves vehicleTypes null.
                if (response != null && (subscriptions = response.subscriptions) != null && (subscription = (Subscription) CollectionsKt.firstOrNull(subscriptions)) != null) {
                    vehicleTypes = subscription.vehicleTypes;
                } else {
                    vehicleTypes = null;
                }
                // Own group because the loop passes the composer to buttonLabel once per vehicle
                // type, so the number of calls changes with the list.
                composerImpl.startReplaceableGroup(76064180);
                ArrayList vehicleItems;
                if (vehicleTypes == null) {
                    vehicleItems = null;
                } else {
                    Iterable iterable = (Iterable) vehicleTypes;
                    vehicleItems = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                    for (String s : (Iterable<String>) iterable) {
                        // Lower-cased with Locale.ROOT so the device language cannot change the
                        // key: SCOOTER gives vehicle_type_scooter.
                        vehicleItems.add(new ListItemImpl(ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(),
                                "vehicle_type_".concat(s.toLowerCase(Locale.ROOT)), composerImpl)));
                    }
                }
                composerImpl.end(false);
                // A null list falls back to the empty default, so the sheet always receives a
                // list.
                SubscriptionVehicleSheet.render(null, onDismiss, vehicleItems != null ? vehicleItems : emptyItems, composerImpl, 512);
                composerImpl.end(false);
            } else {
                // An empty group keeps the branch structure the same when no dialog is shown.
                composerImpl.startReplaceableGroup(76064413);
                composerImpl.end(false);
            }
        }
        ButtonsKt.setSystemBarColor(Color2.transparent, true, false, null, composerImpl, 54, 12);
        ButtonsKt.commonScreenEffects(composerImpl, 0);
        SubscriptionLifecycleCollector subscriptionLifecycleCollector = new SubscriptionLifecycleCollector(lifecycleOwner, model, null);
        // The collector is built from lifecycleOwner and the model, and lifecycleOwner is also
        // passed as the effect's last argument.
        ComposeRuntime.launchedEffectFor(composerImpl, subscriptionLifecycleCollector, lifecycleOwner);
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block re-invokes this screen with the resolved model, the NavController
            // and the caller's changed flags.
            restartScope.updateBlock = new RideContentLambda(model, navController, changed, 13);
        }
    }

    /**
     * Remembers a TimestampHolder, a bottom sheet state and a coroutine scope, and wires them into
     * a modal sheet layout whose body is the subscription content.
     */
    public static final void SubscriptionScaffold(StringProvider stringProvider, NavigationActions onBackClick, boolean isLoading, boolean isPurchaseEnabled, SubscriptionsResponse subscriptionsResponse, Subscription subscription, ActionHandler onSubscriptionItemClick, NavigationActions onFaqClick, NavigationActions onPurchaseClick, boolean isProcessing, Integer selectedArea, ActionHandler onAreaClick, NavigationActions onValidInClick, NavigationActions onValidForClick, ActionHandler onCancelSubscriptionClick, NavController navController, Composer composer, int changed, int modifications) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-596997040);
        composerImpl.startReplaceableGroup(-1396415181);
        Object remembered = composerImpl.rememberedValue();
        ComposeSentinel empty = ComposerCompanion.Empty;
        // Created only when the slot is empty and keyed on nothing, so the same TimestampHolder
        // survives every recomposition at this call site.
        if (remembered == empty) {
            remembered = new TimestampHolder();
            composerImpl.updateRememberedValue(remembered);
        }
        TimestampHolder timestampHolder = (TimestampHolder) remembered;
        composerImpl.end(false);
        // The sheet starts Hidden; this one sheetState goes to both the sheet content and the
        // screen content below.
        BottomSheetState sheetState = BottomSheetStates.rememberSheetState(SheetValue.Hidden, null, null, true, composerImpl, 6);
        Object rememberedScope = ComposeHelpers.startRememberGroups(composerImpl, 773894976, -492369756);
        // A stored holder is reused; only the first composition creates a composition-bound scope
        // and stores it, so the scope stays the same across recompositions.
        Object holder = rememberedScope == empty ? ComposeHelpers.storeScopeHolder(ComposeRuntime.compositionCoroutineScope(composerImpl), composerImpl) : rememberedScope;
        // This end and the next one match the two group keys passed to startRememberGroups.
        composerImpl.end(false);
        LaunchScope scope = ((ScopeHolder) holder).scope;
        composerImpl.end(false);
        LaunchScopeImpl coroutineScope;
        // Both content lambdas share this coroutineScope and sheetState; the cast throws
        // ClassCastException if the stored scope is another LaunchScope type.
        SheetLayouts.modalSheetLayout(ComposableLambdaFactory.composableLambda(composerImpl, 298331055, new SheetContentLambda(subscriptionsResponse, coroutineScope = (LaunchScopeImpl) scope, onAreaClick, sheetState, 2)), null, sheetState, null, 0.0F,
                0L, 0L, 0L,
                ComposableLambdaFactory.composableLambda(composerImpl, -2057316313,
                new SubscriptionScreenContent(stringProvider, onBackClick, subscriptionsResponse, onFaqClick, isLoading, onValidInClick, onValidForClick, onCancelSubscriptionClick, selectedArea, isProcessing, isPurchaseEnabled, subscription, onSubscriptionItemClick, timestampHolder, coroutineScope,
                navController, sheetState, onPurchaseClick, 1)), composerImpl, 100663814);
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SubscriptionScaffoldRestarter(stringProvider, onBackClick, isLoading, isPurchaseEnabled, subscriptionsResponse, subscription, onSubscriptionItemClick, onFaqClick, onPurchaseClick, isProcessing, selectedArea, onAreaClick, onValidInClick, onValidForClick, onCancelSubscriptionClick,
                    navController, changed, modifications);
        }
    }

    /**
     * Draws the text full width, with 24 horizontal and 28 top padding, in the theme's title
     * style, secondary text colour and medium weight, at 14 sp size and 19 sp line height.
     */
    public static final void SectionTitle(String text, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-26451274);
        int dirty;
        // Bits 1 to 3 of changed carry the state of text; when they are 0 the caller did not know
        // it, so the composer is asked, giving 4 if text differs from last time and 2 if not.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Example: changed = 0 with the same text gives dirty = 2, and 2 & 0xb = 2 lets a skipping
        // composer skip; a new text gives dirty = 4, and 4 & 0xb = 0, so the text is drawn.
        if ((dirty & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier fullWidth = SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            float horizontal = 24;
            Modifier padded = PaddingKt.padding(fullWidth, horizontal, 28, horizontal, 0.0F, 8);
            TextStyle style = ((TypographyHolder) composerImpl.consume(LocalTypography.local)).titleStyle;
            long color = Palette.secondaryText;
            FontWeight fontWeight = FontWeight.medium;
            long fontSize = TextUnits.sp(14);
            long lineHeight = TextUnits.sp(19);
            // dirty & 0xe forwards the computed state bits of text to Texts.text along with its
            // fixed flags.
            Texts.text(text, padded, color, fontSize, null, fontWeight, null, 0L, null, new TextAlign(3), lineHeight, 0, false, 0, 0, null, style, composerImpl,
                    dirty & 0xe | 0x30c00, 6, 63952);
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block gets the caller's changed, not dirty, so the text comparison runs
            // again on restart.
            restartScope.updateBlock = new TextComposableRestarter(text, changed, 4);
        }
    }

    /**
     * Returns whether the device uses 24-hour time, held as remembered state keyed on the current
     * Context.
     */
    public static final boolean rememberIs24HourFormat(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1420058899);
        Context context = (Context) composerImpl.consume(CompositionLocals.LocalContext);
        composerImpl.startReplaceableGroup(-330280826);
        boolean contextChanged = composerImpl.changed(context);
        Object remembered = composerImpl.rememberedValue();
        // Recreated on first composition or when the Context instance changes, starting from
        // DateFormat.is24HourFormat for that context.
        if (contextChanged || remembered == ComposerCompanion.Empty) {
            remembered = ComposeRuntime.mutableStateOf(DateFormat.is24HourFormat(context), ComposeSentinel.defaultPolicy);
            composerImpl.updateRememberedValue(remembered);
        }
        State formatState = (MutableState) remembered;
        composerImpl.end(false);
        // A disposable effect keyed on the context receives both the context and the state object;
        // the returned value is whatever the state holds at this point in composition.
        ComposeRuntime.disposableEffect(context, new SupportActionHandler(19, context, formatState), composerImpl);
        boolean is24Hour = (Boolean) formatState.getValue();
        composerImpl.end(false);
        return is24Hour;
    }
}
