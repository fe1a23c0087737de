/*
 * Two-argument suspend block that, unless skipLaunch is set, hands a new i1_2 block over items and
 * its receiver to tg.C_2.z along with the stored scope. invoke builds a fresh copy through create,
 * which carries the three constructor values and stores the receiver, then runs it at once.
 */
package ui.dropdown;

import app.camera.compose.I2_2;

import java.util.List;

public final class ConditionalLaunchAction extends bg.i_2 implements ig.d_2 {
    public final boolean skipLaunch;
    public final tg.B_2 scope;
    public final List items;
    public Object receiver;

    public ConditionalLaunchAction(boolean skipLaunch, yg.e_2 scope, List items, Zf.f_2 continuation) {
        super(2, continuation);
        this.skipLaunch = skipLaunch;
        this.scope = scope;
        this.items = items;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        ConditionalLaunchAction conditionalLaunchAction = new ConditionalLaunchAction(this.skipLaunch, (yg.e_2) this.scope, this.items, continuation);
        conditionalLaunchAction.receiver = obj;
        return conditionalLaunchAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an L0.j0_2, because it becomes the receiver that
        // invokeSuspend reads.
        ConditionalLaunchAction conditionalLaunchAction = (ConditionalLaunchAction) create((L0.j0_2) obj, (Zf.f_2) obj2);
        Uf.w_2 unit = Uf.w_2.a;
        conditionalLaunchAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        L0.j0_2 state = (L0.j0_2) this.receiver;
        if (!this.skipLaunch) {
            i1_2 block = new i1_2(this.items, state, null);
            tg.C_2.z(this.scope, null, 0, block, 3);
        }
        return Uf.w_2.a;
    }
}
