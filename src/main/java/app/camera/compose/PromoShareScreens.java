/*
 * Draws the add-promo-code screen and supplies helpers for sharing media. addPromoCodeScreen
 * resolves a PromoCodeViewModel when the caller's flags require it, collects its strings, view
 * state and promo code, and hands them, with callbacks bound to view model methods, to
 * addPromoCodeContent, which wraps PromoCodeContent in a background surface; submitButton and
 * promoCodeField are smaller pieces with their own change checks. Each composable opens a restart
 * group and stores its arguments in a restart object when the group closes. The other methods turn
 * media into staged uploads, log a share-dialog outcome and build an image staging request.
 */
package app.camera.compose;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import actions.ClearFocusAction;
import analytics.EventLogger;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.corporate.account.ActionInvoker;
import app.dispatch.CodeTextFieldOptions;
import app.dispatch.KeyboardOptions;
import app.dispatch6.FocusManager;
import app.dispatch6.FocusRequester;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.lambda.Color2;
import app.navigation3.NavigationSpacing;
import app.parcel.ImageRef;
import app.parcel.MediaAttachments;
import app.parcel.VideoItem;
import app.payments2.ActionDispatcher;
import app.promocode.AddPromoCodeViewState;
import app.promocode.ItemCallback;
import app.promocode.PromoCodeViewModel;
import app.promocode.RequestFocusEffect;
import app.promocode.TrailingIconContent;
import app.promocode.ViewModelAction;
import app.ride.ui.ComposeWidgets;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.ViewModelKt;
import app.ui2.SurfaceHelper;
import app.viewmodel.factory.ViewModelFactory;
import collections.CollectionUtils;
import core.Unit;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import fields.TextFieldRestart;
import lambdas.SubmitButtonRestart;
import localization.StringProvider;
import modifier.Modifier;
import modifier.ModifierCompanion;
import platform.CompositionLocals;
import redeem.RedeemedDialogData;
import restart.ScreenRestart;
import runtime.ComposeCore;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.Effects;
import runtime.RecomposeScope;
import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdaFactory;
import screens.PromoCodeContent;
import screens.PromoCodeScreenRestart;
import sdk.AccessToken;
import sdk.AppContextHolder;
import sdk.GraphRequest;
import sdk.HttpMethod;
import sdk.InvalidUriException;
import sdk.SdkSettings;
import sdk.StagingFile;
import staging.StagingCallback;
import staging.StagingUpload;
import staging.StagingUtils;
import texts.TextContent;
import ui.common.ScreenUtils;
import viewmodel.ViewModelStoreOwnerLocal;

public abstract class PromoShareScreens {

