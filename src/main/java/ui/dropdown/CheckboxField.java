/*
 * Form field backed by one mutable boolean state. The state feeds checkedValue, which
 * FieldMappers.CHECKED_TO_RAW and then RAW_TO_FIELD_VALUE turn into the flow returned by
 * getFormFieldValue, so every write through onRawValueChange reaches the form value. Content draws
 * the checkbox composable for this field and registers a ContentRestarter with the same arguments.
 */
package ui.dropdown;

import app.flow2.LinkAccount;
import app.ride.ui.FlowCombiners;
import support.ContentRestarter;
import app.ui2.CheckboxComposables;

import java.util.Set;

public final class CheckboxField implements InputController, WriteObserver {
    public final wg.w0_2 labelText = FlowCombiners.toStateFlow(2132018115);
    public final wg.P0_2 checkedState;
    public final wg.w0_2 checkedValue;
    public final wg.w0_2 errorFlow;
    public final LinkAccount enabledFlow;

    public CheckboxField(boolean checked) {
        this.checkedState = wg.C0_2.c(checked);
        this.checkedValue = new wg.w0_2(this.checkedState);
        LinkAccount checkedMapping = FlowCombiners.mapLatestState(this.checkedValue, FieldMappers.CHECKED_TO_RAW);
        // Built once from null and returned by getErrorFlow; nothing in this class writes an error
        // into it.
        this.errorFlow = FlowCombiners.toStateFlow(null);
        FlowCombiners.toStateFlow(Boolean.TRUE);
        this.enabledFlow = FlowCombiners.mapLatestState(checkedMapping, FieldMappers.RAW_TO_FIELD_VALUE);
    }

    @Override
    public final void onRawValueChange(String value) {
        Boolean parsed = rg.j_2.Y(value);
        // Anything that is not a boolean counts as checked
        this.checkedState.p(null, Boolean.valueOf(parsed != null ? parsed.booleanValue() : true));
    }

    @Override
    public final wg.N0_2 getErrorFlow() {
        return this.errorFlow;
    }

    @Override
    public final void Content(boolean enabled, SelectableItem selectableItem, X0.m_2 modifier, Set set, SelectionCallbacks selectionCallbacks, int index, int count, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(1284799623);
        CheckboxComposables.SameAsShippingCheckbox(this, composerImpl, 8);
        L0.n0_2 recomposeScope = composerImpl.x();
        // Only a non-null result of composerImpl.x() gets a restarter, which carries every
        // argument of this call plus the constant 8.
        if (recomposeScope != null) {
            recomposeScope.d = new ContentRestarter(this, enabled, selectableItem, modifier, set, selectionCallbacks, index, count, changed, 8);
        }
    }

    @Override
    public final LinkAccount getFormFieldValue() {
        return this.enabledFlow;
    }
}
