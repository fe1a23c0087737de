/*
 * Groups a list of field elements and fans each operation out to them. Validity is computed once
 * in the constructor from the fields' isValid, value flows are combined into one LinkAccount,
 * state flows are gathered and reduced by Vf.n_2.M, and raw values are pushed to every field with
 * the same map.
 */
package ui.dropdown;

import app.flow2.LinkAccount;
import app.ride.ui.FlowCombiners;
import query.TabItemsLambda;
import support.CombinedFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldGroup extends GroupElement {
    public final List fields;
    public final EntrySetView layout;
    public final boolean valid;

    public FieldGroup(SelectionCallbacks selectionCallbacks, List fields, EntrySetView layout) {
        super(selectionCallbacks);
        this.fields = fields;
        this.layout = layout;
        Iterable iterable = (Iterable) fields;
        boolean anyValid = false;
        // The group counts as valid as soon as one of its fields does
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((FieldElement) it.next()).isValid()) {
                    anyValid = true;
                    break;
                }
            }
        }
        this.valid = anyValid;
    }

    @Override // dropdown.GroupElement
    public final boolean isValid() {
        return this.valid;
    }

    @Override // dropdown.GroupElement
    public final LinkAccount getValueFlow() {
        Iterable iterable = (Iterable) this.fields;
        ArrayList list = new ArrayList(Vf.p_2.o(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            list.add(((FieldElement) it.next()).getValueFlow());
        }
        // Without fields the values are a fixed empty list
        wg.j_2 flowStateFlow = !list.isEmpty() ? new CombinedFlow((wg.j_2[]) ((Collection) Vf.n_2.c0(list)).toArray(new wg.j_2[0]), 8) : FlowCombiners.toStateFlow(Vf.p_2.p((Iterable) Vf.n_2.c0(Vf.w_2.a)));
        TabItemsLambda tabItemsLambda = new TabItemsLambda(list, 12);
        return new LinkAccount(flowStateFlow, tabItemsLambda);
    }

    @Override // dropdown.GroupElement
    public final wg.N0_2 getStateFlow() {
        Iterable iterable = (Iterable) this.fields;
        ArrayList list = new ArrayList(Vf.p_2.o(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            list.add(((FieldElement) it.next()).getStateFlow());
        }
        // The per-field state flows are collected in field order before Vf.n_2.M reduces the list,
        // and the result is cast to wg.N0_2.
        return (wg.N0_2) Vf.n_2.M(list);
    }

    @Override // dropdown.GroupElement
    public final SliderInfo getController() {
        return this.layout;
    }

    @Override // dropdown.GroupElement
    public final void setRawValues(Map map) {
        Iterator it = ((List) this.fields).iterator();
        while (it.hasNext()) {
            ((FieldElement) it.next()).setRawValues(map);
        }
    }
}