    /**
     * Reuses the given view model when the flags allow; otherwise it creates one scoped to the
     * current ViewModelStoreOwner, and it throws IllegalStateException when there is no owner.
     */
    public static final void addPromoCodeScreen(PromoCodeViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1262542720);
        PromoCodeViewModel promoCodeViewModel;
        // Bits 0 and 3 of changed decide skipping: changed 0 gives (0|2)&0xb = 2 and may skip,
        // while changed 1 gives 3 and runs the body.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            promoCodeViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                promoCodeViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.current(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory factory = HiltViewModels.createFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that provide default creation extras pass them on; any other owner gets
                // the empty extras instance.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(PromoCodeViewModel.class, owner, null, factory, extras,
                        composerImpl);
                // These two end calls close the two replaceable groups opened above, innermost
                // first, and must stay balanced with them.
                composerImpl.end(false);
                composerImpl.end(false);
                promoCodeViewModel = (PromoCodeViewModel) model;
            }
            composerImpl.endDefaults();
            ComposeState stringsState = LifecycleCollectors.collectAsState(promoCodeViewModel.localization.strings(),
                    composerImpl);
            ComposeState viewState = LifecycleCollectors.collectAsState(promoCodeViewModel.viewState(composerImpl),
                    composerImpl);
            ComposeState promoCodeState = LifecycleCollectors.collectAsState(promoCodeViewModel.promoCodeValue,
                    composerImpl);
            // Each callback is bound to a PromoCodeViewModel method by name and signature, for
            // example onSubmitButtonClick taking two strings; isLoading is read from the current
            // view state on every run.
            addPromoCodeContent((StringProvider) stringsState.getValue(), (String) promoCodeState.getValue(),
                    new ActionDispatcher(1, promoCodeViewModel, PromoCodeViewModel.class, "onPromoCodeValueChange",
                    "onPromoCodeValueChange(Ljava/lang/String;)V", 0, 25),
                    new ActionInvoker(0, promoCodeViewModel, PromoCodeViewModel.class, "onSubmitButtonClick",
                    "onSubmitButtonClick(Ljava/lang/String;Ljava/lang/String;)V", 0, 4),
                    ((AddPromoCodeViewState) viewState.getValue()).isLoading,
                    new ItemCallback(0, promoCodeViewModel, PromoCodeViewModel.class, "onBackButtonClick",
                    "onBackButtonClick()V", 0, 0),
                    new ItemCallback(0, promoCodeViewModel, PromoCodeViewModel.class, "onScanButtonClick",
                    "onScanButtonClick()V", 0, 1), composerImpl, 8);
            composerImpl.startReplaceableGroup(36223546);
            // Both dialog groups are opened and closed whether or not the dialog is visible, so
            // the group structure stays the same in either case.
            RedeemedDialogData redeemedDialog = ((AddPromoCodeViewState) viewState.getValue()).redeemedDialog;
            composerImpl.startReplaceableGroup(36223562);
            // The redeemed dialog appears only while its visible flag is set, and its action is a
            // ViewModelAction on the same view model.
            if (redeemedDialog.visible) {
                RedeemedDialog.show((StringProvider) stringsState.getValue(),
                        new ViewModelAction(promoCodeViewModel, 0), redeemedDialog.details, composerImpl, 8);
            }
            composerImpl.end(false);
            composerImpl.end(false);
            ScreenUtils.systemBarsColor(Color2.SYSTEM_BAR, true, false, null, composerImpl, 54, 12);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart keeps the view model actually used, not the parameter, so a repeat call
            // reuses the resolved instance.
            scope.block = new ScreenRestart(promoCodeViewModel, changed, 14);
        }
    }

    /**
     * Has no skip check: every call composes the surface, and the restart object stores all seven
     * arguments plus changed for a repeat call.
     */
    public static final void addPromoCodeContent(StringProvider strings, String promoCode,
            Function1 onPromoCodeValueChange, NullaryFunction onSubmitButtonClick, boolean isLoading,
            NullaryFunction onBackButtonClick, NullaryFunction onScanButtonClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1469748899);
        long background = Color2.BACKGROUND;
        // The surface uses Color2.BACKGROUND and hosts PromoCodeContent as a composable lambda
        // that captures every argument, so the content sees the values this call received.
        SurfaceHelper.surface(androidx.compose.foundation.layout.d_2.c, null, background, 0L, null, 0.0F,
                ComposableLambdaFactory.composableLambda(composerImpl, -1753682977,
                new PromoCodeContent(strings, onBackButtonClick, promoCode, onPromoCodeValueChange,
                onScanButtonClick, onSubmitButtonClick, isLoading)), composerImpl, 1573254, 58);
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PromoCodeScreenRestart(strings, promoCode, onPromoCodeValueChange, onSubmitButtonClick,
                    isLoading, onBackButtonClick, onScanButtonClick, changed);
        }
    }

    /**
     * The body runs again only when one of its four arguments is reported changed or the composer
     * is not skipping.
     */
    public static final void submitButton(String text, String promoCode, NullaryFunction onClick, boolean isLoading,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1598201955);
        int dirty;
        // Each argument owns three bits of changed, starting at bit 1; when the caller left a slot
        // at 0 the composer is asked, which records 4, 32, 256 or 2048 when the argument changed
        // and 2, 16, 128 or 1024 when it did not.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(promoCode) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(isLoading) ? 2048 : 1024;
        }
        // With all four unchanged the slot bits sum to 2 + 16 + 128 + 1024 = 1170, and the 0x16db
        // mask keeps those bits; a changed argument sets a bit the mask drops instead, so the
        // comparison fails and the button is drawn.
        if ((dirty & 0x16db) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The button is enabled only once a promo code has been entered.
            ComposeWidgets.primaryButton(onClick,
                    androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(
                    ModifierCompanion.INSTANCE, 1.0F), 0.0F, 24, 0.0F, NavigationSpacing.BOTTOM_PADDING, 5),
                    promoCode.length() > 0, null, null, null, null, null, false, text, 0.0F, false, isLoading, null,
                    null, 0L, null, null, false, 0L, 0, composerImpl,
                    dirty >> 6 & 0xe | dirty << 27 & 0x70000000, dirty >> 3 & 0x380, 0, 2092536);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart stores the original changed, not dirty, so slots the caller left at 0
            // are asked of the composer again on a repeat call.
            scope.block = new SubmitButtonRestart(text, promoCode, onClick, isLoading, changed, 14);
        }
    }

    /**
     * Uses the same three-bit slots and the same 1170 skip test as submitButton, here for label,
     * value, onValueChange and onScanClick.
     */
    public static final void promoCodeField(String label, String value, Function1 onValueChange,
            NullaryFunction onScanClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1883076742);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(value) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onValueChange) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedInstance(onScanClick) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // A fresh FocusRequester is created on every run of the body and attached to the
            // field's modifier.
            FocusRequester focusRequester = new FocusRequester();
            FocusManager focusManager = (FocusManager) composerImpl.consume(CompositionLocals.LOCAL_FOCUS_MANAGER);
            Modifier modifier = androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 1.0F), 0.0F, 24, 0.0F,
                    0.0F, 13), focusRequester);
            KeyboardOptions keyboardOptions = new KeyboardOptions(1, 1, 7, 18);
            // The keyboard action wraps the focus manager read from composition locals in a
            // ClearFocusAction.
            CodeTextFieldOptions keyboardActions = new CodeTextFieldOptions(new ClearFocusAction(focusManager, 13),
                    null, null, 62);
            ComposableLambda labelContent = ComposableLambdaFactory.composableLambda(composerImpl, 1967575705,
                    new TextContent(label, 13));
            ComposableLambda trailingIcon = ComposableLambdaFactory.composableLambda(composerImpl, -157520292,
                    new TrailingIconContent(onScanClick, 0));
            // Shifting dirty right by 3 moves the value slot into bits 1 to 3 and the
            // onValueChange slot into bits 4 to 6, matching textField's first two parameters.
            int shifted = dirty >> 3;
            TextFields.textField(value, onValueChange, modifier, false, false, null, labelContent, null, null,
                    trailingIcon, false, null, keyboardOptions, keyboardActions, false, 0, null, null, null,
                    composerImpl, shifted & 0xe | 0x30180000 | shifted & 0x70, 0, 511416);
            Unit unit = Unit.INSTANCE;
            composerImpl.startReplaceableGroup(-1331457387);
            // The focus effect is rebuilt when the composer reports the requester changed or
            // nothing has been remembered yet, and is stored for later runs.
            boolean requesterChanged = composerImpl.changed(focusRequester);
            Object remembered = composerImpl.rememberedValue();
            if (requesterChanged || remembered == ComposeCore.EMPTY) {
                remembered = new RequestFocusEffect(focusRequester, null);
                composerImpl.updateRememberedValue(remembered);
            }
            BinaryFunction focusEffect = (BinaryFunction) remembered;
            composerImpl.end(false);
            // The effect is keyed on Unit.INSTANCE, a key that stays equal across runs.
            Effects.launchedEffect(composerImpl, focusEffect, unit);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TextFieldRestart(label, value, onValueChange, onScanClick, changed, 17);
        }
    }

    /**
     * Returns null when content or its media list is null, and an empty list when no item yields
     * an attachment.
     */
    public static final ArrayList getMediaAttachmentUrls(MediaAttachments content, UUID callId) {
        List list;
        if (content == null) {
            list = null;
        } else {
            list = content.media;
        }
        if (list == null) {
            return null;
        }
        Iterable iterable = (Iterable) list;
        ArrayList attachments = new ArrayList<>();
        for (Object media : iterable) {
            Bitmap bitmap;
            Uri uri;
            // An ImageRef offers both a bitmap and a URI, and the bitmap wins when present; a
            // VideoItem offers only its local URI; any other item contributes nothing.
            if (media instanceof ImageRef) {
                bitmap = ((ImageRef) media).bitmap;
                uri = ((ImageRef) media).imageUri;
            } else if (media instanceof VideoItem) {
                uri = ((VideoItem) media).localUri;
                bitmap = null;
            } else {
                uri = null;
                bitmap = null;
            }
            StagingUpload attachment;
            if (bitmap != null) {
                attachment = StagingUtils.fromBitmap(callId, bitmap);
            } else if (uri != null) {
                attachment = StagingUtils.fromUri(callId, uri);
            } else {
                attachment = null;
            }
            // Items with neither a bitmap nor a URI are dropped, so a list holding an ImageRef
            // with a bitmap and a VideoItem with a null URI yields one attachment.
            if (attachment != null) {
                attachments.add(attachment);
            }
        }
        // URLs are read in attachment order, so the i-th URL belongs to the i-th staged upload.
        ArrayList urls = new ArrayList<>(CollectionUtils.sizeOrDefault(attachments, 10));
        for (StagingUpload attachment : (ArrayList<StagingUpload>) attachments) {
            urls.add(attachment.attachmentUrl);
        }
        // The attachments go to StagingUtils.addAttachments only after their URLs are collected,
        // and this call is made even when the list is empty.
        StagingUtils.addAttachments(attachments);
        return urls;
    }

    /**
     * Builds the event bundle on every call but logs it only when SdkSettings reports logging
     * enabled; a null error message leaves the error_message key out.
     */
    public static void logShareResult(String str, String str2) {
        Context applicationContext = AppContextHolder.getContext();
        EventLogger eventLogger = new EventLogger(applicationContext, null);
        Bundle bundle = new Bundle();
        bundle.putString("fb_share_dialog_outcome", str);
        if (str2 != null) {
            bundle.putString("error_message", str2);
        }
        if (SdkSettings.isLoggingEnabled()) {
            eventLogger.logEvent(bundle, "fb_share_dialog_result");
        }
    }

    /**
     * A file URI with a path is opened as a ParcelFileDescriptor, which throws
     * FileNotFoundException if it cannot be opened; a content URI is wrapped as it is; any other
     * scheme, or a file URI without a path, throws InvalidUriException.
     */
    public static final GraphRequest createStagingUploadRequest(AccessToken newPostRequest, Uri imageUri,
            StagingCallback callback) throws FileNotFoundException {
        StagingFile stagingFile;
        String path = imageUri.getPath();
        if (!"file".equalsIgnoreCase(imageUri.getScheme()) || path == null) {
            if (!"content".equalsIgnoreCase(imageUri.getScheme())) {
                throw new InvalidUriException("The image Uri must be either a file:// or content:// Uri");
            }
            stagingFile = new StagingFile(imageUri);
        } else {
            stagingFile = new StagingFile(ParcelFileDescriptor.open(new File(path), 268435456));
        }
        Bundle bundle2 = new Bundle(1);
        bundle2.putParcelable("file", stagingFile);
        // The staging file travels under the key "file" in a one-entry bundle posted to
        // me/staging_resources with the given token and callback.
        return new GraphRequest(newPostRequest, "me/staging_resources", bundle2, HttpMethod.POST, callback);
    }
}
