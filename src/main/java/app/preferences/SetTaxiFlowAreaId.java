package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetTaxiFlowAreaId extends bg.i_2 implements ig.d_2 {
    public final int areaId;
    public Object prefs;

    public SetTaxiFlowAreaId(int areaId, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.areaId = areaId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetTaxiFlowAreaId setTaxiFlowAreaId = new SetTaxiFlowAreaId(this.areaId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setTaxiFlowAreaId.prefs = obj;
        return setTaxiFlowAreaId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetTaxiFlowAreaId setTaxiFlowAreaId = (SetTaxiFlowAreaId) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setTaxiFlowAreaId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.supportAreaIdForTaxiFlow, new Integer(this.areaId));
        return w_2.a;
    }
}
