package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetUserFleetId extends bg.i_2 implements ig.d_2 {
    public Object prefs;
    public final int userFleetId;

    public SetUserFleetId(int userFleetId, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.userFleetId = userFleetId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetUserFleetId setUserFleetId = new SetUserFleetId(this.userFleetId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setUserFleetId.prefs = obj;
        return setUserFleetId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetUserFleetId setUserFleetId = (SetUserFleetId) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setUserFleetId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.userFleetId, new Integer(this.userFleetId));
        return w_2.a;
    }
}
