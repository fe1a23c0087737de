/*
 * Serves as the view-model-scoped dependency graph. It holds the SavedStateHandle it was built
 * with, creates one provider for each binding index from 0 to 101 in the constructor, and gives
 * Hilt's view model factory a class-keyed map of those providers through getHiltViewModelMap.
 * Bindings 78 to 80 are wrapped with inject.CachedProvider and left out of that map; other code
 * reaches them through three alias fields instead. The static helpers build objects straight from
 * the app component's provider11 and provider13. One of them fills the eventChannel field of a
 * PromoCodeViewModel that already exists.
 */
package app.component;

import app.DispatchAdapter;

import app.multiplex.ErrorSink;

import app.multiplex.StateFlowWrapper;

import app.navigation3.NavigationChannel;

import app.promocode.PromoCodeViewModel;

import app.rider.session.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

/**
 * Implementing Hilt's ViewModelFactoriesEntryPoint is what lets Hilt's view model factory read the
 * two map methods below. ViewModelComponent and GeneratedComponent declare no methods that this
 * class has to supply.
 */
public final class ActivityComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {

    /**
     * Exposes the SavedStateHandle the constructor received, unchanged, for code that is handed
     * the component rather than the handle.
     */
    public static SavedStateHandle getLifecycleOwner(ActivityComponent component) {
        return component.lifecycleOwner;
    }

    /**
     * Builds a new StateFlowWrapper on every call. It takes the NavigationChannel from the app
     * component's provider13 and the UserRepository from provider11. Whether those two objects are
     * shared between calls depends on the app-level providers, not on this method.
     */
    public static StateFlowWrapper createLoader(ActivityComponent component) {
        return new StateFlowWrapper((NavigationChannel) component.appComponent.provider13.get(), (UserRepository) component.appComponent.provider11.get(), false, 14);
    }

    /**
     * Fills a PromoCodeViewModel that was already constructed by overwriting its eventChannel with
     * the object from provider13. It has to run before the view model first reads that field, or
     * that read sees whatever the field held before.
     */
    public static void assignStore(ActivityComponent component, PromoCodeViewModel viewModel) {
        viewModel.eventChannel = (NavigationChannel) component.appComponent.provider13.get();
    }

    /**
     * Static entry to createRequestHolder. Each call builds a new DispatchAdapter with a new
     * ErrorSink beneath it, so a caller that needs one adapter across calls must keep it itself.
     */
    public static DispatchAdapter requestHolderOf(ActivityComponent component) {
        return component.createRequestHolder();
    }

    /**
     * The app-wide component this one hangs off. The static helpers and createSession read its
     * provider11 and provider13, and it is also passed to every SwitchingProvider.
     */
    public final AppComponent appComponent;

    /**
     * The SavedStateHandle passed to the constructor, held for the component's whole life and
     * returned by getLifecycleOwner.
     */
    public final SavedStateHandle lifecycleOwner;

    /**
     * binding0 through binding101 each hold a provider made with its own index. All except 78 to
     * 80 are plain SwitchingProviders that getHiltViewModelMap pairs with a view model key.
     */
    public final SwitchingProvider binding0;

    public final SwitchingProvider binding1;

    public final SwitchingProvider binding2;

    public final SwitchingProvider binding3;

    public final SwitchingProvider binding4;

    public final SwitchingProvider binding5;

    public final SwitchingProvider binding6;

    public final SwitchingProvider binding7;

    public final SwitchingProvider binding8;

    public final SwitchingProvider binding9;

    public final SwitchingProvider binding10;

    public final SwitchingProvider binding11;

    public final SwitchingProvider binding12;

    public final SwitchingProvider binding13;

    public final SwitchingProvider binding14;

    public final SwitchingProvider binding15;

    public final SwitchingProvider binding16;

    public final SwitchingProvider binding17;

    public final SwitchingProvider binding18;

    public final SwitchingProvider binding19;

    public final SwitchingProvider binding20;

    public final SwitchingProvider binding21;

    public final SwitchingProvider binding22;

    public final SwitchingProvider binding23;

