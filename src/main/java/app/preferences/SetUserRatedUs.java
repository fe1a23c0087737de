package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetUserRatedUs extends bg.i_2 implements ig.d_2 {
    public Object prefs;

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        // Arity is fixed at 2 here, matching the preferences object plus continuation.
        SetUserRatedUs setUserRatedUs = new SetUserRatedUs(2, continuation);
        setUserRatedUs.prefs = obj;
        return setUserRatedUs;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetUserRatedUs setUserRatedUs = (SetUserRatedUs) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setUserRatedUs.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.userRatedUs, Boolean.TRUE);
        return w_2.a;
    }

    public SetUserRatedUs(int arity, Zf.f_2 continuation) {
        super(arity, continuation);
    }
}
