package app.preferences;

import Uf.w_2;

import app.camera.compose.I2_2;

public final class SetDeepLinkScreen extends bg.i_2 implements ig.d_2 {
    public Object prefs;
    public final String screenName;

    public SetDeepLinkScreen(String screenName, Zf.f_2 continuation) {
        // Arity 2: the preferences object and the continuation.
        super(2, continuation);
        this.screenName = screenName;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SetDeepLinkScreen setDeepLinkScreen = new SetDeepLinkScreen(this.screenName, continuation);
        // The preferences object arrives as the receiver argument and is kept for invokeSuspend.
        setDeepLinkScreen.prefs = obj;
        return setDeepLinkScreen;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetDeepLinkScreen setDeepLinkScreen = (SetDeepLinkScreen) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        setDeepLinkScreen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ((G2.b_2) this.prefs).d(PreferenceKeys.deepLinkScreen, this.screenName);
        return w_2.a;
    }
}
