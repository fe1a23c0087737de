/*
 * Keeps a remembered StateHolder linked to the StateHolder supplied by the enclosing composition,
 * moves a pin between parents when that link changes, and provides the holder to its content. The
 * parent update runs inside a transparent snapshot, and a disposable effect is tied to the holder.
 * Two view helpers choose a drawer factory from an int and add up the scale of a view's ancestors.
 */
package app.camera.compose;

import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

import app.functional2.Modifiers;
import app.ui.compose.StateBlock;
import app.ui.compose2.StateLambda;
import elevation.ScaleSettings;
import lambdas.ComposableLambda;
import lazylayout.StateHolder;
import lazylayout.StateHolderFactory;
import runtime.ComposeCore;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.LayoutSpec;
import runtime.ProvidableLocal;
import runtime.RecomposeScope;
import runtime.StateSlot;
import shape.BorderHolder;
import shape.BorderState;
import shape.FillDrawerFactory;
import shape.SolidDrawerFactory;
import snapshots.Snapshot;
import snapshots.SnapshotKt;
import views.ScaleCalculator;
import views.ViewTagStore;

public abstract class ViewStateSync {
    /**
     * The holder is created again when obj or the factory changes. Its index is overwritten with i
     * on every composition, and the content sees this holder as the parent for nested calls.
     */
    public static final void rememberStateHolder(Object obj, int i, StateHolderFactory stateHolderFactory, ComposableLambda composableLambda, Composer composer, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2079116560);
        composerImpl.startReplaceableGroup(511388516);
        // Bitwise | makes sure changed() is recorded for both obj and the factory.
        boolean y = composerImpl.changed(obj) | composerImpl.changed(stateHolderFactory);
        Object P = composerImpl.rememberedValue();
        ComposerEmpty empty = ComposeCore.EMPTY;
        if (y || P == empty) {
            P = new StateHolder(obj, stateHolderFactory);
            composerImpl.updateRememberedValue(P);
        }
        composerImpl.end(false);
        final StateHolder stateHolder = (StateHolder) P;
        LayoutSpec layoutSpec = stateHolder.index;
        StateSlot parentHandle = stateHolder.parentHandle;
        StateSlot parentHolder = stateHolder.parentHolder;
        layoutSpec.setIntValue(i);
        ProvidableLocal local = Modifiers.LOCAL_HOLDER;
        // The holder provided by the enclosing call is the one this holder should treat as its
        // parent; it is null at the outermost level.
        StateHolder stateHolder2 = (StateHolder) composerImpl.consume(local);
        // The inner finally restores the previous current snapshot, and then the outer finally
        // disposes the transparent one. Both steps run even if a state write throws.
        Snapshot h = SnapshotKt.createTransparent((Snapshot) SnapshotKt.CURRENT.get(), null, false);
        try {
            Snapshot j = h.makeCurrent();
            try {
                // State is written only when the parent differs, so a recomposition under the same
                // parent changes nothing.
                if (stateHolder2 != ((StateHolder) parentHolder.getValue())) {
                    parentHolder.setValue(stateHolder2);
                    // While pinned, move the pin from the old parent to the new one.
                    if (stateHolder.pinCount.getIntValue() > 0) {
                        StateHolder stateHolder3 = (StateHolder) parentHandle.getValue();
                        if (stateHolder3 != null) {
                            stateHolder3.release();
                        }
                        // Moving from parent A to parent B calls A.release(), then B.pin(), and
                        // stores B. Moving to no parent releases A and stores null.
                        StateHolder stateHolder4 = null;
                        if (stateHolder2 != null) {
                            stateHolder2.pin();
                            stateHolder4 = stateHolder2;
                        }
                        parentHandle.setValue(stateHolder4);
                    }
                }
            } finally {
                Snapshot.restoreCurrent(j);
            }
        } finally {
            h.dispose();
        }
        // The effect callback is remembered per holder, so only a new holder produces a new
        // StateLambda.
        composerImpl.startReplaceableGroup(-913235405);
        boolean y2 = composerImpl.changed(stateHolder);
        Object P2 = composerImpl.rememberedValue();
        if (y2 || P2 == empty) {
            P2 = new StateLambda(16, stateHolder);
            composerImpl.updateRememberedValue(P2);
        }
        Function1 function = (Function1) P2;
        composerImpl.end(false);
        ComposerKt.disposableEffect(stateHolder, function, composerImpl);
        // Nested content reads this holder through LOCAL_HOLDER. i2 >> 6 & 0x70 moves the i2 bits
        // valued 0x400 to 0x1000 down into 0x10 to 0x40; for example, i2 = 0x1C00 gives 0x70.
        ComposerKt.provideLocal(local.provides(stateHolder), composableLambda, composerImpl, i2 >> 6 & 0x70);
        RecomposeScope x = composerImpl.endRestartGroup();
        if (x != null) {
            // The restart block carries the same arguments, so recomposition reruns this call with
            // them.
            x.block = new StateBlock(obj, i, stateHolderFactory, composableLambda, i2, 9);
        }
    }

    /**
     * Only 1 selects FillDrawerFactory. 0 and every other value, such as 2 or -1, give
     * SolidDrawerFactory(0).
     */
    public static BorderFactory createFabRenderer(int i) {
        if (i == 0) {
            return new SolidDrawerFactory(0);
        }
        if (i != 1) {
            return new SolidDrawerFactory(0);
        }
        return new FillDrawerFactory();
    }

    public static void updateParentScale(View view, BorderHolder borderHolder) {
        ScaleSettings scaleSettings = borderHolder.state.scaleSettings;
        // Without scale settings, or with them disabled, the stored parentScale is left as it is.
        if (scaleSettings != null && scaleSettings.enabled) {
            ViewParent parent = view.getParent();
            float f = 0.0f;
            // Adds scaleOf for each ancestor that is a View and stops at the first parent that is
            // not a View, including null. For example, two View ancestors with scales 1.0 and 0.5
            // give 1.5.
            while (true) {
                boolean z = parent instanceof View;
                if (!z) {
                    break;
                }
                View view2 = z ? (View) parent : null;
                WeakHashMap weakHashMap = ViewTagStore.tags;
                f += ScaleCalculator.scaleOf(view2);
                parent = parent.getParent();
            }
            BorderState state = borderHolder.state;
            // The new sum is written and the holder invalidated only when the sum differs, so
            // repeated calls on an unchanged hierarchy cause no redraw request.
            if (state.parentScale != f) {
                state.parentScale = f;
                borderHolder.invalidate();
            }
        }
    }
}
