package app.camera.compose;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

import api.ApiErrorViewModel;
import app.animation.AnimatedValue;
import app.append.EnumOrdinals;
import app.cache3.DialogIcon;
import app.dravetor.ComposeContentLambda;
import app.functional.NullaryFunction;
import app.functional.StringProvider;
import app.ride.ui.ComposeViewModels;
import app.ride.ui.ConnectionHelper;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ui.compose.RentCardContent;
import app.ui.compose2.ComposeFunction;
import app.viewmodel.factory.ViewModelFactory;
import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;
import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.data.DialogIcon$ResDialogIcon;
import tormevan.core.data.DialogIcon$UrlDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import runtime.ComposeCore;
import runtime.ComposerApi;
import runtime.ComposerEmpty;
import runtime.ObservableState;
import runtime.RestartScope;
import runtime.SlotComposer;
import runtime.StateFactory;
import state.saver.ViewModelStoreOwnerLocal;
import support.FunctionAdapter;
import ui.dropdown.DescriptorFactory;
import unit.SpSize;

/**
 * Compose entry points for the API error dialog, plus a reflective setter that applies an animated
 * value to a view.
 */
public abstract class ApiErrorDialogHelper {
    public static final void ApiErrorScreen(ApiErrorViewModel apiErrorViewModel, ComposerApi composer, int changedFlags) {
        SlotComposer slotComposer = (SlotComposer) composer;
        slotComposer.startRestartGroup(880440028);
        int flags;
        if ((changedFlags & 14) == 0) {
            flags = (slotComposer.changed("close.button") ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        int dirty = flags | 16;
        // The body is skipped only while the composer is skipping and the masked flags equal
        // exactly 18. Otherwise the view model is resolved and the dialog is recomposed.
        if ((dirty & 91) == 18 && slotComposer.getSkipping()) {
            slotComposer.skipToGroupEnd();
        } else {
            slotComposer.startDefaults();
            // When bit 1 is set and defaults are still valid, the view model passed in is kept.
            // Otherwise one is obtained from the current store owner through the Hilt factory.
            if ((changedFlags & 1) != 0 && !slotComposer.getDefaultsInvalid()) {
                slotComposer.skipToGroupEnd();
            } else {
                slotComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.current(slotComposer);
                // A store owner must be in scope. Without one, no view model can be created, so
                // this fails fast.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(owner, slotComposer);
                slotComposer.startReplaceableGroup(1729797275);
                // Creation extras come from the owner only when it supplies default ones.
                // Otherwise empty extras are used.
                ViewModelExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : EmptyViewModelExtras.INSTANCE;
                ViewModel viewModel = ComposeViewModels.viewModel(ApiErrorViewModel.class, owner, null, hiltViewModelFactory, creationExtras, slotComposer);
                slotComposer.endReplaceableGroup(false);
                slotComposer.endReplaceableGroup(false);
                apiErrorViewModel = (ApiErrorViewModel) viewModel;
            }
            int callFlags = dirty & -113;
            slotComposer.endDefaults();
            DialogArgs dialogArgs = apiErrorViewModel.dialogArgs;
            slotComposer.startReplaceableGroup(1472022112);
            boolean argsChanged = slotComposer.changed(dialogArgs);
            Object rememberedArgs = slotComposer.rememberedValue();
            // The remembered args are refreshed on first composition (empty slot) or when
            // dialogArgs differs from the last composition.
            if (argsChanged || rememberedArgs == ComposeCore.EMPTY) {
                rememberedArgs = apiErrorViewModel.dialogArgs;
                slotComposer.updateRememberedValue(rememberedArgs);
            }
            DialogArgs currentArgs = (DialogArgs) rememberedArgs;
            slotComposer.endReplaceableGroup(false);
            // The string state is collected with lifecycle awareness. "close.button" is passed
            // explicitly, so the "close" default in DialogContent does not apply here.
            DialogContent(currentArgs, (StringProvider) LifecycleCollectors.collectStateWithLifecycle(apiErrorViewModel.stateSource.getStateFlow(), slotComposer).getValue(), new ComposeFunction(18, apiErrorViewModel), "close.button", slotComposer, ((callFlags << 9) & 7168) | 72, 0);
        }
        RestartScope endRestartGroup = slotComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition this scope re-enters with the same view model and the original
            // changedFlags.
            endRestartGroup.updateScope = new ComposeContentLambda(apiErrorViewModel, changedFlags, 17);
        }
    }

    /**
     * Resolves the button, title, message and secondary labels and the icon, then shows the alert.
     * Each label is recomputed only when dialogArgs or stringProvider changes.
     */
    public static final void DialogContent(DialogArgs dialogArgs, StringProvider stringProvider, Function1 function1, String closeKey, ComposerApi composer, int changedFlags, int defaultFlags) {
        Object iconValue;
        SlotComposer slotComposer = (SlotComposer) composer;
        slotComposer.startRestartGroup(1257259871);
        // Bit 8 of defaultFlags means the caller left closeKey unset.
        if ((defaultFlags & 8) != 0) {
            closeKey = "close";
        }
        slotComposer.startReplaceableGroup(-437335000);
        boolean buttonChanged = slotComposer.changed(dialogArgs) | slotComposer.changed(stringProvider);
        Object rememberedButton = slotComposer.rememberedValue();
        ComposerEmpty empty = ComposeCore.EMPTY;
        String title = dialogArgs.title;
        // The button label is chosen in order: explicit buttonText, then the buttonTextKey lookup,
        // then closeKey if a literal title exists, else "alert.ok". Only the literal title counts.
        // For example, title null with a titleKey set still yields "alert.ok".
        if (buttonChanged || rememberedButton == empty) {
            rememberedButton = dialogArgs.buttonText;
            if (rememberedButton == null) {
                String buttonTextKey = dialogArgs.buttonTextKey;
                String buttonText = buttonTextKey != null ? stringProvider.getString(buttonTextKey) : null;
                if (buttonText == null) {
                    buttonText = stringProvider.getString(title != null ? closeKey : "alert.ok");
                }
                rememberedButton = buttonText;
            }
            slotComposer.updateRememberedValue(rememberedButton);
        }
        String buttonLabel = (String) rememberedButton;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437334635);
        boolean titleChanged = slotComposer.changed(dialogArgs) | slotComposer.changed(stringProvider);
        Object rememberedTitle = slotComposer.rememberedValue();
        if (titleChanged || rememberedTitle == empty) {
            // A literal title wins over titleKey. With both null the title stays null.
            if (title == null) {
                String titleKey = dialogArgs.titleKey;
                rememberedTitle = titleKey != null ? stringProvider.getString(titleKey) : null;
            } else {
                rememberedTitle = title;
            }
            slotComposer.updateRememberedValue(rememberedTitle);
        }
        String titleLabel = (String) rememberedTitle;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437334496);
        boolean messageChanged = slotComposer.changed(dialogArgs) | slotComposer.changed(stringProvider);
        Object rememberedMessage = slotComposer.rememberedValue();
        if (messageChanged || rememberedMessage == empty) {
            String message = dialogArgs.message;
            // A literal message wins over messageKey. With both null the message stays null.
            if (message == null) {
                String messageKey = dialogArgs.messageKey;
                rememberedMessage = messageKey == null ? null : stringProvider.getString(messageKey);
            } else {
                rememberedMessage = message;
            }
            slotComposer.updateRememberedValue(rememberedMessage);
        }
        String messageLabel = (String) rememberedMessage;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437334346);
        boolean secondaryChanged = slotComposer.changed(dialogArgs) | slotComposer.changed(stringProvider);
        Object rememberedSecondary = slotComposer.rememberedValue();
        if (secondaryChanged || rememberedSecondary == empty) {
            String secondaryButtonKey = dialogArgs.secondaryButtonKey;
            rememberedSecondary = secondaryButtonKey != null ? stringProvider.getString(secondaryButtonKey) : null;
            slotComposer.updateRememberedValue(rememberedSecondary);
        }
        String secondaryLabel = (String) rememberedSecondary;
        // The emoji size, width and height holders are created once and kept across
        // recompositions. Nothing here clears them, so a value written for one icon kind remains
        // when a later icon is of another kind.
        Object rememberedEmojiSize = DescriptorFactory.configureAndGet(slotComposer, false, -437334205);
        if (rememberedEmojiSize == empty) {
            rememberedEmojiSize = StateFactory.mutableStateOf(null, ComposerEmpty.STATE_POLICY);
            slotComposer.updateRememberedValue(rememberedEmojiSize);
        }
        ObservableState emojiSizeState = (ObservableState) rememberedEmojiSize;
        Object rememberedWidth = DescriptorFactory.configureAndGet(slotComposer, false, -437334144);
        if (rememberedWidth == empty) {
            rememberedWidth = StateFactory.mutableStateOf(null, ComposerEmpty.STATE_POLICY);
            slotComposer.updateRememberedValue(rememberedWidth);
        }
        ObservableState widthState = (ObservableState) rememberedWidth;
        Object rememberedHeight = DescriptorFactory.configureAndGet(slotComposer, false, -437334082);
        if (rememberedHeight == empty) {
            rememberedHeight = StateFactory.mutableStateOf(null, ComposerEmpty.STATE_POLICY);
            slotComposer.updateRememberedValue(rememberedHeight);
        }
        ObservableState heightState = (ObservableState) rememberedHeight;
        slotComposer.endReplaceableGroup(false);
        DialogIcon dialogIcon = dialogArgs.icon;
        if (dialogIcon instanceof DialogIcon$UrlDialogIcon) {
            DialogIcon$UrlDialogIcon urlDialogIcon = (DialogIcon$UrlDialogIcon) dialogIcon;
            widthState.setValue(urlDialogIcon.width);
            heightState.setValue(urlDialogIcon.height);
            iconValue = urlDialogIcon.url;
        } else if (dialogIcon instanceof DialogIcon$EmojiDialogIcon) {
            DialogIcon$EmojiDialogIcon emojiDialogIcon = (DialogIcon$EmojiDialogIcon) dialogIcon;
            emojiSizeState.setValue(emojiDialogIcon.size);
            iconValue = emojiDialogIcon.emoji;
        } else if (dialogIcon instanceof DialogIcon$ResDialogIcon) {
            DialogIcon$ResDialogIcon resDialogIcon = (DialogIcon$ResDialogIcon) dialogIcon;
            widthState.setValue(resDialogIcon.width);
            heightState.setValue(resDialogIcon.height);
            iconValue = resDialogIcon.resource;
        } else {
            // With no typed icon, a default emoji is shown only when showDefaultIcon is set. A
            // different emoji is picked depending on whether a literal title exists.
            iconValue = dialogArgs.showDefaultIcon ? title != null ? "\u26a0\ufe0f" : "\u2757" : null;
        }
        Integer emojiSize = (Integer) emojiSizeState.getValue();
        // The emoji size is converted to an sp unit only when one was set. Otherwise the text size
        // stays null.
        SpSize emojiTextSize = emojiSize != null ? new SpSize(ConnectionHelper.toSpUnit(emojiSize.intValue())) : null;
        Integer iconWidth = (Integer) widthState.getValue();
        Integer iconHeight = (Integer) heightState.getValue();
        slotComposer.startReplaceableGroup(-437333998);
        // Bits 7–9 of changedFlags describe function1. A value of 256 forces a rebuild, 128 or 384
        // keeps the remembered adapter without comparing, and any other value compares function1.
        boolean dismissChanged = (((changedFlags & 896) ^ 384) > 256 && slotComposer.changed(function1)) || (changedFlags & 384) == 256;
        Object rememberedDismiss = slotComposer.rememberedValue();
        if (dismissChanged || rememberedDismiss == empty) {
            // All three callbacks wrap the same function1 and differ only by the adapter tag (10,
            // 11, 12).
            rememberedDismiss = new FunctionAdapter(function1, 10);
            slotComposer.updateRememberedValue(rememberedDismiss);
        }
        NullaryFunction onDismiss = (NullaryFunction) rememberedDismiss;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437332591);
        boolean secondaryActionChanged = (((changedFlags & 896) ^ 384) > 256 && slotComposer.changed(function1)) || (changedFlags & 384) == 256;
        Object rememberedSecondaryAction = slotComposer.rememberedValue();
        if (secondaryActionChanged || rememberedSecondaryAction == empty) {
            rememberedSecondaryAction = new FunctionAdapter(function1, 11);
            slotComposer.updateRememberedValue(rememberedSecondaryAction);
        }
        NullaryFunction onSecondary = (NullaryFunction) rememberedSecondaryAction;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437332895);
        boolean confirmChanged = (((changedFlags & 896) ^ 384) > 256 && slotComposer.changed(function1)) || (changedFlags & 384) == 256;
        Object rememberedConfirm = slotComposer.rememberedValue();
        if (confirmChanged || rememberedConfirm == empty) {
            rememberedConfirm = new FunctionAdapter(function1, 12);
            slotComposer.updateRememberedValue(rememberedConfirm);
        }
        NullaryFunction onConfirm = (NullaryFunction) rememberedConfirm;
        slotComposer.endReplaceableGroup(false);
        boolean cancelable = dialogArgs.cancelable;
        // The cancelable flag is passed twice, once for each of the two dismissal-related
        // parameters.
        LocationDialogs.showLocationAlertWithOptions(onDismiss, iconValue, emojiTextSize, titleLabel, 0L, messageLabel, 0L, null, secondaryLabel, onSecondary, buttonLabel, onConfirm, 0L, false, false, iconWidth, iconHeight, cancelable, cancelable, null, null, 0L, slotComposer, 64, 0, 0, 3698896);
        RestartScope endRestartGroup = slotComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition this scope re-enters with the same arguments and flags.
            endRestartGroup.updateScope = new RentCardContent(dialogArgs, stringProvider, function1, closeKey, changedFlags, defaultFlags, 6);
        }
    }

    // Clamps to the range [0, 255] without branches.
    public static int clamp255(int i) {
        // For example, -5 gives 0, 100 gives 100, and 300 gives 255.
        int belowMax = (i & ~(i >> 31)) - 255;
        return (belowMax & (belowMax >> 31)) + 255;
    }

    /**
     * Calls the view's "set" + attributeName method through reflection. The overload looked up
     * depends on the attribute type ordinal. A missing or inaccessible method is logged, not
     * rethrown.
     */
    public static void applyAnimatedValue(AnimatedValue animatedValue, View view, float[] fArr) {
        Class<?> cls = view.getClass();
        String methodName = "set" + animatedValue.attributeName;
        try {
            switch (EnumOrdinals.ordinalOf(animatedValue.attributeType)) {
                case 0:
                    cls.getMethod(methodName, Integer.TYPE).invoke(view, Integer.valueOf((int) fArr[0]));
                    break;
                case 1:
                    cls.getMethod(methodName, Float.TYPE).invoke(view, Float.valueOf(fArr[0]));
                    break;
                case 2: {
                    Method method = cls.getMethod(methodName, Integer.TYPE);
                    // Color channels are gamma-encoded before packing into ARGB.
                    int red = clamp255((int) (((float) Math.pow(fArr[0], 0.45454545454545453d)) * 255.0f));
                    int green = clamp255((int) (((float) Math.pow(fArr[1], 0.45454545454545453d)) * 255.0f));
                    int blue = clamp255((int) (((float) Math.pow(fArr[2], 0.45454545454545453d)) * 255.0f));
                    // Packed as ARGB: alpha in bits 24–31, red in 16–23, green in 8–15, blue in
                    // 0–7.
                    method.invoke(view, Integer.valueOf((red << 16) | (clamp255((int) (fArr[3] * 255.0f)) << 24) | (green << 8) | blue));
                    break;
                }
                case 3: {
                    Method method = cls.getMethod(methodName, Drawable.class);
                    int red = clamp255((int) (((float) Math.pow(fArr[0], 0.45454545454545453d)) * 255.0f));
                    int green = clamp255((int) (((float) Math.pow(fArr[1], 0.45454545454545453d)) * 255.0f));
                    int blue = clamp255((int) (((float) Math.pow(fArr[2], 0.45454545454545453d)) * 255.0f));
                    int color = (green << 8) | ((red << 16) | (clamp255((int) (fArr[3] * 255.0f)) << 24)) | blue;
                    // Same packing as the integer color case, but delivered wrapped in a
                    // ColorDrawable.
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(color);
                    method.invoke(view, colorDrawable);
                    break;
                }
                case 4:
                    // Strings cannot be interpolated. This exception is not one of the caught
                    // types, so it propagates to the caller.
                    throw new RuntimeException("unable to interpolate strings " + animatedValue.attributeName);
                case 5:
                    // Values above 0.5 map to true, and exactly 0.5 maps to false.
                    cls.getMethod(methodName, Boolean.TYPE).invoke(view, Boolean.valueOf(fArr[0] > 0.5f));
                    break;
                case 6:
                    cls.getMethod(methodName, Float.TYPE).invoke(view, Float.valueOf(fArr[0]));
                    break;
                // Unknown ordinals are ignored silently.
                default:
                    break;
            }
        } catch (NoSuchMethodException e) {
            Log.e("CustomSupport", DescriptorFactory.startBuilder("no method ", methodName, " on View \"").append(SdkUtils.getViewResourceName(view)).append("\"").toString());
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            Log.e("CustomSupport", DescriptorFactory.startBuilder("cannot access method ", methodName, " on View \"").append(SdkUtils.getViewResourceName(view)).append("\"").toString());
            e2.printStackTrace();
        } catch (InvocationTargetException e3) {
            // Exceptions thrown by the setter itself are only printed, not logged under the tag.
            e3.printStackTrace();
        }
    }
}
