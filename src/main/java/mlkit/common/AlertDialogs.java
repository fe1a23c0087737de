package mlkit.common;

import app.dispatch.ComposeCallLambda;

import compose.ComposeState;
import compose.Composer;
import compose.ComposerImpl;
import compose.RecomposeScope;

import alerts.AlertData;
import alerts.AlertItem;
import alerts.AlertType;
import alerts.ExtraAlert;
import alerts.IconType;
import alerts.TextAlert;

import android.content.res.Resources;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;

import app.insufficientfunds.ComposableContentLambda;

import app.payment.compose.SwitchMaps;

import app.viewmodel.factory.ViewModelFactory;

import app.subscription.cancel.CancelSubscriptionViewModel;

import app.corporate.account.NavigationRouteAction;

import app.tormevan.theme.Palette;

import app.lifecycle.ui.ButtonsKt;

import cameraalert.CameraAlertCallback;
import cameraalert.CameraAlertViewModel;

import enums.IconTypeCompanion;

import errors.IllegalEnumException;

import icons.IconResolver;

import lifecyclecompose.ViewModelStoreOwnerLocal;

import localization.StringProvider;

import viewmodelextras.CreationExtras;
import viewmodelextras.CreationExtrasEmpty;

/**
 * Composable dialogs and alert helpers, plus the lazily created factory behind getInstance.
 */
public abstract class AlertDialogs {
    public static ComponentFactory factory;

