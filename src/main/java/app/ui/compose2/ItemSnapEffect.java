/*
 * Coroutine body that turns an index read from a pager state, minus topPadding, into an item of a
 * list and passes that item to onItem. The index is wrapped into the list's range, so it may run
 * past either end. create copies the fields into a fresh instance for each run, and invoke creates
 * one and runs it.
 */
package app.ui.compose2;

import app.camera.compose.I2_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemSnapEffect extends bg.i_2 implements ig.d_2 {
    public final List items;
    public final Function1 onItem;
    public final w0.C_2 state;
    public final int topPadding;

    public ItemSnapEffect(List list, Function1 function1, w0.E_2 pagerState, int i, Zf.f_2 continuation) {
        this.items = list;
        this.onItem = function1;
        this.state = pagerState;
        this.topPadding = i;
        super(2, continuation);
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        Function1 function1 = this.onItem;
        w0.E_2 pagerState = (w0.E_2) this.state;
        return new ItemSnapEffect(this.items, function1, pagerState, this.topPadding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemSnapEffect) create((tg.B_2) obj, (Zf.f_2) obj2)).invokeSuspend(Uf.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        List list = this.items;
        boolean empty = list.isEmpty();
        Uf.w_2 unit = Uf.w_2.a;
        // Returning on an empty list also keeps the wrap step below from dividing by zero.
        if (empty) {
            return unit;
        }
        int index = ((L0.b0_2) this.state.e.c).h() - this.topPadding;
        int size = list.size();
        if (size != 0) {
            // Wrap the index into the list range (floor modulo)
            int quotient = index / size;
            // Example with index -1 and size 3: the quotient is 0, the signs differ and 0*3 != -1,
            // so -1*3 is subtracted and the result is 2. With index 7 the result is 7-6=1.
            index -= ((index ^ size) < 0 && quotient * size != index ? quotient - 1 : quotient) * size;
        }
        Object item = list.get(index);
        this.onItem.invoke(item);
        return unit;
    }
}
