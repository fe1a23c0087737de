package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetVehicleIdFromDeepLink extends bg.i_2 implements ig.d_2 {
    public Object prefs;
    public final String vehicleId;

    public SetVehicleIdFromDeepLink(String vehicleId, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.vehicleId = vehicleId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetVehicleIdFromDeepLink setVehicleIdFromDeepLink = new SetVehicleIdFromDeepLink(this.vehicleId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setVehicleIdFromDeepLink.prefs = obj;
        return setVehicleIdFromDeepLink;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetVehicleIdFromDeepLink setVehicleIdFromDeepLink = (SetVehicleIdFromDeepLink) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setVehicleIdFromDeepLink.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.vehicleIdFromDeepLink, this.vehicleId);
        return w_2.a;
    }
}
