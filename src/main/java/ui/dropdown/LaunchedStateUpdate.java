/*
 * Two-argument suspend block that, when run, takes its scope's coroutine context, passes it to
 * tg.C_2.s, and calls U on the result with a new Ni.F_2 wrapping target. invoke makes a fresh
 * instance for each call through create, which stores the first argument as that scope, so that
 * argument must be a tg.B_2.
 */
package ui.dropdown;

import app.camera.compose.I2_2;

public final class LaunchedStateUpdate extends bg.i_2 implements ig.d_2 {
    public Object scope;
    public final b1.n_2 target;

    public LaunchedStateUpdate(b1.n_2 target, Zf.f_2 continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        LaunchedStateUpdate launchedStateUpdate = new LaunchedStateUpdate(this.target, continuation);
        launchedStateUpdate.scope = obj;
        return launchedStateUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchedStateUpdate launchedStateUpdate = (LaunchedStateUpdate) create((tg.B_2) obj, (Zf.f_2) obj2);
        Uf.w_2 unit = Uf.w_2.a;
        launchedStateUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        I2_2.b(result);
        tg.C_2.s(((tg.B_2) this.scope).getCoroutineContext()).U(new Ni.F_2(this.target, 1));
        return Uf.w_2.a;
    }
}
