/*
 * Renders a document-upload alert and, separately, adjusts a packed text range for a deletion. The
 * alert uses the passed view model or, when defaults apply, resolves one from the current
 * ViewModelStoreOwner through HiltViewModels.createFactory. It then reads four localized labels
 * from the view model's collected string provider, remembers an SDK-dependent icon string, and
 * hands labels and both routers to LocationDialogs. A restart scope replays the call with the same
 * routers and the resolved view model.
 */
package app.ui2;

import android.os.Build;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.lifecycle.ui.ButtonsKt;
import app.localization.StringProvider;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import app.viewmodel.factory.ViewModelFactory;
import app.viewmodel3.ScreenViewModel;
import lambdas.TriRestartLambda;
import register.ContinueActionRouter;
import runtime.ComposeCore;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import state.saver.ViewModelStoreOwnerLocal;
import text.TextRange;
import textutil.TextRangeKt;
import viewmodel.CreationExtras;
import viewmodel.CreationExtrasEmpty;

public abstract class DocumentUploadAlert {
    public static final void DocumentUploadAlert(ContinueActionRouter continueActionRouter, ContinueActionRouter continueActionRouter2, ScreenViewModel vm, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(570692028);
        int dirty;
        // With no caller info for the first router (mask 14 clear), it is compared by instance and
        // 4 (changed) or 2 (same) is ORed in; the second router gets 32 or 16 under mask 112, and
        // 128 is always set.
        if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.changedInstance(continueActionRouter) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int dirtyWithRouter = ((changed & 112) == 0 ? dirty | (composerImpl.changedInstance(continueActionRouter2) ? 32 : 16) : dirty) | 128;
        ScreenViewModel vm2;
        // Mask 731 against 146 (128|16|2) skips only when both routers are the same: 2|16|128
        // gives 146, while a changed first router gives 4|16|128 = 148, whose masked value is 144.
        if ((dirtyWithRouter & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            vm2 = vm;
        } else {
            composerImpl.startDefaults();
            int flags;
            // Here the passed vm is kept; in both branches, & -897 (that is ~896) clears bits 128,
            // 256 and 512, dropping the view model's slot from flags.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                flags = dirtyWithRouter & (-897);
                vm2 = vm;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.getCurrent(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory factory = HiltViewModels.createFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(ScreenViewModel.class, owner, null, factory, defaultViewModelCreationExtras, composerImpl);
                composerImpl.end(false);
                composerImpl.end(false);
                vm2 = (ScreenViewModel) viewModel;
                flags = dirtyWithRouter & (-897);
            }
            composerImpl.endDefaults();
            ComposeState localeState = LifecycleCollectors.collectAsState(vm2.useCase.strings(), composerImpl);
            String buttonLabel = ButtonsKt.buttonLabel((StringProvider) localeState.getValue(), "document.alert.title", composerImpl);
            String buttonLabel2 = ButtonsKt.buttonLabel((StringProvider) localeState.getValue(), "document.alert.description", composerImpl);
            String buttonLabel3 = ButtonsKt.buttonLabel((StringProvider) localeState.getValue(), "upload.document.button", composerImpl);
            String buttonLabel4 = ButtonsKt.buttonLabel((StringProvider) localeState.getValue(), "close.button", composerImpl);
            composerImpl.startReplaceableGroup(1415274220);
            // Computed once: the slot holds ComposeCore.Empty only before a value is stored, so
            // the SDK check runs on first composition and later passes reuse the string; SDK 32
            // and up gets the first string.
            Object icon = composerImpl.rememberedValue();
            if (icon == ComposeCore.Empty) {
                vm2.dispatcher.getClass();
                if (Build.VERSION.SDK_INT >= 32) {
                    icon = "\ud83e\udeaa";
                } else {
                    icon = "\ud83d\udd16";
                }
                composerImpl.updateRememberedValue(icon);
            }
            String iconText = (String) icon;
            composerImpl.end(false);
            // The second router goes first and also sits next to the close label, the first router
            // next to the upload label; flags are re-slotted to match. For example, first router
            // same (2) and second changed (32) give (32>>3)&14 = 4, plus 48, plus 32<<24 masked to
            // 0x20000000 for the first int, and (2<<3)&112 = 16 for the second.
            LocationDialogs.showLocationAlertWithOptions(continueActionRouter2, iconText, null, buttonLabel, 0L, buttonLabel2, 0L, null, buttonLabel4, continueActionRouter2, buttonLabel3, continueActionRouter, 0L, false, false, null, null, null, null, null, null, 0L, composerImpl, ((flags >> 3) & 14) | 48 | (flags << 24 & 1879048192), (flags << 3) & 112, 0, 4190420);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Replays with vm2, not the vm argument, and with the original changed value rather
            // than flags.
            scope.block = new TriRestartLambda(continueActionRouter, continueActionRouter2, vm2, changed, 25);
        }
    }

    // Moves the target range so that it stays consistent after the deleted range is removed.
    public static final long clampRange(long target, long deleted) {
        int start = TextRange.getMin(target);
        int end = TextRange.getMax(target);
        int length;
        if (TextRange.getMin(deleted) < TextRange.getMax(target) && TextRange.getMin(target) < TextRange.getMax(deleted)) {
            // A target inside the deletion collapses to the deletion start: [3,5) minus [2,8)
            // gives [2,2).
            if (TextRange.getMin(deleted) <= TextRange.getMin(target) && TextRange.getMax(target) <= TextRange.getMax(deleted)) {
                start = TextRange.getMin(deleted);
                end = start;
            } else if (TextRange.getMin(target) <= TextRange.getMin(deleted) && TextRange.getMax(deleted) <= TextRange.getMax(target)) {
                // A deletion inside the target only shortens it: [2,10) minus [4,6) gives [2,8);
                // an empty deletion such as [4,4) lands here and changes nothing.
                length = TextRange.getLength(deleted);
                end -= length;
            } else {
                // Partial overlap. If the deletion starts after the target start, the tail is cut:
                // [2,6) minus [4,9) gives [2,4). Otherwise the target starts at the deletion start
                // and loses the overlap: [4,10) minus [2,6) gives [2,6).
                int deletedStart = TextRange.getMin(deleted);
                if (start >= TextRange.getMax(deleted) || deletedStart > start) {
                    end = TextRange.getMin(deleted);
                } else {
                    start = TextRange.getMin(deleted);
                    length = TextRange.getLength(deleted);
                    end -= length;
                }
            }
        } else if (end > TextRange.getMin(deleted)) {
            // With no overlap, a target ending past the deletion start lies wholly after it, so
            // both ends shift left: [8,10) minus [2,5) gives [5,7). A target before the deletion
            // is returned as is.
            start -= TextRange.getLength(deleted);
            length = TextRange.getLength(deleted);
            end -= length;
        }
        return TextRangeKt.TextRange(start, end);
    }
}
