/*
 * Shows an API error dialog with Jetpack Compose. ApiErrorScreen obtains an ApiErrorViewModel,
 * remembers its DialogArgs, collects its strings as lifecycle-aware state and hands both to
 * DialogContent. DialogContent resolves the button, title, message and secondary-button text from
 * literal values or localization keys. It also picks an icon and its size from the DialogIcon
 * subtype, then calls LocationDialogs.showLocationAlertWithOptions. Button presses come back
 * through one Boolean callback, which ApiErrorScreen routes to the view model's onButtonClick.
 * Both methods register a restart lambda so Compose can run them again with the same arguments.
 */
package app.camera.compose;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import api.ApiErrorViewModel;
import tormevan.core.data.DialogIcon;
import app.functional.StringProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import api.EmojiSize;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.viewmodel.CreationExtras;
import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.data.DialogIcon$ResDialogIcon;
import tormevan.core.data.DialogIcon$UrlDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import runtime.ComposerImpl;
import runtime.RestartScope;
import ui.dropdown.DescriptorFactory;

public abstract class ApiErrorDialogHelper {
    /**
     * Whenever the defaults block runs, the view model passed in is replaced by one looked up from
     * the composition's ViewModelStoreOwner, so the argument only survives recompositions started
     * by the restart lambda.
     */
    public static final void ApiErrorScreen(ApiErrorViewModel apiErrorViewModel, Composer composer, int changedFlags) {
        ComposerImpl slotComposer = ComposerImpl.of(composer);
        slotComposer.startRestartGroup(880440028);
        int flags;
        // When the caller has not already encoded the argument's change state in the low bits, the
        // slot table is asked: 4 marks the view model as changed, 2 as unchanged.
        if ((changedFlags & 14) == 0) {
            flags = (slotComposer.changed(apiErrorViewModel) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // Bit 16 is always added, so the skip test can pass only for an unchanged model while the
        // composer allows skipping; e.g. changedFlags 0 with an unchanged model gives 2 | 16 = 18,
        // and 18 & 91 = 18, but a changed model gives 20 & 91 = 16.
        int dirty = flags | 16;
        if ((dirty & 91) == 18 && slotComposer.getSkipping()) {
            slotComposer.skipToGroupEnd();
        } else {
            slotComposer.startDefaults();
            // The restart lambda sets bit 1, so on such a recomposition with valid defaults the
            // previously resolved view model is kept instead of being looked up again.
            if ((changedFlags & 1) != 0 && !slotComposer.getDefaultsInvalid()) {
                slotComposer.skipToGroupEnd();
            } else {
                slotComposer.startReplaceableGroup(1890788296);
                // A view model can only be resolved through a ViewModelStoreOwner; without one the
                // screen fails with IllegalStateException.
                ViewModelStoreOwner owner = S2.b_2.a(slotComposer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(owner, slotComposer);
                slotComposer.startReplaceableGroup(1729797275);
                // Owners that provide default creation extras pass them to the factory; any other
                // owner gets empty extras.
                CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(ApiErrorViewModel.class, owner, null, hiltViewModelFactory, creationExtras, slotComposer, 0, 0);
                slotComposer.endReplaceableGroup(false);
                slotComposer.endReplaceableGroup(false);
                apiErrorViewModel = (ApiErrorViewModel) viewModel;
            }
            int callFlags = dirty & -113;
            slotComposer.endDefaults();
            DialogArgs dialogArgs = apiErrorViewModel.dialogArgs;
            slotComposer.startReplaceableGroup(1472022112);
            // DialogArgs are re-read only when the slot table sees a different value or the slot
            // is still empty on first composition.
            boolean argsChanged = slotComposer.changed(dialogArgs);
            Object rememberedArgs = slotComposer.rememberedValue();
            if (argsChanged || rememberedArgs == Composer.Companion.getEmpty()) {
                rememberedArgs = apiErrorViewModel.dialogArgs;
                slotComposer.updateRememberedValue(rememberedArgs);
            }
            DialogArgs currentArgs = (DialogArgs) rememberedArgs;
            slotComposer.endReplaceableGroup(false);
            // Copied into a local that is not reassigned so the button lambda can capture the
            // resolved model.
            ApiErrorViewModel shown = apiErrorViewModel;
            // closeKey is given explicitly and defaultFlags is 0, so DialogContent's "close"
            // default never applies on this path; each button result goes to onButtonClick.
            DialogContent(currentArgs, (StringProvider) LifecycleCollectors.collectStateWithLifecycle(apiErrorViewModel.stateSource.strings(), slotComposer).getValue(), (Function1<Boolean, Unit>) confirmed -> { shown.onButtonClick(confirmed); return Unit.INSTANCE; }, "close.button", slotComposer, ((callFlags << 9) & 7168) | 72, 0);
        }
        RestartScope endRestartGroup = slotComposer.endRestartGroup();
        if (endRestartGroup != null) {
            ApiErrorViewModel restarted = apiErrorViewModel;
            // The restart lambda ORs in bit 1 so that the rerun keeps the already resolved view
            // model when defaults are still valid.
            endRestartGroup.updateScope = (Function2<Composer, Integer, Unit>) (c, ignored) -> { ApiErrorScreen(restarted, c, changedFlags | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * function1 receives true for the confirm button and false for a dismiss or the secondary
     * button.
     */
    public static final void DialogContent(DialogArgs dialogArgs, StringProvider stringProvider, Function1 function1, String closeKey, Composer composer, int changedFlags, int defaultFlags) {
        Object iconValue;
        ComposerImpl slotComposer = ComposerImpl.of(composer);
        slotComposer.startRestartGroup(1257259871);
        // Bit 8 of defaultFlags substitutes "close" for closeKey, and the restart lambda passes
        // defaultFlags along unchanged.
        if ((defaultFlags & 8) != 0) {
            closeKey = "close";
        }
        slotComposer.startReplaceableGroup(-437335000);
        // Each remembered text block is keyed on both dialogArgs and stringProvider, so a new
        // string provider recomputes the labels even when the args are unchanged.
        boolean buttonChanged = slotComposer.changed(dialogArgs) | slotComposer.changed(stringProvider);
        Object rememberedButton = slotComposer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The title is read outside the remembered blocks because it also chooses the button
        // fallback key and the default icon.
        String title = dialogArgs.getTitle();
        // Button text order is: literal button text, then the localized buttonLocalizationKey,
        // then closeKey when a literal title exists, or "alert.ok" when it does not. For example,
        // with no button text, no key and the title "Error", the result is
        // stringProvider.getString(closeKey).
        if (buttonChanged || rememberedButton == empty) {
            rememberedButton = dialogArgs.getButtonText();
            if (rememberedButton == null) {
                String buttonTextKey = dialogArgs.getButtonLocalizationKey();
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
        // The title prefers the literal value and falls back to the localized
        // titleLocalizationKey; with neither, it stays null.
        if (titleChanged || rememberedTitle == empty) {
            if (title == null) {
                String titleKey = dialogArgs.getTitleLocalizationKey();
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
        // The message follows the same literal-then-key rule as the title.
        if (messageChanged || rememberedMessage == empty) {
            String message = dialogArgs.getMessage();
            if (message == null) {
                String messageKey = dialogArgs.getMessageLocalizationKey();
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
        // The secondary button has only a localization key, so a null key leaves its label null.
        if (secondaryChanged || rememberedSecondary == empty) {
            String secondaryButtonKey = dialogArgs.getNegativeButtonLocalizationKey();
            rememberedSecondary = secondaryButtonKey != null ? stringProvider.getString(secondaryButtonKey) : null;
            slotComposer.updateRememberedValue(rememberedSecondary);
        }
        String secondaryLabel = (String) rememberedSecondary;
        // The three icon-size states are created once per slot and keep their values across
        // recompositions. Each icon branch below writes only the states for its own type and
        // leaves the others at their last value.
        Object rememberedEmojiSize = DescriptorFactory.configureAndGet(slotComposer, false, -437334205);
        if (rememberedEmojiSize == empty) {
            rememberedEmojiSize = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            slotComposer.updateRememberedValue(rememberedEmojiSize);
        }
        MutableState emojiSizeState = (MutableState) rememberedEmojiSize;
        Object rememberedWidth = DescriptorFactory.configureAndGet(slotComposer, false, -437334144);
        if (rememberedWidth == empty) {
            rememberedWidth = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            slotComposer.updateRememberedValue(rememberedWidth);
        }
        MutableState widthState = (MutableState) rememberedWidth;
        Object rememberedHeight = DescriptorFactory.configureAndGet(slotComposer, false, -437334082);
        if (rememberedHeight == empty) {
            rememberedHeight = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            slotComposer.updateRememberedValue(rememberedHeight);
        }
        MutableState heightState = (MutableState) rememberedHeight;
        slotComposer.endReplaceableGroup(false);
        DialogIcon dialogIcon = dialogArgs.getIcon();
        // Each icon subtype supplies a different iconValue: the URL, the emoji text, or the
        // resource id.
        if (dialogIcon instanceof DialogIcon$UrlDialogIcon) {
            DialogIcon$UrlDialogIcon urlDialogIcon = (DialogIcon$UrlDialogIcon) dialogIcon;
            widthState.setValue(urlDialogIcon.getWidth());
            heightState.setValue(urlDialogIcon.getHeight());
            iconValue = urlDialogIcon.getUrl();
        } else if (dialogIcon instanceof DialogIcon$EmojiDialogIcon) {
            DialogIcon$EmojiDialogIcon emojiDialogIcon = (DialogIcon$EmojiDialogIcon) dialogIcon;
            emojiSizeState.setValue(emojiDialogIcon.getFontSize());
            iconValue = emojiDialogIcon.getText();
        } else if (dialogIcon instanceof DialogIcon$ResDialogIcon) {
            DialogIcon$ResDialogIcon resDialogIcon = (DialogIcon$ResDialogIcon) dialogIcon;
            widthState.setValue(resDialogIcon.getWidth());
            heightState.setValue(resDialogIcon.getHeight());
            iconValue = resDialogIcon.getResId();
        } else {
            // With no recognized icon, fallbackToDefaultIcon picks one of two built-in emoji,
            // depending on whether a literal title exists; otherwise iconValue is null.
            iconValue = dialogArgs.getFallbackToDefaultIcon() ? title != null ? "\u26a0\ufe0f" : "\u2757" : null;
        }
        Integer emojiSize = (Integer) emojiSizeState.getValue();
        // The emoji size becomes a TextUnit only when one was set; otherwise null is passed on.
        TextUnit emojiTextSize = emojiSize != null ? EmojiSize.emojiSp(emojiSize.intValue()) : null;
        Integer iconWidth = (Integer) widthState.getValue();
        Integer iconHeight = (Integer) heightState.getValue();
        slotComposer.startReplaceableGroup(-437333998);
        // A callback lambda is rebuilt only when function1 changed. If bits 128 to 512 hold 0,
        // then 0 ^ 384 = 384 > 256, so the slot table decides. A value of 256 fails the first test
        // (128), but the second test forces a rebuild. A value of 128 or 384 keeps the remembered
        // lambda.
        boolean dismissChanged = (((changedFlags & 896) ^ 384) > 256 && slotComposer.changed(function1)) || (changedFlags & 384) == 256;
        Object rememberedDismiss = slotComposer.rememberedValue();
        if (dismissChanged || rememberedDismiss == empty) {
            // Dismissing the dialog reports false.
            rememberedDismiss = (Function0<Unit>) () -> { function1.invoke(false); return Unit.INSTANCE; };
            slotComposer.updateRememberedValue(rememberedDismiss);
        }
        Function0 onDismiss = (Function0) rememberedDismiss;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437332591);
        boolean secondaryActionChanged = (((changedFlags & 896) ^ 384) > 256 && slotComposer.changed(function1)) || (changedFlags & 384) == 256;
        Object rememberedSecondaryAction = slotComposer.rememberedValue();
        if (secondaryActionChanged || rememberedSecondaryAction == empty) {
            // The secondary button also reports false, so the callback cannot tell it apart from a
            // dismiss.
            rememberedSecondaryAction = (Function0<Unit>) () -> { function1.invoke(false); return Unit.INSTANCE; };
            slotComposer.updateRememberedValue(rememberedSecondaryAction);
        }
        Function0 onSecondary = (Function0) rememberedSecondaryAction;
        slotComposer.endReplaceableGroup(false);
        slotComposer.startReplaceableGroup(-437332895);
        boolean confirmChanged = (((changedFlags & 896) ^ 384) > 256 && slotComposer.changed(function1)) || (changedFlags & 384) == 256;
        Object rememberedConfirm = slotComposer.rememberedValue();
        if (confirmChanged || rememberedConfirm == empty) {
            // Only the confirm button reports true.
            rememberedConfirm = (Function0<Unit>) () -> { function1.invoke(true); return Unit.INSTANCE; };
            slotComposer.updateRememberedValue(rememberedConfirm);
        }
        Function0 onConfirm = (Function0) rememberedConfirm;
        slotComposer.endReplaceableGroup(false);
        // The dismissible flag is passed to two consecutive parameters of the dialog call.
        boolean cancelable = dialogArgs.getDismissible();
        LocationDialogs.showLocationAlertWithOptions(onDismiss, iconValue, emojiTextSize, titleLabel, 0L, messageLabel, 0L, null, secondaryLabel, onSecondary, buttonLabel, onConfirm, 0L, false, false, iconWidth, iconHeight, cancelable, cancelable, null, null, 0L, slotComposer, 64, 0, 0, 3698896);
        RestartScope endRestartGroup = slotComposer.endRestartGroup();
        if (endRestartGroup != null) {
            String restartCloseKey = closeKey;
            // closeKey is captured after any default substitution, so a restart passes the same
            // resolved key.
            endRestartGroup.updateScope = (Function2<Composer, Integer, Unit>) (c, ignored) -> { DialogContent(dialogArgs, stringProvider, function1, restartCloseKey, c, changedFlags | 1, defaultFlags); return Unit.INSTANCE; };
        }
    }
}