    public final SwitchingProvider binding24;

    public final SwitchingProvider binding25;

    public final SwitchingProvider binding26;

    public final SwitchingProvider binding27;

    public final SwitchingProvider binding28;

    public final SwitchingProvider binding29;

    public final SwitchingProvider binding30;

    public final SwitchingProvider binding31;

    public final SwitchingProvider binding32;

    public final SwitchingProvider binding33;

    public final SwitchingProvider binding34;

    public final SwitchingProvider binding35;

    public final SwitchingProvider binding36;

    public final SwitchingProvider binding37;

    public final SwitchingProvider binding38;

    public final SwitchingProvider binding39;

    public final SwitchingProvider binding40;

    public final SwitchingProvider binding41;

    public final SwitchingProvider binding42;

    public final SwitchingProvider binding43;

    public final SwitchingProvider binding44;

    public final SwitchingProvider binding45;

    public final SwitchingProvider binding46;

    public final SwitchingProvider binding47;

    public final SwitchingProvider binding48;

    public final SwitchingProvider binding49;

    public final SwitchingProvider binding50;

    public final SwitchingProvider binding51;

    public final SwitchingProvider binding52;

    public final SwitchingProvider binding53;

    public final SwitchingProvider binding54;

    public final SwitchingProvider binding55;

    public final SwitchingProvider binding56;

    public final SwitchingProvider binding57;

    public final SwitchingProvider binding58;

    public final SwitchingProvider binding59;

    public final SwitchingProvider binding60;

    public final SwitchingProvider binding61;

    public final SwitchingProvider binding62;

    public final SwitchingProvider binding63;

    public final SwitchingProvider binding64;

    public final SwitchingProvider binding65;

    public final SwitchingProvider binding66;

    public final SwitchingProvider binding67;

    public final SwitchingProvider binding68;

    public final SwitchingProvider binding69;

    public final SwitchingProvider binding70;

    public final SwitchingProvider binding71;

    public final SwitchingProvider binding72;

    public final SwitchingProvider binding73;

    public final SwitchingProvider binding74;

    public final SwitchingProvider binding75;

    public final SwitchingProvider binding76;

    public final SwitchingProvider binding77;

    /**
     * Typed as inject.InstanceProvider rather than SwitchingProvider because it holds the wrapper
     * that inject.CachedProvider.of returns, not the raw provider.
     */
    public final inject.InstanceProvider binding78;

    public final inject.InstanceProvider binding79;

    public final inject.InstanceProvider binding80;

    public final SwitchingProvider binding81;

    public final SwitchingProvider binding82;

    public final SwitchingProvider binding83;

    public final SwitchingProvider binding84;

    public final SwitchingProvider binding85;

    public final SwitchingProvider binding86;

    public final SwitchingProvider binding87;

    public final SwitchingProvider binding88;

    public final SwitchingProvider binding89;

    public final SwitchingProvider binding90;

    public final SwitchingProvider binding91;

    public final SwitchingProvider binding92;

    public final SwitchingProvider binding93;

    public final SwitchingProvider binding94;

    public final SwitchingProvider binding95;

    public final SwitchingProvider binding96;

    public final SwitchingProvider binding97;

    public final SwitchingProvider binding98;

    public final SwitchingProvider binding99;

    public final SwitchingProvider binding100;

    public final SwitchingProvider binding101;

