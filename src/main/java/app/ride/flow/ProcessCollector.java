/*
 * Reacts to flow values for a PaymentMethodListController. kind 0 expects a list of hd.i_2 items
 * and any other kind a Boolean, and both return Uf.w_2.a.
 */
package app.ride.flow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProcessCollector implements wg.k_2 {
    public final int kind;
    public final PaymentMethodListController owner;

    public ProcessCollector(PaymentMethodListController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Zf.f_2 continuation) {
        switch (this.kind) {
            case 0:
                List contexts = (List) value;
                PaymentMethodListController paymentMethodListController = this.owner;
                // Finishes on an empty list, or on a list of one item whose b() is false while the
                // controller is detached.
                boolean isLoading = contexts.size() == 1 && !paymentMethodListController.attached
                        && !((hd.i_2) Vf.n_2.E(contexts)).b();
                if (contexts.isEmpty() || isLoading) {
                    paymentMethodListController.finishOnce();
                }
                return Uf.w_2.a;
            default:
                // Other kinds read the list from state. If the value is false, the controller is
                // detached and its single item's b() is true, that item goes to the itemsById
                // callback before finishing.
                boolean isConfirming = ((Boolean) value).booleanValue();
                PaymentMethodListController paymentMethodListController2 = this.owner;
                List contexts2 = (List) ((le.b_2) paymentMethodListController2.state).b.invoke();
                boolean isLoading2 = contexts2.size() == 1 && ((hd.i_2) Vf.n_2.E(contexts2)).b();
                if (!isConfirming && isLoading2 && !paymentMethodListController2.attached) {
                    ((Function1) paymentMethodListController2.itemsById).invoke((hd.i_2) Vf.n_2.E(contexts2));
                    paymentMethodListController2.finishOnce();
                    paymentMethodListController2.finishOnce();
                }
                return Uf.w_2.a;
        }
    }
}
