/*
 * Dropdown controller that tracks the selected option as an index into the source's options. One
 * integer state serves as both selectedIndex and currentIndex; the label flow is mapped from it
 * and combined with enabledState into the form field value, and writes come from onRawValueChange,
 * which maps a raw string to an option index.
 */
package ui.dropdown;

import app.dispatch4.LambdaDispatcher;
import app.flow2.LinkAccount;
import app.ride.ui.FlowCombiners;
import support.ContentRestarter;

import java.util.List;
import java.util.Set;

public final class ZoneScreenModel implements InputController, SliderInfo, WriteObserver {
    public final LinkAccount label;
    public final wg.w0_2 errorState;
    public final wg.P0_2 enabledState;
    public final LinkAccount visibleState;
    public final DropdownSource source;
    public final List options;
    public final wg.P0_2 selectedIndex;
    public final wg.P0_2 currentIndex;
    public final boolean required;
    public final boolean searchable;
    public final wg.P0_2 defaultIndex;

    public ZoneScreenModel(DropdownSource dropdownSource, String initialValue) {
        this.source = dropdownSource;
        this.options = dropdownSource.getOptions();
        this.searchable = dropdownSource.isSearchable();
        wg.P0_2 indexState = wg.C0_2.c(0);
        this.selectedIndex = indexState;
        // Both fields share indexState, so a write through selectedIndex is what label observes
        // through currentIndex.
        this.currentIndex = indexState;
        // Held apart from the selection state; the constructor starts the selection at 0, not at
        // this initial index.
        this.defaultIndex = wg.C0_2.c(Integer.valueOf(dropdownSource.getInitialIndex()));
        this.label = FlowCombiners.mapLatestState(this.currentIndex, new LambdaDispatcher(26, this));
        this.errorState = FlowCombiners.toStateFlow(null);
        this.enabledState = wg.C0_2.c(Boolean.TRUE);
        this.visibleState = FlowCombiners.combineTwoAsState(this.enabledState, this.label, RetainedComponentBuilder.VALUE_COMBINER);
        this.required = dropdownSource.isRequired();
        // Runs last because onRawValueChange reads options and source and writes selectedIndex,
        // all of which must already be set.
        if (initialValue != null) {
            onRawValueChange(initialValue);
        }
    }

    @Override // dropdown.SliderInfo
    public final wg.N0_2 getEnabledState() {
        return this.enabledState;
    }

    @Override
    public final wg.N0_2 getErrorFlow() {
        return this.errorState;
    }

    @Override
    public final void Content(boolean enabled, SelectableItem selectableItem, X0.m_2 modifier, Set set, SelectionCallbacks selectionCallbacks, int index, int count, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-186755585);
        // The flags argument shifts changed left by three, keeps bits 4 to 6 and sets bit 3:
        // changed 2 gives 16 | 8 = 24.
        DropdownComposables.DropDownMenu(this, enabled, null, false, composerImpl, (changed << 3) & 112 | 8, 12);
        L0.n0_2 recomposeScope = composerImpl.x();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentRestarter(this, enabled, selectableItem, modifier, set, selectionCallbacks, index, count, changed, 5);
        }
    }

    @Override
    public final void onRawValueChange(String str) {
        Integer found;
        // For options [A, B] where toOptionValue turns the raw string into B, indexOf yields 1 and
        // the state becomes 1; an empty options list always ends at 0.
        int index = this.options.indexOf(this.source.toOptionValue(str));
        if (index == -1) {
            found = null;
        } else {
            found = Integer.valueOf(index);
        }
        // Unknown values select the first option
        this.selectedIndex.p(null, Integer.valueOf(found != null ? found.intValue() : 0));
    }

    @Override
    public final LinkAccount getFormFieldValue() {
        return this.visibleState;
    }
}