    /**
     * Wires every binding up front. Each provider receives both app-level objects and this
     * component, so this escapes before its remaining fields are set, and no provider may be asked
     * for an instance until the constructor returns. appComponentImpl is only passed on to the
     * providers and is not kept in a field.
     */
    public ActivityComponent(AppComponent appComponent, AppComponentImpl appComponentImpl, SavedStateHandle lifecycleOwner) {
        this.appComponent = appComponent;
        this.lifecycleOwner = lifecycleOwner;
        this.binding0 = new SwitchingProvider(appComponent, appComponentImpl, this, 0);
        this.binding1 = new SwitchingProvider(appComponent, appComponentImpl, this, 1);
        this.binding2 = new SwitchingProvider(appComponent, appComponentImpl, this, 2);
        this.binding3 = new SwitchingProvider(appComponent, appComponentImpl, this, 3);
        this.binding4 = new SwitchingProvider(appComponent, appComponentImpl, this, 4);
        this.binding5 = new SwitchingProvider(appComponent, appComponentImpl, this, 5);
        this.binding6 = new SwitchingProvider(appComponent, appComponentImpl, this, 6);
        this.binding7 = new SwitchingProvider(appComponent, appComponentImpl, this, 7);
        this.binding8 = new SwitchingProvider(appComponent, appComponentImpl, this, 8);
        this.binding9 = new SwitchingProvider(appComponent, appComponentImpl, this, 9);
        this.binding10 = new SwitchingProvider(appComponent, appComponentImpl, this, 10);
        this.binding11 = new SwitchingProvider(appComponent, appComponentImpl, this, 11);
        this.binding12 = new SwitchingProvider(appComponent, appComponentImpl, this, 12);
        this.binding13 = new SwitchingProvider(appComponent, appComponentImpl, this, 13);
        this.binding14 = new SwitchingProvider(appComponent, appComponentImpl, this, 14);
        this.binding15 = new SwitchingProvider(appComponent, appComponentImpl, this, 15);
        this.binding16 = new SwitchingProvider(appComponent, appComponentImpl, this, 16);
        this.binding17 = new SwitchingProvider(appComponent, appComponentImpl, this, 17);
        this.binding18 = new SwitchingProvider(appComponent, appComponentImpl, this, 18);
        this.binding19 = new SwitchingProvider(appComponent, appComponentImpl, this, 19);
        this.binding20 = new SwitchingProvider(appComponent, appComponentImpl, this, 20);
        this.binding21 = new SwitchingProvider(appComponent, appComponentImpl, this, 21);
        this.binding22 = new SwitchingProvider(appComponent, appComponentImpl, this, 22);
        this.binding23 = new SwitchingProvider(appComponent, appComponentImpl, this, 23);
        this.binding24 = new SwitchingProvider(appComponent, appComponentImpl, this, 24);
        this.binding25 = new SwitchingProvider(appComponent, appComponentImpl, this, 25);
        this.binding26 = new SwitchingProvider(appComponent, appComponentImpl, this, 26);
        this.binding27 = new SwitchingProvider(appComponent, appComponentImpl, this, 27);
        this.binding28 = new SwitchingProvider(appComponent, appComponentImpl, this, 28);
        this.binding29 = new SwitchingProvider(appComponent, appComponentImpl, this, 29);
        this.binding30 = new SwitchingProvider(appComponent, appComponentImpl, this, 30);
        this.binding31 = new SwitchingProvider(appComponent, appComponentImpl, this, 31);
        this.binding32 = new SwitchingProvider(appComponent, appComponentImpl, this, 32);
        this.binding33 = new SwitchingProvider(appComponent, appComponentImpl, this, 33);
        this.binding34 = new SwitchingProvider(appComponent, appComponentImpl, this, 34);
        this.binding35 = new SwitchingProvider(appComponent, appComponentImpl, this, 35);
        this.binding36 = new SwitchingProvider(appComponent, appComponentImpl, this, 36);
        this.binding37 = new SwitchingProvider(appComponent, appComponentImpl, this, 37);
        this.binding38 = new SwitchingProvider(appComponent, appComponentImpl, this, 38);
        this.binding39 = new SwitchingProvider(appComponent, appComponentImpl, this, 39);
        this.binding40 = new SwitchingProvider(appComponent, appComponentImpl, this, 40);
        this.binding41 = new SwitchingProvider(appComponent, appComponentImpl, this, 41);
        this.binding42 = new SwitchingProvider(appComponent, appComponentImpl, this, 42);
        this.binding43 = new SwitchingProvider(appComponent, appComponentImpl, this, 43);
        this.binding44 = new SwitchingProvider(appComponent, appComponentImpl, this, 44);
        this.binding45 = new SwitchingProvider(appComponent, appComponentImpl, this, 45);
        this.binding46 = new SwitchingProvider(appComponent, appComponentImpl, this, 46);
        this.binding47 = new SwitchingProvider(appComponent, appComponentImpl, this, 47);
        this.binding48 = new SwitchingProvider(appComponent, appComponentImpl, this, 48);
        this.binding49 = new SwitchingProvider(appComponent, appComponentImpl, this, 49);
        this.binding50 = new SwitchingProvider(appComponent, appComponentImpl, this, 50);
        this.binding51 = new SwitchingProvider(appComponent, appComponentImpl, this, 51);
        this.binding52 = new SwitchingProvider(appComponent, appComponentImpl, this, 52);
        this.binding53 = new SwitchingProvider(appComponent, appComponentImpl, this, 53);
        this.binding54 = new SwitchingProvider(appComponent, appComponentImpl, this, 54);
        this.binding55 = new SwitchingProvider(appComponent, appComponentImpl, this, 55);
        this.binding56 = new SwitchingProvider(appComponent, appComponentImpl, this, 56);
        this.binding57 = new SwitchingProvider(appComponent, appComponentImpl, this, 57);
        this.binding58 = new SwitchingProvider(appComponent, appComponentImpl, this, 58);
        this.binding59 = new SwitchingProvider(appComponent, appComponentImpl, this, 59);
        this.binding60 = new SwitchingProvider(appComponent, appComponentImpl, this, 60);
        this.binding61 = new SwitchingProvider(appComponent, appComponentImpl, this, 61);
        this.binding62 = new SwitchingProvider(appComponent, appComponentImpl, this, 62);
        this.binding63 = new SwitchingProvider(appComponent, appComponentImpl, this, 63);
        this.binding64 = new SwitchingProvider(appComponent, appComponentImpl, this, 64);
        this.binding65 = new SwitchingProvider(appComponent, appComponentImpl, this, 65);
        this.binding66 = new SwitchingProvider(appComponent, appComponentImpl, this, 66);
        this.binding67 = new SwitchingProvider(appComponent, appComponentImpl, this, 67);
        this.binding68 = new SwitchingProvider(appComponent, appComponentImpl, this, 68);
        this.binding69 = new SwitchingProvider(appComponent, appComponentImpl, this, 69);
        this.binding70 = new SwitchingProvider(appComponent, appComponentImpl, this, 70);
        this.binding71 = new SwitchingProvider(appComponent, appComponentImpl, this, 71);
        this.binding72 = new SwitchingProvider(appComponent, appComponentImpl, this, 72);
        this.binding73 = new SwitchingProvider(appComponent, appComponentImpl, this, 73);
        this.binding74 = new SwitchingProvider(appComponent, appComponentImpl, this, 74);
        this.binding75 = new SwitchingProvider(appComponent, appComponentImpl, this, 75);
        this.binding76 = new SwitchingProvider(appComponent, appComponentImpl, this, 76);
        // Bindings 78 to 80 are cached, so each hands out a single instance.
        this.binding80 = inject.CachedProvider.of(new SwitchingProvider(appComponent, appComponentImpl, this, 80));
        this.binding79 = inject.CachedProvider.of(new SwitchingProvider(appComponent, appComponentImpl, this, 79));
        this.binding78 = inject.CachedProvider.of(new SwitchingProvider(appComponent, appComponentImpl, this, 78));
        // binding77 is assigned after the cached 78 to 80 but stays a plain provider, and it is
        // the last binding below 81 that gets a view model key.
        this.binding77 = new SwitchingProvider(appComponent, appComponentImpl, this, 77);
        this.binding81 = new SwitchingProvider(appComponent, appComponentImpl, this, 81);
        this.binding82 = new SwitchingProvider(appComponent, appComponentImpl, this, 82);
        this.binding83 = new SwitchingProvider(appComponent, appComponentImpl, this, 83);
        this.binding84 = new SwitchingProvider(appComponent, appComponentImpl, this, 84);
        this.binding85 = new SwitchingProvider(appComponent, appComponentImpl, this, 85);
        this.binding86 = new SwitchingProvider(appComponent, appComponentImpl, this, 86);
        this.binding87 = new SwitchingProvider(appComponent, appComponentImpl, this, 87);
        this.binding88 = new SwitchingProvider(appComponent, appComponentImpl, this, 88);
        this.binding89 = new SwitchingProvider(appComponent, appComponentImpl, this, 89);
        this.binding90 = new SwitchingProvider(appComponent, appComponentImpl, this, 90);
        this.binding91 = new SwitchingProvider(appComponent, appComponentImpl, this, 91);
        this.binding92 = new SwitchingProvider(appComponent, appComponentImpl, this, 92);
        this.binding93 = new SwitchingProvider(appComponent, appComponentImpl, this, 93);
        this.binding94 = new SwitchingProvider(appComponent, appComponentImpl, this, 94);
        this.binding95 = new SwitchingProvider(appComponent, appComponentImpl, this, 95);
        this.binding96 = new SwitchingProvider(appComponent, appComponentImpl, this, 96);
        this.binding97 = new SwitchingProvider(appComponent, appComponentImpl, this, 97);
        this.binding98 = new SwitchingProvider(appComponent, appComponentImpl, this, 98);
        this.binding99 = new SwitchingProvider(appComponent, appComponentImpl, this, 99);
        this.binding100 = new SwitchingProvider(appComponent, appComponentImpl, this, 100);
        this.binding101 = new SwitchingProvider(appComponent, appComponentImpl, this, 101);
        // The aliases are copied after bindings 78 to 80 are assigned. Set earlier, they would
        // copy null, because reading a final field through this before its assignment yields the
        // default value. As written, each alias and its binding field refer to the same cached
        // provider, so both hand out the same single instance.
        this.taxiSearchControllerProvider = this.binding78;
        this.taxiViewModelProvider = this.binding79;
        this.searchSessionStoreProvider = this.binding80;
    }

