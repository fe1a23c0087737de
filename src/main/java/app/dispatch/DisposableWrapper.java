/*
 * One DisposableResult implementation whose dispose action is chosen by the int kind given at
 * construction, with target as the object to tear down. Each kind casts target to a specific type,
 * so a mismatched pair fails with ClassCastException only when dispose runs. Kind 11 does nothing,
 * and every value outside 0 to 17, negatives included, treats target as a NestedGroup to unwind.
 */
package app.dispatch;

import android.os.CountDownTimer;
import android.widget.VideoView;

import activity.BackCallback;
import activity.LauncherHolder;
import app.app.ui.compose.GlobalLayoutWatcher;
import app.flow.collectors.SelectionController;
import app.map.VerificationCountdownTimer;
import app.maps.ui.ElapsedCountdownTimer;
import app.ride.ui.RentalScreenKt;
import app.ui2.ViewOwners;
import effects.DisposeCallback;
import kotlin.Unit;
import mapview.MapOverlay;
import nodes.FocusHolder;
import nodes.NestedGroup;
import overlay.DropdownView;
import playback.Player;
import playback.PlayerController;
import popup.PopupView;
import result.Dispatcher;
import runtime.DisposableResult;
import androidx.compose.runtime.MutableState;
import tracking.TrackerHolder;
import video.PlayerView;
import window.ModalDialog;
import window.ModalPopupView;

public final class DisposableWrapper implements DisposableResult {
    public final int kind;
    public final Object target;

    public DisposableWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((SelectionController) this.target).release();
                return;
            case 1:
                GlobalLayoutWatcher watcher = (GlobalLayoutWatcher) this.target;
                // The global layout listener is removed only while the listening flag is set.
                // Resetting the flag means a repeated dispose skips that removal.
                if (watcher.listening) {
                    watcher.view.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
                    watcher.listening = false;
                }
                // The attach-state listener is removed whether or not the layout listener was
                // active.
                watcher.view.removeOnAttachStateChangeListener(watcher);
                return;
            case 2:
                PopupView popupView = (PopupView) this.target;
                // The composition is disposed and the owner cleared before the view is detached.
                // removeViewImmediate then takes the view out of the window synchronously, not on
                // a later frame.
                popupView.disposeComposition();
                androidx.lifecycle.z0_2.o(popupView, null);
                popupView.composeView.getViewTreeObserver().removeOnGlobalLayoutListener(popupView);
                popupView.windowManager.removeViewImmediate(popupView);
                return;
            case 3:
                DropdownView dropdownView = (DropdownView) this.target;
                dropdownView.disposeComposition();
                androidx.lifecycle.z0_2.o(dropdownView, null);
                // Unlike kind 2, this also clears the owner set through ViewOwners, and the layout
                // listener is taken off the anchor view rather than the popup's own view.
                ViewOwners.setOwner(dropdownView, null);
                dropdownView.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(dropdownView);
                dropdownView.windowManager.removeViewImmediate(dropdownView);
                return;
            case 4:
                CountDownTimer verificationCountdownTimer = (VerificationCountdownTimer) this.target;
                // This is the only cancelling kind that accepts a null target. Kinds 6 and 7 call
                // cancel without a null check.
                if (verificationCountdownTimer != null) {
                    verificationCountdownTimer.cancel();
                    return;
                }
                return;
            case 5:
                // Here target is a state object, and the overlay is read when dispose runs, not at
                // construction. A null overlay is skipped.
                MapOverlay mapOverlay = (MapOverlay) ((MutableState) this.target).getValue();
                if (mapOverlay != null) {
                    RentalScreenKt.resetMapState(mapOverlay);
                    return;
                }
                return;
            case 6:
                ((CountDownTimer) this.target).cancel();
                return;
            case 7:
                ((ElapsedCountdownTimer) this.target).cancel();
                return;
            case 8:
                ((VideoView) this.target).stopPlayback();
                return;
            case 9:
                ModalDialog dialog = (ModalDialog) this.target;
                dialog.dismiss();
                dialog.composeView.disposeComposition();
                return;
            case 10:
                ModalPopupView modalPopupView = (ModalPopupView) this.target;
                modalPopupView.disposeComposition();
                androidx.lifecycle.z0_2.o(modalPopupView, null);
                modalPopupView.windowManager.removeViewImmediate(modalPopupView);
                return;
            case 11:
                return;
            case 12:
                Dispatcher dispatcher = ((LauncherHolder) this.target).launcher;
                // unit stays null only when no launcher was set, and in that case dispose throws
                // IllegalStateException instead of returning silently.
                Unit unit = null;
                if (dispatcher != null) {
                    dispatcher.unregister();
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized".toString());
                }
                return;
            case 13:
                ((BackCallback) this.target).remove();
                return;
            case 14:
                PlayerView playerView = (PlayerView) this.target;
                PlayerController controller = playerView.controller;
                Player player = controller.player;
                // With no player created yet, the controller's state is set to 1 instead. The
                // view's children are removed in both cases.
                if (player != null) {
                    player.release();
                } else {
                    controller.setState(1);
                }
                playerView.removeAllViews();
                return;
            case 15:
                ((DisposeCallback) this.target).onDispose.invoke();
                return;
            case 16:
                ((TrackerHolder) this.target).listener = null;
                return;
            case 17:
                ((FocusHolder) this.target).target = null;
                return;
            default:
                NestedGroup group = (NestedGroup) this.target;
                // count is read once before the loop, so the group is popped exactly as many times
                // as it held entries when dispose began.
                int count = group.count();
                for (int i = 0; i < count; i++) {
                    group.pop();
                }
                return;
        }
    }
}
