package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetLoyaltyJoinId extends bg.i_2 implements ig.d_2 {
    public final int loyaltyJoinId;
    public Object prefs;

    public SetLoyaltyJoinId(int loyaltyJoinId, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.loyaltyJoinId = loyaltyJoinId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetLoyaltyJoinId setLoyaltyJoinId = new SetLoyaltyJoinId(this.loyaltyJoinId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setLoyaltyJoinId.prefs = obj;
        return setLoyaltyJoinId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetLoyaltyJoinId setLoyaltyJoinId = (SetLoyaltyJoinId) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setLoyaltyJoinId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.loyaltyJoinIdForLevelFinishedDialog, new Integer(this.loyaltyJoinId));
        return w_2.a;
    }
}
