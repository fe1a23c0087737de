package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetRentalFleetId extends bg.i_2 implements ig.d_2 {
    public Object prefs;
    public final int fleetId;

    public SetRentalFleetId(int fleetId, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.fleetId = fleetId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetRentalFleetId setRentalFleetId = new SetRentalFleetId(this.fleetId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setRentalFleetId.prefs = obj;
        return setRentalFleetId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetRentalFleetId setRentalFleetId = (SetRentalFleetId) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setRentalFleetId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.rentalFleetId, new Integer(this.fleetId));
        return w_2.a;
    }
}
