package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetSharingZone extends bg.i_2 implements ig.d_2 {
    public final String languageCode;
    public Object prefs;
    public final long timestamp;
    public final int fleetId;

    /**
     * The caller supplies the timestamp, unlike the rental variant which always stores zero.
     */
    public SetSharingZone(long timestamp, String languageCode, int fleetId, Zf.f_2 continuation) {
        super(2, continuation);
        this.timestamp = timestamp;
        this.languageCode = languageCode;
        this.fleetId = fleetId;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetSharingZone setSharingZone = new SetSharingZone(this.timestamp, this.languageCode, this.fleetId, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setSharingZone.prefs = obj;
        return setSharingZone;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetSharingZone setSharingZone = (SetSharingZone) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setSharingZone.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        G2.b_2 preferences = (G2.b_2) this.prefs;
        // Timestamp, language code and fleet id are written in one run so they stay consistent
        // with one another.
        preferences.d(PreferenceKeys.zoneUpdateTimestamp, new Long(this.timestamp));
        preferences.d(PreferenceKeys.zoneLanguageCode, this.languageCode);
        preferences.d(PreferenceKeys.sharingZoneFleetId, new Integer(this.fleetId));
        return w_2.a;
    }
}
