/*
 * Builds the camera-permission screen as Compose functions and also holds a small buffer-checking
 * decode template. CameraPermissionScreen resolves a CameraViewModel from the current
 * ViewModelStoreOwner and collects its permission state with lifecycle awareness. It wraps three
 * view-model methods as NavigationActions and hands everything to CameraPermissionContent. That
 * function remembers one SurfaceCallback per Context and draws a Box whose content lambda receives
 * all inputs. PermissionRationale embeds the preview view and pushes the active flag into
 * remembered state, and each composable stores a lambda in its restart scope so it can be re-run
 * with the same arguments.
 */
package app.camera.compose;

import android.content.Context;

import java.nio.ByteBuffer;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function1;

import actions.ContextAction;
import app.camera.preview.CameraBindLambda;
import app.camera.preview.CameraViewModel;
import app.camera.preview.ContentWrapperLambda;
import app.camera.preview.PermissionContentLambda;
import app.camera.preview.PreviewViewFactory;
import app.camera.preview.ScreenContentLambda;
import app.dispatch.CaptureLambda;
import app.functional.NullaryFunction;
import app.lambda.Alignment;
import app.lambda.Color2;
import app.navigation.NavigationActions;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.PermissionEffects;
import app.ride.ui.ViewModelKt;
import app.viewmodel.factory.ViewModelFactory;
import callbacks.SurfaceCallback;
import checks.Preconditions;
import composable.ComposableLambda;
import composable.ComposableLambdaFactory;
import decoder.DecodeResult;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import input.DecodeRequest;
import layout.LayoutKt;
import locals.LocalContextKey;
import owners.ViewModelStoreOwnerLocal;
import runtime.ComposeCore;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.MutableState;
import runtime.RecomposeScope;
import state.StateUpdater;
import surface.SurfaceCallbackFactory;
import ui.dropdown.DescriptorFactory;
import viewinterop.ViewBridge;

