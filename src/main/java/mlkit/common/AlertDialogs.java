/*
 * Composable dialogs and alert helpers. The two dialog functions resolve a view model from the
 * current ViewModelStoreOwner when none is passed, collect its localized strings with lifecycle
 * awareness, and hand texts and click callbacks to LocationDialogs.showLocationAlertWithOptions.
 * Each registers itself with its recompose scope so Compose can rerun it with the same view model.
 * The two AlertData helpers share one dispatch: the alert type goes through SwitchMaps.ALERT_TYPE,
 * then the item, text or extra data yields either a formatted message or a drawable resource id.
 */
package mlkit.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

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
import androidx.lifecycle.ViewModelProvider;

import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;

import app.subscription.cancel.CancelSubscriptionViewModel;

import app.navigation3.PopBackStackUpToCommand;

import app.payment.compose.SwitchMaps;

import app.tormevan.theme.Palette;

import app.camera.alert.CameraAlertViewModel;

import enums.IconTypeCompanion;

import errors.IllegalEnumException;

import icons.IconResolver;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.functional.StringProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Composable dialogs (cancelling a subscription, no camera found) and alert helpers.
 */
public abstract class AlertDialogs {
    /**
     * Shows the cancel-subscription confirmation. The view model parameter acts as a default: it
     * is looked up only on a first run or when defaults are invalid, and is reused on restarts.
     */
    public static final void showCancelSubscriptionDialog(CancelSubscriptionViewModel viewModel, Composer $composer, int $changed) {
        Composer composer = $composer;
        composer.startRestartGroup(-445607493);
        CancelSubscriptionViewModel viewModel2;
        // Skips the whole body when the change bits report no relevant change and the composer
        // allows skipping. The incoming view model is kept so that the restart lambda still has
        // one.
        if ((($changed | 2) & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            viewModel2 = viewModel;
        } else {
            composer.startDefaults();
            // Bit 1 of $changed marks a call whose defaults were already resolved. If the composer
            // still holds valid defaults, the previous view model is reused instead of being
            // fetched again.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                viewModel2 = viewModel;
            } else {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                // Without an owner there is nothing to scope the view model to, so composition
                // stops here with an exception.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelProvider.Factory factoryWithExtras = HiltViewModels.hiltViewModelFactory(owner, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras;
                // Owners that have a default factory supply their own creation extras; any other
                // owner gets the empty set.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
                } else {
                    defaultExtras = CreationExtras.Empty.INSTANCE;
                }
                // ViewModelKt.viewModel returns the instance stored for this class in the owner's
                // store and creates it through the factory only the first time, so recompositions
                // share one view model.
                ViewModel created = ViewModelKt.viewModel(CancelSubscriptionViewModel.class, owner, null, factoryWithExtras, defaultExtras, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                viewModel2 = (CancelSubscriptionViewModel) created;
            }
            composer.endDefaults();
            // Strings come from the StringProvider emitted by navigator.observe(). Collecting it
            // as state makes the dialog recompose when a new provider is emitted.
            State<StringProvider> collectAsStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel2.navigator.observe(), composer);
            String titleActionStack = collectAsStateWithLifecycle.getValue().get("alert.cancel.subscription.title");
            String buttonLabel = collectAsStateWithLifecycle.getValue().get("prompt_cancel");
            String positiveButtonTextActionStack = collectAsStateWithLifecycle.getValue().get("close.button");
            // loadingState is read below as a Boolean, so the cast fails unless the flow emits
            // Boolean values.
            State collectAsStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(viewModel2.loadingState, composer);
            CancelSubscriptionViewModel shown = viewModel2;
            // The callbacks capture the resolved view model in a local so that both lambdas act on
            // the same instance as the rest of this call.
            Function0<Unit> functionReference = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            Function0<Unit> functionReference2 = () -> { shown.onPositiveButtonClick(); return Unit.INSTANCE; };
            long color = Palette.BlueGrey;
            boolean loading = (Boolean) collectAsStateWithLifecycle2.getValue();
            // The dismiss callback is passed twice: as the first argument and next to the
            // close.button text. onPositiveButtonClick is paired with the prompt_cancel text, and
            // the BlueGrey color and the loading flag are passed as well.
            LocationDialogs.showLocationAlertWithOptions(functionReference, "❗", null, titleActionStack, 0L, null, 0L, null, positiveButtonTextActionStack, functionReference, buttonLabel, functionReference2, color, loading, false, null, null, null, null, null, null, 0L, composer, 48, 0, 0, 4178164);
        }
        // A restart lambda is registered only when the composer returns a scope. It reruns this
        // function with $changed | 1, so the view model already resolved is reused instead of
        // being looked up again.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            CancelSubscriptionViewModel restart = viewModel2;
            recomposeScope.updateScope((next, ignored) -> { showCancelSubscriptionDialog(restart, next, $changed | 1); return Unit.INSTANCE; });
        }
    }

    /**
     * Shows the no-camera alert with a title, a description and one button. It resolves its view
     * model and restarts in the same way as the cancel dialog.
     */
    public static final void showCameraAccessDialog(CameraAlertViewModel viewModel, Composer $composer, int $changed) {
        Composer composer = $composer;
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
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelProvider.Factory factoryWithExtras = HiltViewModels.hiltViewModelFactory(owner, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
                } else {
                    defaultExtras = CreationExtras.Empty.INSTANCE;
                }
                ViewModel created = ViewModelKt.viewModel(CameraAlertViewModel.class, owner, null, factoryWithExtras, defaultExtras, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                viewModel2 = (CameraAlertViewModel) created;
            }
            composer.endDefaults();
            // Here the strings come from the localization manager's observed provider, not from a
            // navigator.
            State<StringProvider> collectAsStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel2.getLocalizationManager().observe(), composer);
            String titleActionStack = collectAsStateWithLifecycle.getValue().get("alert.camera.access.title");
            String cancelTextActionStack = collectAsStateWithLifecycle.getValue().get("alert.no.camera.description");
            String positiveButtonTextActionStack = collectAsStateWithLifecycle.getValue().get("alert.ok");
            CameraAlertViewModel shown = viewModel2;
            // Closing the dialog is the only action: it leaves the dialog's route.
            Function0<Unit> onDismissRequest = () -> {
                shown.getNavigationChannel().navigate(new PopBackStackUpToCommand("noCameraFoundRoute", true, null, false, 12));
                return Unit.INSTANCE;
            };
            // The same callback serves as the dismiss request and as the action of the alert.ok
            // button, so tapping OK and dismissing behave alike. A zero color and a false loading
            // flag are passed instead of view model values.
            LocationDialogs.showLocationAlertWithOptions(onDismissRequest, "⚠️", null, titleActionStack, 0L, cancelTextActionStack, 0L, null, null, null, positiveButtonTextActionStack, onDismissRequest, 0L, false, false, null, null, null, null, null, null, 0L, composer, 48, 0, 0, 4191188);
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            CameraAlertViewModel restart = viewModel2;
            recomposeScope.updateScope((next, ignored) -> { showCameraAccessDialog(restart, next, $changed | 1); return Unit.INSTANCE; });
        }
    }

    /**
     * Builds the display text for an alert. A null type maps to -1 and returns null. The case
     * numbers are the values of the SwitchMaps.ALERT_TYPE table indexed by ordinal, not the
     * ordinals themselves.
     */
    public static final String getAlertText(AlertData $this$alertText, Resources res) {
        AlertType type = $this$alertText.type;
        int mapped = type == null ? -1 : SwitchMaps.ALERT_TYPE[type.ordinal()];
        String text = null;
        switch (mapped) {
            case 1: {
                AlertItem item = $this$alertText.item;
                String message = item != null ? item.message : null;
                // Item alerts format their message into one string resource. A missing item or
                // message, or an empty result, ends as null, so callers get null rather than an
                // empty string.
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
                // Unlike item alerts, text alerts call the formatter even when the text is null
                // and never return null on their own.
                return res.getString(2132018255, text);
            }
            case 3: {
                ExtraAlert extra = $this$alertText.extra;
                if (extra != null) {
                    text = extra.text;
                }
                // Extra alerts follow the same rule as text alerts, using extra.text.
                return res.getString(2132018255, text);
            }
            default:
                return null;
        }
    }

    /**
     * Picks a drawable resource id for an alert, where isBlack chooses between two icon sets for
     * item alerts. Any path that leaves iconRes null returns the fallback id: an unmapped type, an
     * item with no usable icon type, or an extra without an icon name.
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
                // The icon name takes priority. A name that parses to Unknown counts as absent, so
                // the item's stored iconType is tried next.
                IconType iconType = IconTypeCompanion.fromValue(iconName);
                if (iconType == IconType.Unknown) {
                    iconType = null;
                }
                if (iconType == null) {
                    iconType = item != null ? item.iconType : null;
                }
                // This starting id is kept only for ordinal 1, which has no assignment in either
                // table. If iconType is still null, iconRes stays null and the fallback wins
                // instead.
                int res = 2131231988;
                // Both tables cover ordinals 0 to 8 and share the same ids for 6, 7 and 8; ordinal
                // 8 gives the same id as the fallback. Any other ordinal throws
                // IllegalEnumException. For example, ordinal 2 returns 2131231917 when isBlack is
                // true and 2131231983 when it is false.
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
                // Text alerts always use one fixed icon, whatever their content.
                iconRes = 2131232033;
                break;
            case 3: {
                ExtraAlert extra = $this$alertIcon.extra;
                if (extra != null) {
                    String iconName = extra.iconName;
                    if (iconName != null) {
                        // Extra alerts resolve their icon by name through IconResolver. A null
                        // extra or a null name leaves the fallback in place.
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
}