    /**
     * Compose restart function: the group key, skip checks and the end order must match the
     * runtime's expectations, or recomposition breaks.
     */
    public static final void showCancelSubscriptionDialog(CancelSubscriptionViewModel viewModel, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-445607493);
        CancelSubscriptionViewModel viewModel2;
        // Skips only when the changed bits show no change and the composer allows skipping.
        if ((($changed | 2) & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            viewModel2 = viewModel;
        } else {
            composer.startDefaults();
            // Bit 1 means the caller already resolved defaults, so the given view model is kept.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                viewModel2 = viewModel;
            } else {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.getCurrent(composer);
                // With no ViewModelStoreOwner the view model cannot be resolved, so this fails
                // loudly.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory factoryWithExtras = HiltViewModels.hiltViewModelFactory(owner, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras;
                // Default creation extras come from the owner when it offers them; otherwise the
                // empty instance is used.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
                } else {
                    defaultExtras = CreationExtrasEmpty.INSTANCE;
                }
                ViewModel created = ViewModelKt.getViewModel(CancelSubscriptionViewModel.class, owner, null, factoryWithExtras, defaultExtras, composer);
                // Two ends close the two replaceable groups opened above, innermost first.
                composer.end(false);
                composer.end(false);
                viewModel2 = (CancelSubscriptionViewModel) created;
            }
            composer.endDefaults();
            // All three labels read one collected StringProvider state, so they update together.
            ComposeState collectAsStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel2.navigator.observe(), composer);
            String titleActionStack = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.cancel.subscription.title", composer);
            String buttonLabel = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "prompt_cancel", composer);
            String positiveButtonTextActionStack = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "close.button", composer);
            ComposeState collectAsStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(viewModel2.loadingState, composer);
            NavigationRouteAction functionReference = new NavigationRouteAction(0, viewModel2, CancelSubscriptionViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 4);
            NavigationRouteAction functionReference2 = new NavigationRouteAction(0, viewModel2, CancelSubscriptionViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 5);
            long color = Palette.BlueGrey;
            // Unboxing throws if the loading flow emits null.
            boolean loading = (Boolean) collectAsStateWithLifecycle2.getValue();
            // Dismiss and the negative action both call onDismissRequest; the trailing integers
            // are the callee's change and default masks.
            LocationDialogs.showLocationAlertWithOptions(functionReference, "❗", null, titleActionStack, 0L, null, 0L, null, positiveButtonTextActionStack, new NavigationRouteAction(0, viewModel2, CancelSubscriptionViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 6), buttonLabel, functionReference2, color, loading, false, null, null, null, null, null, null, 0L, composer, 48, 0, 0, 4178164);
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // Registers a restart lambda so the scope can recompose with the same view model and
            // flags.
            recomposeScope.block = new ComposeCallLambda(viewModel2, $changed, 2);
        }
    }

    /**
     * Same composable structure as the cancel dialog, for the camera view model.
     */
    public static final void showCameraAccessDialog(CameraAlertViewModel viewModel, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(42728916);
        CameraAlertViewModel viewModel2;
        if ((($changed | 2) & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            viewModel2 = viewModel;
        } else {
            composer.startDefaults();
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                viewModel2 = viewModel;
            } else {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.getCurrent(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory factoryWithExtras = HiltViewModels.hiltViewModelFactory(owner, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
                } else {
                    defaultExtras = CreationExtrasEmpty.INSTANCE;
                }
                ViewModel created = ViewModelKt.getViewModel(CameraAlertViewModel.class, owner, null, factoryWithExtras, defaultExtras, composer);
                composer.end(false);
                composer.end(false);
                viewModel2 = (CameraAlertViewModel) created;
            }
            composer.endDefaults();
            ComposeState collectAsStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel2.navigator.observe(), composer);
            String titleActionStack = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.camera.access.title", composer);
            String cancelTextActionStack = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.no.camera.description", composer);
            String positiveButtonTextActionStack = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.ok", composer);
            // Both callbacks point to onDismissRequest, so the confirm button also just dismisses.
            LocationDialogs.showLocationAlertWithOptions(new CameraAlertCallback(0, viewModel2, CameraAlertViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 0), "⚠️", null, titleActionStack, 0L, cancelTextActionStack, 0L, null, null, null, positiveButtonTextActionStack, new CameraAlertCallback(0, viewModel2, CameraAlertViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 1), 0L, false, false, null, null, null, null, null, null, 0L, composer, 48, 0, 0, 4191188);
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ComposableContentLambda(viewModel2, $changed, 17);
        }
    }

    /**
     * Returns null for an unmapped or null type, and for case 1 when the text would be empty.
     */
    public static final String getAlertText(AlertData $this$alertText, Resources res) {
        AlertType type = $this$alertText.type;
        // A null type maps to -1, which lands in default.
        int mapped = type == null ? -1 : SwitchMaps.ALERT_TYPE[type.ordinal()];
        String text = null;
        switch (mapped) {
            case 1: {
                AlertItem item = $this$alertText.item;
                String message = item != null ? item.message : null;
                // A missing item or message gives "" and then null.
                String formatted = message != null ? res.getString(2132018255, message) : null;
                if (formatted == null) {
                    formatted = "";
                }
                if (formatted.length() > 0) {
                    text = formatted;
                }
                return text;
            }
            case 2: {
                TextAlert textAlert = $this$alertText.text;
                if (textAlert != null) {
                    text = textAlert.text;
                }
                // Cases 2 and 3 always format, even when the text is null.
                return res.getString(2132018255, text);
            }
            case 3: {
                ExtraAlert extra = $this$alertText.extra;
                if (extra != null) {
                    text = extra.text;
                }
                return res.getString(2132018255, text);
            }
            default:
                return null;
        }
    }

    /**
     * Any path that sets no icon falls back to the same value as ordinal 8.
     */
    public static final int getAlertIconRes(AlertData $this$alertIcon, boolean isBlack) {
        AlertType type = $this$alertIcon.type;
        int mapped = type == null ? -1 : SwitchMaps.ALERT_TYPE[type.ordinal()];
        int fallback = 2131231990;
        Integer iconRes = null;
        switch (mapped) {
            case 1: {
                AlertItem item = $this$alertIcon.item;
                String iconName = item != null ? item.iconName : null;
                // The name takes priority; Unknown or null falls back to the item's own iconType.
                IconType iconType = IconTypeCompanion.fromValue(iconName);
                if (iconType == IconType.Unknown) {
                    iconType = null;
                }
                if (iconType == null) {
                    iconType = item != null ? item.iconType : null;
                }
                // Ordinal 1 keeps this starting value in both palettes.
                int res = 2131231988;
                if (isBlack) {
                    if (iconType != null) {
                        switch (iconType.ordinal()) {
                            case 0:
                                res = 2131232040;
                                break;
                            case 1:
                                break;
                            case 2:
                                res = 2131231917;
                                break;
                            case 3:
                                res = 2131231968;
                                break;
                            case 4:
                                res = 2131231974;
                                break;
                            case 5:
                                res = 2131231966;
                                break;
                            case 6:
                                res = 2131231989;
                                break;
                            case 7:
                                res = 2131231984;
                                break;
                            case 8:
                                res = 2131231990;
                                break;
                            default:
                                // A new enum constant without a case throws here.
                                throw new IllegalEnumException();
                        }
                        iconRes = res;
                    }
                } else if (iconType != null) {
                    switch (iconType.ordinal()) {
                        case 0:
                            res = 2131231991;
                            break;
                        case 1:
                            break;
                        case 2:
                            res = 2131231983;
                            break;
                        case 3:
                            res = 2131231986;
                            break;
                        case 4:
                            res = 2131231987;
                            break;
                        case 5:
                            res = 2131231985;
                            break;
                        case 6:
                            res = 2131231989;
                            break;
                        case 7:
                            res = 2131231984;
                            break;
                        case 8:
                            res = 2131231990;
                            break;
                        default:
                            throw new IllegalEnumException();
                    }
                    iconRes = res;
                }
                break;
            }
            case 2:
                iconRes = 2131232033;
                break;
            case 3: {
                ExtraAlert extra = $this$alertIcon.extra;
                if (extra != null) {
                    String iconName = extra.iconName;
                    if (iconName != null) {
                        // Only case 3 uses the name resolver; a null name falls to the fallback.
                        iconRes = IconResolver.resolve(iconName);
                    }
                }
                break;
            }
            default:
                break;
        }
        return iconRes != null ? iconRes.intValue() : fallback;
    }

    /**
     * Synchronized so the lazy factory is built once; get is assumed to cache per options.
     */
    public static synchronized ModuleInitializer getInstance(LoggingOptions options) {
        if (factory == null) {
            factory = new ComponentFactory(0);
        }
        return (ModuleInitializer) factory.get(options);
    }
}
