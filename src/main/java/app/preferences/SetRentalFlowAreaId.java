package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetRentalFlowAreaId extends bg.i_2 implements ig.d_2 {
    public final int areaId;
    public Object prefs;

    public SetRentalFlowAreaId(int areaId, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.areaId = areaId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetRentalFlowAreaId setRentalFlowAreaId = new SetRentalFlowAreaId(this.areaId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setRentalFlowAreaId.prefs = obj;
        return setRentalFlowAreaId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetRentalFlowAreaId setRentalFlowAreaId = (SetRentalFlowAreaId) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setRentalFlowAreaId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.supportAreaIdForRentalFlow, new Integer(this.areaId));
        return w_2.a;
    }
}
