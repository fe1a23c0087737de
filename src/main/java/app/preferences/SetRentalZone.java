package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetRentalZone extends bg.i_2 implements ig.d_2 {
    public final String languageCode;
    public Object prefs;
    public final long timestamp;
    public final int fleetId;

    public SetRentalZone(String languageCode, int fleetId, Zf.f_2 continuation) {
        super(2, continuation);
        // The timestamp is always stored as zero here; the constructor takes no timestamp
        // argument.
        this.timestamp = 0L;
        this.languageCode = languageCode;
        this.fleetId = fleetId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetRentalZone setRentalZone = new SetRentalZone(this.languageCode, this.fleetId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setRentalZone.prefs = obj;
        return setRentalZone;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetRentalZone setRentalZone = (SetRentalZone) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setRentalZone.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        G2.b_2 preferences = (G2.b_2) this.prefs;
        // All three rental zone values are written in the same run, so readers find them set
        // together.
        preferences.d(PreferenceKeys.rentalZoneUpdateTimestamp, new Long(this.timestamp));
        preferences.d(PreferenceKeys.rentalZoneLanguageCode, this.languageCode);
        preferences.d(PreferenceKeys.rentalZoneFleetId, new Integer(this.fleetId));
        return w_2.a;
    }
}
