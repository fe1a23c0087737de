/*
 * Composable building blocks for a bottom sheet. BottomSheetScaffold puts a vertically draggable
 * surface on the given modifier. BottomSheetSurface feeds the state, density and peek height into
 * the sheet content. DragHandle lays out body and sheet with a remembered measure policy, and
 * rememberBottomSheetState creates a saveable BottomSheetState. Each composable packs
 * per-parameter flags into an int, skips its body when the flags allow it, and at the end gives a
 * copy of its arguments to the scope from composerImpl.x() when that is not null.
 */
package app.ui.compose2;

import D0.R2_2;
import D0.S2_2;

import app.ui2.p4;

import kotlin.jvm.functions.Function1;

public abstract class BottomSheetDefaults {
    public static final float peekHeight;
    public static final float secondarySize;

    static {
        peekHeight = 56;
        secondarySize = 125;
    }

    public static final void BottomSheetSurface(T0.a_2 bodyContent, BottomSheetState state, boolean gesturesEnabled, app.lambda.T_2 shape, float elevation, long backgroundColor, long contentColor, float sheetPeekHeight, T0.a_2 sheetContent, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(916982652);
        int dirty;
        // Each parameter owns a 3-bit slot in changed. When the caller left a slot at zero, the
        // result of composerImpl.i, g or d for that value sets it to 4 or 2 shifted into place,
        // for example 32 or 16 for the second slot.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.i(bodyContent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.g(state) ? 32 : 16;
        }
        // Slots of the parameters that get defaults (gesturesEnabled, shape, elevation and both
        // colors) are not compared. They are filled with fixed bits, and the 0x1c00 and 0x380000
        // checks only choose which fixed pattern is used.
        int dirtyDefaults = dirty | 0x180;
        if ((changed & 0x1c00) == 0) {
            dirtyDefaults = dirty | 0x580;
        }
        int dirtyAll = 0x36000 | dirtyDefaults;
        if ((0x380000 & changed) == 0) {
            dirtyAll = 0xb6000 | dirtyDefaults;
        }
        if ((0x1c00000 & changed) == 0) {
            dirtyAll |= composerImpl.d(sheetPeekHeight) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirtyAll |= composerImpl.i(sheetContent) ? 67108864 : 33554432;
        }
        app.lambda.T_2 sheetShape;
        // Skip when nothing changed and the composer allows skipping
        if ((0xb6db6db & dirtyAll) == 38347922 && composerImpl.G()) {
            composerImpl.U();
            sheetShape = shape;
        } else {
            composerImpl.W();
            boolean changedResult = true;
            int dirtyResolved;
            // When bit 1 of changed is set and composerImpl.E() is false, the values passed in are
            // kept; otherwise the defaults below are used.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                dirtyResolved = dirtyAll & ~0x381c00;
                sheetShape = shape;
            } else {
                // Default parameter values
                z0.a_2 defaultShape = ((R2_2) composerImpl.m(S2_2.a)).c;
                backgroundColor = d1.s_2.k;
                contentColor = D0.k0_2.b(backgroundColor, composerImpl);
                dirtyResolved = dirtyAll & ~0x381c00;
                elevation = 0;
                gesturesEnabled = true;
                sheetShape = defaultShape;
            }
            composerImpl.u();
            L0.U0_2 localDensity = t1.f0_2.e;
            N1.b_2 density = (N1.b_2) composerImpl.m(localDensity);
            composerImpl.a0(-927170090);
            // stateChanged is true when the state slot holds 32, or when it holds neither 16 nor
            // 32 and composerImpl.g(state) is true.
            boolean stateChanged = ((dirtyResolved & 0x70 ^ 0x30) <= 32 || !composerImpl.g(state)) && (dirtyResolved & 0x30) != 32 ? false : changedResult;
            boolean invalid = composerImpl.g(density) | stateChanged;
            Object remembered = composerImpl.P();
            // A new b1.s_2 built from the state and density replaces the stored one when either
            // one differs or the stored value still equals L0.l.a.
            if (invalid || remembered == L0.l.a) {
                remembered = new b1.s_2(20, state, density);
                composerImpl.l0(remembered);
            }
            ig.a_2 densityEffect = (ig.a_2) remembered;
            composerImpl.t(false);
            L0.r_2.j(densityEffect, composerImpl);
            float peekHeightPx = ((N1.b_2) composerImpl.m(localDensity)).T(sheetPeekHeight);
            // The peek height goes on twice: once as given and once after passing through the
            // density's T, together with the resolved shape, colors and elevation.
            T0.f_2.b(composerImpl, 1412114848, new A_2(sheetContent, sheetPeekHeight, state, gesturesEnabled, peekHeightPx, sheetShape, elevation, backgroundColor, contentColor, bodyContent)).invoke(composerImpl, Integer.valueOf(6));
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new w_2(bodyContent, state, gesturesEnabled, sheetShape, elevation, backgroundColor, contentColor, sheetPeekHeight, sheetContent, changed);
        }
    }

    public static final void BottomSheetScaffold(BottomSheetState state, boolean gesturesEnabled, Function1 onSizeChanged, app.lambda.T_2 shape, float elevation, long backgroundColor, long contentColor, X0.m_2 modifier, T0.a_2 content, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(452058497);
        int dirty;
        // All nine parameters are compared here, unlike BottomSheetSurface, where fixed bits fill
        // the slots of parameters that get defaults.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(gesturesEnabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.i(onSizeChanged) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.g(shape) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.d(elevation) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.f(backgroundColor) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composerImpl.f(contentColor) ? 1048576 : 524288;
        }
        if ((0x1c00000 & changed) == 0) {
            dirty |= composerImpl.g(modifier) ? 8388608 : 4194304;
        }
        if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.i(content) ? 67108864 : 33554432;
        }
        if ((dirty & 0xb6db6db) == 38347922 && composerImpl.G()) {
            composerImpl.U();
        } else {
            Object remembered = Rc.H_2.h(composerImpl, 773894976, -492369756);
            L0.P_2 empty = L0.l.a;
            // The scope holder is built only while the stored value equals the L0.l.a marker, so
            // later runs reuse the same coroutine scope.
            Object scopeHolder = remembered == empty ? Rc.H_2.g(L0.r_2.E(composerImpl), composerImpl) : remembered;
            composerImpl.t(false);
            tg.B_2 coroutineScope = ((L0.y_2) scopeHolder).a;
            composerImpl.t(false);
            AnchoredDraggableState sheetState = state.anchoredDraggableState;
            p0.g0_2 orientation = p0.g0_2.Vertical;
            // The sheet's drag state is attached for vertical dragging, gated by gesturesEnabled,
            // and a flag passed with it is true whenever dragTarget's value is not null.
            X0.m_2 draggableModifier = p0.S_2.g(modifier, sheetState.dragState, orientation, gesturesEnabled, null, sheetState.dragTarget.getValue() != null, new D0.l(sheetState, null, 2), false, 32);
            composerImpl.a0(1509981751);
            // The size callback is rebuilt when the onSizeChanged slot holds 256 or the state slot
            // holds 4, that is, when either was marked as changed.
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) != 4 ? 0 : 1);
            Object sizeCallback = composerImpl.P();
            if (invalid != 0 || sizeCallback == empty) {
                sizeCallback = new mi.b_2(onSizeChanged, state);
                composerImpl.l0(sizeCallback);
            }
            Function1 onSheetSized = (Function1) sizeCallback;
            composerImpl.t(false);
            X0.m_2 sheetModifier = y1.l.a(q1.W_2.j(draggableModifier, onSheetSized), false, new mi.b_2(17, state, (yg.e_2) coroutineScope));
            T0.a_2 surfaceContent = T0.f_2.b(composerImpl, -348509507, new D0.N_2(content, 7));
            // The shifts line each slot up with its argument position in p4.a: shape goes from
            // 0x1c00 >> 6 to 0x70, the colors go from 0x70000 and 0x380000 >> 9 to 0x380 and
            // 0x1c00, and elevation goes from 0xe000 << 3 to 0x70000.
            int shifted = dirty >> 9;
            p4.a(sheetModifier, shape, backgroundColor, contentColor, null, elevation, surfaceContent, composerImpl,
                    dirty >> 6 & 0x70 | 0x180000 | shifted & 0x380 | shifted & 0x1c00 | dirty << 3 & 0x70000, 16);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new v_2(state, gesturesEnabled, onSizeChanged, shape, elevation, backgroundColor, contentColor, modifier, content, changed);
        }
    }

    public static final void DragHandle(T0.a_2 bodyContent, T0.a_2 sheetContent, float sheetPeekHeight, ig.a_2 sheetOffset, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-1257130584);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.i(bodyContent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.i(sheetContent) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.d(sheetPeekHeight) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.i(sheetOffset) ? 2048 : 1024;
        }
        // With only four parameters, the mask covers four slots; the body is skipped only when
        // those flags match and composerImpl.G() is true.
        if ((dirty & 0x16db) == 1170 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.a0(-986370414);
            // The measure policy C_2 is rebuilt when any of the four slots holds its changed value
            // (4, 32, 256 or 2048), or when nothing was stored yet.
            int invalid = ((dirty & 0x1c00) == 2048 ? 1 : 0)
                    | (((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0));
            Object remembered = composerImpl.P();
            if (invalid != 0 || remembered == L0.l.a) {
                remembered = new C_2(sheetContent, bodyContent, sheetPeekHeight, sheetOffset);
                composerImpl.l0(remembered);
            }
            ig.d_2 measurePolicy = (ig.d_2) remembered;
            composerImpl.t(false);
            q1.W_2.b(null, measurePolicy, composerImpl, 0, 1);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new zd.j0_2(bodyContent, sheetContent, sheetPeekHeight, sheetOffset, changed);
        }
    }

    /**
     * Builds the state through app.camera.compose.N_2.c, using the shared default spring spec and
     * the density read from t1.f0_2.e. It passes a saver made of H_2.m with an ek.e_2 restore
     * function, and the spring spec is the only entry in inputs.
     */
    public static final BottomSheetState rememberBottomSheetState(D0.W_2 initialValue, L0.m_2 composer) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.a0(1016521108);
        n0.V_2 animationSpec = SheetConfigDefaults.defaultConfig;
        r_2 confirmStateChange = r_2.n;
        N1.b_2 density = (N1.b_2) composerImpl.m(t1.f0_2.e);
        Object[] inputs = {animationSpec};
        H_2 save = H_2.m;
        ek.e_2 restore = new ek.e_2(density, animationSpec, confirmStateChange, 12);
        E4.e_2 autoSaver = U0.n_2.a;
        BottomSheetState state = (BottomSheetState) app.camera.compose.N_2.c(inputs, new E4.e_2(11, save, restore), null, new R1.b_2(initialValue, density, animationSpec, confirmStateChange, 5), composerImpl, 4);
        composerImpl.t(false);
        return state;
    }
}
