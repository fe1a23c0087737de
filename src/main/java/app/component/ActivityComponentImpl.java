/*
 * Serves as the per-activity dependency container that Hilt's activity entry points call into. It
 * holds the app-level components and the activity, and passes them on. The view model builder gets
 * both app components, while the fragment builder gets the retained component with this instance
 * as its parent. On every request a() rebuilds the view model key set, which is converted to class
 * keys and paired with a fresh view model builder to make Hilt's internal factory factory.
 * Fragment context handling stays at its default through an empty flag set.
 */
package app.component;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import k8.g0_2;
import k8.o_2;

/**
 * Implements six interfaces so Hilt can look up view model factories, fragment builders and the
 * context-fix flag through one object; all fields are final and set once in the constructor.
 */
public final class ActivityComponentImpl implements DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Passed to both the view model builder and the fragment builder, so child components share
     * the same app-wide component.
     */
    public final AppComponent retainedComponent;
    /**
     * Given only to the view model builder; despite its name, its type is the concrete app
     * component class.
     */
    public final AppComponentImpl viewModelComponent;
    public final Activity activity;
    public final ActivityComponentImpl self = this;

    public ActivityComponentImpl(AppComponent retainedComponent,
            AppComponentImpl viewModelComponent, Activity activity) {
        this.retainedComponent = retainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.activity = activity;
    }

    /**
     * Builds the view model key map, mapping each string key to true to mark it as a view model
     * the graph provides. Nothing is cached, so each call makes a new builder and a new map. 92 is
     * the size hint given to the builder, and o_2.c is first called with that same number and the
     * label expectedSize.
     */
    public final tf.f_2 a() {
        o_2.c(92, "expectedSize");
        C0.g_2 builder = new C0.g_2(92);
        builder.H("Xh.b", true);
        builder.H("th.p", true);
        builder.H("sh.c", true);
        builder.H("uj.c", true);
        builder.H("vh.c", true);
        builder.H("ii.y", true);
        builder.H("cj.b", true);
        builder.H("aj.m", true);
        builder.H("ji.e", true);
        builder.H("pi.f", true);
        builder.H("Ai.e", true);
        builder.H("Ki.d", true);
        builder.H("Li.d", true);
        builder.H("ki.l", true);
        builder.H("wh.f", true);
        builder.H("xh.c", true);
        builder.H("yh.d", true);
        builder.H("Ah.t", true);
        builder.H("Ch.m", true);
        builder.H("Dh.g", true);
        builder.H("Eh.g", true);
        builder.H("Bh.h", true);
        builder.H("Gh.F", true);
        builder.H("Fh.t", true);
        builder.H("Ci.k", true);
        builder.H("vj.c", true);
        builder.H("Jh.a0", true);
        builder.H("Oh.c", true);
        builder.H("Ph.e", true);
        builder.H("Qh.f", true);
        builder.H("Di.a", true);
        builder.H("Hh.k", true);
        builder.H("Rh.f", true);
        builder.H("Sh.m", true);
        builder.H("wj.e", true);
        builder.H("xj.i", true);
        builder.H("Th.o", true);
        builder.H("yj.c", true);
        builder.H("Nh.t", true);
        builder.H("Vh.m", true);
        builder.H("zj.e", true);
        builder.H("Wh.x", true);
        builder.H("bj.d", true);
        builder.H("Aj.c", true);
        builder.H("Yh.d", true);
        builder.H("Zh.c", true);
        builder.H("ai.V", true);
        builder.H("bi.d", true);
        builder.H("ci.D", true);
        builder.H("di.D", true);
        builder.H("fi.j", true);
        builder.H("ei.n", true);
        builder.H("Uh.a", true);
        builder.H("gi.G", true);
        builder.H("Lh.w0", true);
        builder.H("ni.q", true);
        builder.H("mi.n", true);
        builder.H("Nh.J", true);
        builder.H("oi.h", true);
        builder.H("qi.q", true);
        builder.H("ri.f", true);
        builder.H("oh.n", true);
        builder.H("ti.d", true);
        builder.H("zh.n", true);
        builder.H("ui.r", true);
        builder.H("Ih.e", true);
        builder.H("vi.d", true);
        builder.H("si.r", true);
        builder.H("Mh.p1", true);
        builder.H("wi.e", true);
        builder.H("yi.l", true);
        builder.H("Ei.a", true);
        builder.H("Bi.w", true);
        builder.H("dk.l", true);
        builder.H("Hi.h", true);
        builder.H("Ji.l", true);
        builder.H("Mi.d", true);
        builder.H("Nh.O0", true);
        builder.H("Nh.g1", true);
        builder.H("Ii.l", true);
        builder.H("Ni.E", true);
        builder.H("Oi.x", true);
        builder.H("hi.a", true);
        builder.H("Fi.a", true);
        builder.H("Gi.a", true);
        builder.H("Mh.h2", true);
        builder.H("Pi.H", true);
        builder.H("Qi.b0", true);
        builder.H("Si.i", true);
        builder.H("Ui.d", true);
        builder.H("Vi.c", true);
        builder.H("Wi.f", true);
        builder.H("camera.CameraViewModel", true);
        builder.H("generalerror.GeneralErrorViewModel", true);
        builder.H("savecard.SaveCardAlertViewModel", true);
        builder.H("selectiondialog.SelectionDialogViewModel", true);
        builder.H("app.addcard.AddCardAlertViewModel", true);
        builder.H("settings.SettingsViewModel", true);
        builder.H("screens.HomeRouteScreen", true);
        // h() turns the builder into the g0_2 map that tf.f_2 wraps and a() returns;
        // getViewModelKeys reads it back through field a.
        g0_2 map = builder.h();
        return new tf.f_2(map);
    }

    /** The view models the graph builds (Hilt's factory makes these, others go to the default one). */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The raw Map cast drops the generic type of field a so byClass can accept it, and the
        // cast is unchecked. Because a() builds the map from scratch, each call repeats every
        // entry insertion.
        return ViewModelKeys.byClass((Map<?, Boolean>) (Map) a().a);
    }

    /** Each call starts a new view model component, for one view model and its saved state. */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ComponentBuilders.ForViewModel(this.retainedComponent, this.viewModelComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys and getViewModelComponentBuilder afresh, so each factory factory
        // gets its own key map and its own builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** Each fragment of the activity (the home map's MapFragment) gets its own component over this scope. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing this as the parent builds each fragment component over this activity component,
        // alongside the same retained component.
        return new ComponentImpl.Builder(this.retainedComponent, this);
    }

    /** The app binds no @DisableFragmentGetContextFix flag. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // With no values supplied, the flag takes Hilt's default behavior rather than an explicit
        // true or false.
        return Collections.emptySet();
    }
}