    /* The cached bindings 78 to 80 under the names their users read them by. */
    public final inject.InstanceProvider taxiSearchControllerProvider;

    public final inject.InstanceProvider taxiViewModelProvider;

    public final inject.InstanceProvider searchSessionStoreProvider;

    /**
     * The view models of this component, under the keys of ActivityComponentImpl's key set
     * (ViewModelKeys gives the class of each): Hilt's factory takes the provider of the class asked
     * for.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call, but the providers put into it are the same field objects
        // every time. So whether a view model instance is reused follows each provider's own
        // behaviour, not the map's.
        C0.g_2 map = new C0.g_2(92);
        // Each line pairs one string key with one binding. The key decides which class Hilt's
        // request matches, and the binding decides what is built, so changing either side changes
        // which object a request for that class yields.
        map.H("Xh.b", binding0);
        map.H("th.p", binding1);
        map.H("sh.c", binding2);
        map.H("uj.c", binding3);
        map.H("vh.c", binding4);
        map.H("ii.y", binding5);
        map.H("cj.b", binding6);
        map.H("aj.m", binding7);
        map.H("ji.e", binding8);
        map.H("pi.f", binding9);
        map.H("Ai.e", binding10);
        map.H("Ki.d", binding11);
        map.H("Li.d", binding12);
        map.H("ki.l", binding13);
        map.H("wh.f", binding14);
        map.H("xh.c", binding15);
        map.H("yh.d", binding16);
        map.H("Ah.t", binding17);
        map.H("Ch.m", binding18);
        map.H("Dh.g", binding19);
        map.H("Eh.g", binding20);
        map.H("Bh.h", binding21);
        map.H("Gh.F", binding22);
        map.H("Fh.t", binding23);
        map.H("Ci.k", binding24);
        map.H("vj.c", binding25);
        map.H("Jh.a0", binding26);
        map.H("Oh.c", binding27);
        map.H("Ph.e", binding28);
        map.H("Qh.f", binding29);
        map.H("Di.a", binding30);
        map.H("Hh.k", binding31);
        map.H("Rh.f", binding32);
        map.H("Sh.m", binding33);
        map.H("wj.e", binding34);
        map.H("xj.i", binding35);
        map.H("Th.o", binding36);
        map.H("yj.c", binding37);
        map.H("Nh.t", binding38);
        map.H("Vh.m", binding39);
        map.H("zj.e", binding40);
        map.H("Wh.x", binding41);
        map.H("bj.d", binding42);
        map.H("Aj.c", binding43);
        map.H("Yh.d", binding44);
        map.H("Zh.c", binding45);
        map.H("ai.V", binding46);
        map.H("bi.d", binding47);
        map.H("ci.D", binding48);
        map.H("di.D", binding49);
        map.H("fi.j", binding50);
        map.H("ei.n", binding51);
        map.H("Uh.a", binding52);
        map.H("gi.G", binding53);
        map.H("Lh.w0", binding54);
        map.H("ni.q", binding55);
        map.H("mi.n", binding56);
        map.H("Nh.J", binding57);
        map.H("oi.h", binding58);
        map.H("qi.q", binding59);
        map.H("ri.f", binding60);
        map.H("oh.n", binding61);
        map.H("ti.d", binding62);
        map.H("zh.n", binding63);
        map.H("ui.r", binding64);
        map.H("Ih.e", binding65);
        map.H("vi.d", binding66);
        map.H("si.r", binding67);
        map.H("Mh.p1", binding68);
        map.H("wi.e", binding69);
        map.H("yi.l", binding70);
        map.H("Ei.a", binding71);
        map.H("Bi.w", binding72);
        map.H("dk.l", binding73);
        map.H("Hi.h", binding74);
        map.H("Ji.l", binding75);
        map.H("Mi.d", binding76);
        // binding77 is followed directly by binding81. Bindings 78 to 80 get no entry, so Hilt's
        // factory never reaches them through this map, and they are read only through the alias
        // fields.
        map.H("Nh.O0", binding77);
        map.H("Nh.g1", binding81);
        map.H("Ii.l", binding82);
        map.H("Ni.E", binding83);
        map.H("Oi.x", binding84);
        map.H("hi.a", binding85);
        map.H("Fi.a", binding86);
        map.H("Gi.a", binding87);
        map.H("Mh.h2", binding88);
        map.H("Pi.H", binding89);
        map.H("Qi.b0", binding90);
        map.H("Si.i", binding91);
        map.H("Ui.d", binding92);
        map.H("Vi.c", binding93);
        map.H("Wi.f", binding94);
        // Entries not named in the compiled graph's key set: keyed by their class names.
        map.H("camera.CameraViewModel", binding95);
        map.H("generalerror.GeneralErrorViewModel", binding96);
        map.H("savecard.SaveCardAlertViewModel", binding97);
        map.H("selectiondialog.SelectionDialogViewModel", binding98);
        map.H("app.addcard.AddCardAlertViewModel", binding99);
        map.H("settings.SettingsViewModel", binding100);
        map.H("screens.HomeRouteScreen", binding101);
        // The raw cast lets the string-keyed map pass as a map of providers, and
        // ViewModelKeys.byClass then yields the Class-keyed map the return type declares. Being
        // unchecked, the cast is not verified at compile time against the real key or value types.
        return ViewModelKeys.byClass((Map<?, javax.inject.Provider<ViewModel>>) (Map) map.h());
    }

    /** No view model of the graph takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so a caller cannot add assisted entries to what this
        // returns.
        return Collections.emptyMap();
    }

    /**
     * Each call makes a new session through createSession and wraps it in a new DispatchAdapter.
     * Nothing is cached, so two calls give two adapters with separate sessions.
     */
    public final DispatchAdapter createRequestHolder() {
        return new DispatchAdapter(4, this.createSession());
    }

    /**
     * Assembles an ErrorSink from a new object made by AppComponent.createSentryClient and the
     * NavigationChannel from provider13. createSentryClient itself also reads provider13, so
     * provider13 is asked twice per call.
     */
    public final ErrorSink createSession() {
        return new ErrorSink(1, AppComponent.createSentryClient(this.appComponent), (NavigationChannel) this.appComponent.provider13.get());
    }
}
