package app.component;

import map.MapInjector;

import screen.ScreenInjector;

/**
 * Holds the app component together with the activity scope it was created under, so it can inject
 * screens and maps against both.
 */
public final class ComponentImpl implements pf.b_2, sf.a_2, ScreenInjector, MapInjector {
    public final ActivityComponentImpl scopeHolder;
    public final AppComponent component;

    public ComponentImpl(AppComponent appComponent, ActivityComponentImpl scope) {
        this.scopeHolder = scope;
        this.component = appComponent;
    }


}
