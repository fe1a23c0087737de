/*
 * Shows an alert bottom sheet whose OK label is looked up under "alert.ok" and whose confirm
 * action is afterConfirm, and builds a TrackedState whose continuation is a coroutine created over
 * that same state.
 */
package app.ride.ui;

import app.maps.ui.NavigationActionDispatcher;
import app.functional.BinaryFunction;
import app.camera.compose.CoroutineIntrinsicsKt;
import app.lifecycle.ui.ButtonsKt;
import ui2.ComposableRenderer;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import strings.StringProvider;
import app.ride.ui.TrackedState;

public abstract class AlertDialogKt {
    public static final void AlertDialogScreen(StringProvider stringProvider, NavigationActionDispatcher afterConfirm, String dialog, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(1110215621);
        String okText = ButtonsKt.localized(stringProvider, "alert.ok", $composer2);
        // afterConfirm fills both the first slot and the slot right after okText; most other slots
        // get null, 0L or false, and the trailing ints are derived from $changed.
        BottomSheet.AlertSheet(afterConfirm, "😎", null, dialog, 0L, null, 0L, null, null, null, okText, afterConfirm, 0L, false, false, null, null,
                null, null, null, null, 0L, $composer2, (($changed >> 3) & 14) | 48 | (($changed << 3) & 7168), $changed & 112, 0, 4191220);
        RecomposeScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The renderer keeps the same three arguments and $changed, so the screen can be
            // composed again with them.
            scopeUpdateScope.block = new ComposableRenderer(stringProvider, afterConfirm, dialog, $changed, 0);
        }
    }

    public static TrackedState createTrackedState(BinaryFunction onEffect) {
        TrackedState state = new TrackedState();
        // state must exist before this call because it is passed to createCoroutine twice, and
        // only then is the continuation stored back on it.
        state.continuation = CoroutineIntrinsicsKt.createCoroutine(state, onEffect, state);
        return state;
    }
}