public abstract class CameraPermissionUi {
    /**
     * Entry composable. changed and defaults are Compose parameter bitmasks: each parameter owns
     * three bits of changed, starting at bit 1, and the value 4 in defaults marks enabled as
     * omitted. The view model used afterwards is either the passed viewModel or one resolved from
     * the owner.
     */
    public static final void CameraPermissionScreen(ComposableLambda content, Function1 onResult, boolean enabled,
            boolean active, NullaryFunction onBack, boolean visible, CameraViewModel viewModel, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(677602911);
        int dirty;
        // When the caller has not already classified a slot, the composer is asked, and the slot
        // gets 4 for a new value or 2 for the same one. For example, an unchanged content lambda
        // puts 2 in bits 1-3, and an unchanged onResult puts 16 in bits 4-6.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onResult) ? 32 : 16;
        }
        // When enabled was omitted, its slot is set to 0x180 so the composer is not asked about
        // it, and enabled is forced to true in the defaults block below.
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(enabled) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(active) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 16384 : 8192;
        }
        // visible is classified the same way, and 0x80000 unconditionally marks the viewModel slot
        // (bits 19-21) as the same value, because it is resolved here rather than compared.
        int dirtyAll = ((changed & 0x70000) == 0 ? dirty | (composerImpl.changed(visible) ? 131072 : 65536) : dirty)
                | 0x80000;
        CameraViewModel cameraViewModel;
        // 599186 is 0x92492, the same-value code in each of the seven slots. The body is skipped
        // only when every parameter is unchanged and the composer allows skipping, and the
        // previous viewModel is then reused.
        if ((0x2db6db & dirtyAll) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            cameraViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            int flags;
            // Bit 0 of changed requests a forced recomposition. If defaults are still valid, the
            // default block is skipped and the passed viewModel is kept instead of being looked up
            // again.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                flags = dirtyAll & ~0x380000;
                cameraViewModel = viewModel;
            } else {
                enabled = enabledDefault != 0 ? true : enabled;
                composerImpl.startReplaceableGroup(1890788296);
                // A ViewModelStoreOwner must be provided through the composition local; without
                // one, this throws IllegalStateException.
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.getCurrent(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Extras come from the owner's default factory when it offers them, and otherwise
                // from the empty set. They are passed along with the Hilt factory obtained above.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(CameraViewModel.class, owner, null, factory, extras,
                        composerImpl);
                // Both replaceable groups opened above are closed here, before the defaults block
                // ends.
                composerImpl.end(false);
                composerImpl.end(false);
                cameraViewModel = (CameraViewModel) created;
                // The viewModel slot is cleared because CameraPermissionContent takes no such
                // parameter.
                flags = dirtyAll & ~0x380000;
            }
            composerImpl.endDefaults();
            // Its current Boolean is read once per composition and passed down as permissionValue.
            ComposeState permissionState = LifecycleCollectors.collectStateWithLifecycle(
                    cameraViewModel.permissionState, composerImpl);
            Context context = (Context) composerImpl.consume(LocalContextKey.KEY_CONTEXT);
            // Each NavigationActions wraps a no-argument CameraViewModel method by name and JVM
            // signature, bound to this view-model instance.
            NavigationActions onNoCameraFound = new NavigationActions(0, cameraViewModel, CameraViewModel.class,
                    "onNoCameraFound", "onNoCameraFound()V", 0, 26);
            ContextAction contextAction = new ContextAction(context, 6);
            Boolean permissionValue = (Boolean) permissionState.getValue();
            NavigationActions setNeverAskAgain = new NavigationActions(0, cameraViewModel, CameraViewModel.class,
                    "setNeverAskAgainCameraPermission", "setNeverAskAgainCameraPermission()V", 0, 27);
            NavigationActions resetNeverAskAgain = new NavigationActions(0, cameraViewModel, CameraViewModel.class,
                    "resetNeverAskAgainCameraPermission", "resetNeverAskAgainCameraPermission()V", 0, 28);
            // Re-packs this function's bit slots into the callee's parameter order. enabled sits
            // in bits 7-9 here but is the callee's first parameter, so flags >> 6 & 0xe moves it
            // to bits 1-3. content moves from bits 1-3 to bits 4-6 with << 3. visible moves from
            // bits 16-18 to bits 1-3 of the second mask with >> 15.
            int shifted = flags << 6;
            CameraPermissionContent(enabled, content, onNoCameraFound, onResult, contextAction, active, onBack,
                    permissionValue, setNeverAskAgain, resetNeverAskAgain, visible, composerImpl,
                    shifted & 0x1c00 | (flags >> 6 & 0xe | flags << 3 & 0x70) | 0x70000 & shifted
                            | shifted & 0x380000,
                    flags >> 15 & 0xe);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        // The restart scope keeps a lambda holding the original arguments and masks, so Compose
        // can re-run just this function.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScreenContentLambda(content, onResult, enabled, active, onBack, visible,
                    cameraViewModel, changed, defaults);
        }
    }

    /**
     * Lays out the permission UI. Ten parameters fill bits 1-30 of changed, so visible overflows
     * into bits 1-3 of changed1.
     */
    public static final void CameraPermissionContent(boolean enabled, ComposableLambda content,
            NavigationActions onNoCameraFound, Function1 onResult, ContextAction contextAction, boolean active,
            NullaryFunction onBack, Boolean permissionValue, NavigationActions setNeverAskAgain,
            NavigationActions resetNeverAskAgain, boolean visible, Composer composer, int changed, int changed1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-924933187);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onNoCameraFound) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedInstance(onResult) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(contextAction) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.changed(active) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 1048576 : 524288;
        }
        if ((0x1c00000 & changed) == 0) {
            dirty |= composerImpl.changed(permissionValue) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(setNeverAskAgain) ? 67108864 : 33554432;
        }
        int dirtyFull = (0x70000000 & changed) == 0
                ? dirty | (composerImpl.changedInstance(resetNeverAskAgain) ? 536870912 : 268435456) : dirty;
        // The negated test yields the same codes used elsewhere: 4 when visible changed and 2 when
        // it did not.
        int extraDirty = (changed1 & 0xe) == 0 ? changed1 | (!composerImpl.changed(visible) ? 2 : 4) : changed1;
        // (extraDirty & 0xb) == 2 requires visible to be reported as the same value with no force
        // bit set.
        if ((dirtyFull & 0x5b6db6db) == 306783378 && (extraDirty & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(LocalContextKey.KEY_CONTEXT);
            composerImpl.startReplaceableGroup(918522119);
            // The SurfaceCallback is created once and kept in the slot table. It is rebuilt only
            // when the Context changes or when nothing has been remembered yet.
            boolean contextChanged = composerImpl.changed(context);
            Object rememberedValue = composerImpl.rememberedValue();
            if (contextChanged || rememberedValue == ComposeCore.EMPTY) {
                rememberedValue = SurfaceCallbackFactory.create(context);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            SurfaceCallback surfaceCallback = (SurfaceCallback) rememberedValue;
            composerImpl.end(false);
            // The Box uses Color2.DEFAULT and Alignment.DEFAULT. PermissionContentLambda captures
            // every input plus the remembered callback, so the content inside the Box is drawn
            // from these values.
            LayoutKt.Box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, Color2.DEFAULT,
                    Alignment.DEFAULT), null, false,
                    ComposableLambdaFactory.create(composerImpl, 105297043,
                            new PermissionContentLambda(setNeverAskAgain, resetNeverAskAgain, visible, onBack, context,
                                    surfaceCallback, enabled, onNoCameraFound, onResult, active, contextAction,
                                    permissionValue, content)),
                    composerImpl, 3078, 6);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentWrapperLambda(enabled, content, onNoCameraFound, onResult,
                    contextAction, active, onBack, permissionValue, setNeverAskAgain, resetNeverAskAgain, visible,
                    changed, changed1);
        }
    }

    /**
     * Shows the camera preview and ties the active flag to remembered state. It builds no dirty
     * mask, so its body runs on every recomposition; changed is read only for the active slot.
     */
    public static final void PermissionRationale(Context context, SurfaceCallback surfaceCallback, boolean enabled,
            Function1 onResult, NavigationActions onNoCameraFound, Function1 onAnalyze, Function1 onError,
            boolean active, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1906006481);
        LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LocalContextKey.KEY_LIFECYCLE_OWNER);
        composerImpl.startReplaceableGroup(344350513);
        Object rememberedValue = composerImpl.rememberedValue();
        ComposerEmpty empty = ComposeCore.EMPTY;
        ComposerEmpty policy = ComposerEmpty.INSTANCE;
        // Two MutableStates start as null and survive recomposition. activeState is handed to the
        // StateUpdater, and both states go to the view binding lambda.
        if (rememberedValue == empty) {
            rememberedValue = ComposerKt.mutableStateOf(null, policy);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        MutableState activeState = (MutableState) rememberedValue;
        Object remember = DescriptorFactory.remember(composerImpl, false, 344350603);
        if (remember == empty) {
            remember = ComposerKt.mutableStateOf(null, policy);
            composerImpl.updateRememberedValue(remember);
        }
        MutableState cameraState = (MutableState) remember;
        composerImpl.end(false);
        // PreviewViewFactory creates the embedded Android view. CameraBindLambda captures the
        // lifecycle owner, the callbacks and both states, so the view's update step works on the
        // same state objects remembered above.
        ViewBridge.embed(PreviewViewFactory.INSTANCE, androidx.compose.foundation.layout.d_2.c,
                new CameraBindLambda(enabled, cameraState, context, surfaceCallback, onResult, onNoCameraFound,
                        lifecycleOwner, onError, onAnalyze, activeState),
                composerImpl, 54, 0);
        Boolean activeValue = active;
        composerImpl.startReplaceableGroup(344353089);
        // active owns bits 22-24 of changed. The composer is asked only when the caller left that
        // slot unclassified, for example 0. A slot reported as changed (8388608) rebuilds the
        // updater without asking.
        int activeChanged = (changed & 0x1c00000 ^ 0xc00000) > 8388608 && composerImpl.changed(active)
                || (changed & 0xc00000) == 8388608 ? 1 : 0;
        Object rememberedUpdater = composerImpl.rememberedValue();
        if (activeChanged != 0 || rememberedUpdater == empty) {
            rememberedUpdater = new StateUpdater(activeState, active);
            composerImpl.updateRememberedValue(rememberedUpdater);
        }
        Function1 updater = (Function1) rememberedUpdater;
        composerImpl.end(false);
        // active is the effect key and updater its callback; changed >> 21 & 0xe moves active's
        // slot from bits 22-24 down to bits 1-3.
        PermissionEffects.PermissionEffect(activeValue, null, updater, composerImpl, changed >> 21 & 0xe);
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new CaptureLambda(context, surfaceCallback, enabled, onResult, onNoCameraFound,
                    onAnalyze, onError, active, changed);
        }
    }

    /**
     * Requires an array-backed buffer with position 0 and array offset 0, checked with
     * Preconditions.checkArgument before decodeBuffer runs. This lets implementations index the
     * backing array from its first element.
     */
    public DecodeResult decode(DecodeRequest decodeRequest) {
        ByteBuffer byteBuffer = decodeRequest.buffer;
        Preconditions.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(decodeRequest, byteBuffer);
    }

    /**
     * Receives the already checked buffer, which is the same object as decodeRequest.buffer.
     */
    public abstract DecodeResult decodeBuffer(DecodeRequest decodeRequest, ByteBuffer byteBuffer);
}
