/*
 * Builds a semantics modifier for a list from a coroutine scope holder, list accessors and
 * optional scroll actions, and appends it to the incoming modifier. The element is rebuilt only
 * when one of four keys changes. A separate helper nulls out a range of an array.
 */
package app.camera.compose;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import actions.ScrollToIndexAction;
import app.ride.VehicleListContent;
import concurrent.CoroutineScope;
import coroutines.threadlocal.TaxiTabEvent;
import gestures.Orientation;
import kotlin.reflect.impl.GetterHolder;
import lazylayout.SemanticsAccessor;
import lazylayout.SemanticsBuilder;
import runtime.ComposeCore;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.ScopeHolder;
import scopes.ScopeFactory;
import sections.ExpandableSection;
import semantics.SemanticsHelper;
import support.ActionLambda;
import ui.Modifier;

public abstract class SemanticsModifierKt {
    public static final Modifier semanticsWith(Modifier modifier, GetterHolder getterHolder, SemanticsBuilder semanticsBuilder, Orientation orientation, boolean z, boolean z2, Composer composer) {
        Modifier modifier2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1070136913);
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object P = composerImpl.rememberedValue();
        ComposerEmpty empty = ComposeCore.EMPTY;
        Object holder = P == empty ? ScopeFactory.create(ComposerKt.effectContext(composerImpl), composerImpl) : P;
        composerImpl.end(false);
        CoroutineScope coroutineScope = ((ScopeHolder) holder).scope;
        composerImpl.end(false);
        // z2 and the coroutine scope are not among the keys. A change to z2 alone therefore keeps
        // the previously built element.
        Object[] keys = {getterHolder, semanticsBuilder, orientation, Boolean.valueOf(z)};
        composerImpl.startReplaceableGroup(-568225417);
        boolean z3 = false;
        // Using |= instead of stopping early calls changed() on all four keys, so each key's
        // stored slot is updated even after an earlier key has changed.
        for (int i = 0; i < 4; i++) {
            z3 |= composerImpl.changed(keys[i]);
        }
        Object P2 = composerImpl.rememberedValue();
        if (z3 || P2 == empty) {
            // Only Orientation.Vertical sets the vertical flag; every other orientation counts as
            // not vertical.
            boolean z4 = orientation == Orientation.Vertical;
            // When z is false, both scroll-related arguments are null and the coroutine scope is
            // not cast. When z is true, the scope must be a TaxiTabEvent, or the cast throws
            // ClassCastException.
            P2 = new AppendedSemanticsElement(new VehicleListContent(new ActionLambda(getterHolder, 11), z4, new SemanticsHelper(new SemanticsAccessor(semanticsBuilder, 0), new SemanticsAccessor(semanticsBuilder, 1), z2), z ? new ExpandableSection(z4, (TaxiTabEvent) coroutineScope, semanticsBuilder, 5) : null, z ? new ScrollToIndexAction(getterHolder, (TaxiTabEvent) coroutineScope, semanticsBuilder) : null, semanticsBuilder.collectionInfo()), false);
            composerImpl.updateRememberedValue(P2);
        }
        composerImpl.end(false);
        // The remembered element is placed after the caller's modifier chain.
        modifier2 = modifier.then((Modifier) P2);
        composerImpl.end(false);
        return modifier2;
    }

    /**
     * Sets objArr[i] up to objArr[i2 - 1] to null, with i2 exclusive. For example, (arr, 2, 5)
     * clears indices 2, 3 and 4, while i >= i2 changes nothing.
     */
    public static final void fillNulls(Object[] objArr, int i, int i2) {
        while (i < i2) {
            objArr[i] = null;
            i++;
        }
    }
}
