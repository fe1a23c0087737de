/*
 * Composable helpers for system bar colours, lifecycle-bound coroutines and remembered localized
 * strings. PressableSurface and ToggleSurface pass the current View, colour, flags and click
 * transform to SetNavigationBarColor and SetStatusBarColor; ToggleSurfaceAnimated calls both, and
 * the fixed presets call PressableSurface. RunOnLifecycleEvent and CollectEvents launch coroutines
 * keyed to the LifecycleOwner's lifecycle. Each composable stores a restart lambda in its scope so
 * recomposition can call it again with the same arguments.
 */
package app.lifecycle.ui;

import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import L0.n0_2;
import L0.r_2;

import kotlin.Unit;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.paging.RestartGroupLambda;
import app.phoneconfirmation.PhoneConfirmationViewModel;
import app.functional.StringProvider;

import app.lambda.N_2;
import app.units.OffsetTransform;
import d1.s_2;

import e1.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import t1.P_2;

import wg.j_2;

public abstract class ButtonsKt {
    public static final OffsetTransform noOpClick = OffsetTransform.INSTANCE;
    public static final long disabledColor = N_2.b(0.0f, 0.0f, 0.0f, 0.3f, d_2.c);

    public static final void BouncePressButton(Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(174067345);

        // With no change bits and G() true, the whole call is skipped.
        if (i == 0 && composerImpl.G()) {
            composerImpl.U();
        } else {
            // Here i1 = 12 sets default bits 4 and 8, so PressableSurface ignores the false and
            // null passed here and uses true and noOpClick. The value i = 54 marks the colour and
            // z slots as already known.
            PressableSurface(s_2.c(0.9f, s_2.f), true, false, null, composerImpl, 54, 12);
        }
        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new RestartGroupLambda(i, 14);
        }
    }

    public static final void DefaultPressButton(Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(487199867);

        if (i == 0 && composerImpl.G()) {
            composerImpl.U();
        } else {
            PressableSurface(s_2.k, true, false, null, composerImpl, 54, 12);
        }
        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new RestartGroupLambda(i, 15);
        }
    }

    public static final void PressableSurface(long j, boolean z, boolean z2, Function1 function1, Composer composer, int i, int i1) {
        int i2;
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(179454372);

        // Each parameter owns a 3-bit slot in i starting at bit 1: j at 14, z at 112, z2 at 896
        // and function1 at 7168. An empty slot is filled by comparing with the remembered value,
        // giving 4, 32, 256 or 2048 for changed and 2, 16, 128 or 1024 for same.
        if ((i & 14) == 0) {
            i2 = (composerImpl.f(j) ? 4 : 2) | i;
        } else {
            i2 = i;
        }

        if ((i & 112) == 0) {
            // A defaulted z (bit 2 of i1) always counts as same, since its value is derived from
            // the colour below.
            i2 |= (i1 & 2) == 0 && composerImpl.h(z) ? 32 : 16;
        }

        // Defaulted parameters (bits 4 and 8 of i1) get the static values 384 or 3072 and are
        // never compared.
        int i3 = i1 & 4;
        if (i3 != 0) {
            i2 |= 384;
        } else if ((i & 896) == 0) {
            i2 |= composerImpl.h(z2) ? 256 : 128;
        }

        int i4 = i1 & 8;
        Function1 resolvedFunction = function1;
        if (i4 != 0) {
            i2 |= 3072;
        } else if ((i & 7168) == 0) {
            i2 |= composerImpl.i(function1) ? 2048 : 1024;
        }

        // 1170 = 2 + 16 + 128 + 1024, the "same" value of all four slots with bit 0 clear. Mask
        // 5851 checks those bits plus one more per slot, so skipping needs all four parameters
        // unchanged and G() true.
        if ((i2 & 5851) == 1170 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();

            // When bit 0 of i is set and E() is false, the passed values are kept and no default
            // is applied.
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
            } else {
                // z3 starts true, so a defaulted z2 ends up true whatever the caller passed.
                boolean z3 = true;

                if ((i1 & 2) != 0) {
                    // A defaulted z is derived from the colour as N_2.A(j) > 0.5.
                    z = N_2.A(j) > 0.5f;
                }

                if (i3 == 0) {
                    z3 = z2;
                }

                if (i4 != 0) {
                    resolvedFunction = noOpClick;
                }

                z2 = z3;
            }
            composerImpl.u();
            View view = (View) composerImpl.m(P_2.f);
            r_2.j(new SetNavigationBarColor(view, z, z2, resolvedFunction, j), composerImpl);
        }
        n0_2 scope = composerImpl.x();

        if (scope != null) {
            // The restart lambda gets the resolved values but the original i and i1, so a restart
            // resolves the defaults the same way.
            scope.d = new ComposeFunctionWrapper(j, z, z2, resolvedFunction, i, i1, 0);
        }
    }

    public static final void RunOnLifecycleEvent(j_2 flow, Function0 nullaryFunction, Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(71609702);

        // Runs the action once, on the first composition only, before any lifecycle collection starts.
        if (composerImpl.P() == L0.l.a) {
            nullaryFunction.invoke();
            composerImpl.l0(Unit.INSTANCE);
        }

        Lifecycle lifecycle = ((LifecycleOwner) composerImpl.m(P_2.d)).getLifecycle();

        // The lifecycle is passed as the last argument, while CollectEvents passes Unit.INSTANCE
        // there.
        r_2.f(composerImpl, new CollectWhenStartedCoroutine(lifecycle, flow, nullaryFunction, null), lifecycle);

        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new LifecycleEffectRestart(flow, nullaryFunction, i, 0);
        }
    }

    public static final void CollectEvents(PhoneConfirmationViewModel viewModel, Function2 function2, Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(-815957403);

        Lifecycle lifecycle = ((LifecycleOwner) composerImpl.m(P_2.d)).getLifecycle();

        r_2.f(composerImpl, new CollectEventsCoroutine(viewModel, lifecycle, function2, null), Unit.INSTANCE);

        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new LifecycleEffectRestart(viewModel, function2, i, 1);
        }
    }

    public static final void ScaledPressButton(Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(1405085343);

        if (i == 0 && composerImpl.G()) {
            composerImpl.U();
        } else {
            PressableSurface(s_2.c(0.8f, s_2.b), false, false, null, composerImpl, 54, 12);
        }
        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new RestartGroupLambda(i, 13);
        }
    }

    public static final void ToggleSurface(long j, boolean z, Function1 function1, Composer composer, int i, int i1) {
        int i2;
        Function1 resolvedFunction = function1;
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(256404902);

        if ((i & 14) == 0) {
            // This uses the same slot scheme as PressableSurface, with three parameters: j, z and
            // the transform.
            i2 = i | (composerImpl.f(j) ? 4 : 2);
        } else {
            i2 = i;
        }

        if ((i & 112) == 0) {
            i2 |= composerImpl.h(z) ? 32 : 16;
        }

        int i3 = i1 & 4;
        if (i3 != 0) {
            i2 |= 384;
        } else if ((i & 896) == 0) {
            i2 |= composerImpl.i(function1) ? 256 : 128;
        }

        // 731 = 1 + 2 + 8 + 16 + 64 + 128 + 512 covers the three slots and bit 0. 146 = 2 + 16 +
        // 128 means all three are the same.
        if ((i2 & 731) == 146 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
            } else if (i3 != 0) {
                resolvedFunction = noOpClick;
            }
            composerImpl.u();
            View view = (View) composerImpl.m(P_2.f);
            r_2.j(new SetStatusBarColor(view, z, resolvedFunction, j), composerImpl);
        }
        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new ProfileUiState(j, z, resolvedFunction, i, i1);
        }
    }

    public static final void ToggleSurfaceAnimated(long j, boolean z, boolean z2, Function1 function1, Composer composer, int i, int i1) {
        int i2;
        Function1 resolvedFunction;
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(1463155148);

        if ((i & 14) == 0) {
            i2 = i | (composerImpl.f(j) ? 4 : 2);
        } else {
            i2 = i;
        }

        if ((i & 112) == 0) {
            i2 |= (i1 & 2) == 0 && composerImpl.h(z) ? 32 : 16;
        }

        // 3456 = 384 + 3072 marks z2 and the transform as static, so neither is compared.
        int i3 = i2 | 3456;

        if ((i3 & 5851) == 1170 && composerImpl.G()) {
            composerImpl.U();
            resolvedFunction = function1;
        } else {
            composerImpl.W();
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                resolvedFunction = function1;
                // A defaulted z clears its slot with & -113 (that is, ~112), so the bits passed
                // down show it as not supplied.
                i3 = (i1 & 2) != 0 ? i3 & (-113) : i3;
            } else {
                if ((i1 & 2) != 0) {
                    z = N_2.A(j) > 0.5f;
                    i3 &= -113;
                }
                // The transform and the second flag always take their defaults here.
                resolvedFunction = noOpClick;
                z2 = true;
            }

            composerImpl.u();

            // (i3 & 126) passes the j and z slots unchanged. (i3 >> 3) & 896 moves the transform's
            // slot from bits 10-12 into ToggleSurface's third slot at bits 7-9.
            ToggleSurface(j, z, resolvedFunction, composerImpl, (i3 & 126) | (i3 >> 3 & 896), 0);
            // i3 & 8190 keeps bits 1-12 (the four slots) and drops bit 0. The default mask 0 works
            // because every value is already resolved.
            PressableSurface(j, z, z2, resolvedFunction, composerImpl, i3 & 8190, 0);
        }

        n0_2 scope = composerImpl.x();

        if (scope != null) {
            scope.d = new ComposeFunctionWrapper(j, z, z2, resolvedFunction, i, i1, 1);
        }
    }

    /**
     * The string is looked up again only when the localizer or the key changes.
     */
    public static final String buttonLabel(StringProvider localizer, String key, Composer composer) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.a0(1741303859);

        composerImpl.a0(294656605);

        boolean changed = composerImpl.g(localizer) | composerImpl.g(key);
        Object remembered = composerImpl.P();
        // The lookup also runs when nothing is remembered yet, which P() shows as L0.l.a.
        if (changed || remembered == L0.l.a) {
            remembered = localizer.getString(key);

            composerImpl.l0(remembered);
        }

        String str = (String) remembered;

        composerImpl.t(false);

        composerImpl.t(false);

        return str;
    }
    /** {@link #buttonLabel} under the other names its callers use. */
    public static final String localized(StringProvider localizer, String key, Composer composer) {
        return buttonLabel(localizer, key, composer);
    }

    public static final String stringResource(StringProvider localizer, String key, Composer composer) {
        return buttonLabel(localizer, key, composer);
    }

    /** {@link #ToggleSurfaceAnimated} (the colour of both system bars) under its callers' other names. */
    public static final void setSystemBarColor(long j, boolean z, boolean z2, Function1 function1, Composer composer, int i, int i1) {
        ToggleSurfaceAnimated(j, z, z2, function1, composer, i, i1);
    }

    public static final void SystemBarsColor(long j, boolean z, boolean z2, Function1 function1, Composer composer, int i, int i1) {
        ToggleSurfaceAnimated(j, z, z2, function1, composer, i, i1);
    }

    public static final void applySystemBarColors(long j, boolean z, boolean z2, Function1 function1, Composer composer, int i, int i1) {
        ToggleSurfaceAnimated(j, z, z2, function1, composer, i, i1);
    }

    /**
     * {@link #BouncePressButton} (the screens' navigation bar: white at 90 percent) under the names of
     * the screens that set it after their system bar colour.
     */
    public static final void commonScreenEffects(Composer composer, int i) {
        BouncePressButton(composer, i);
    }

    public static final void SystemBarsDefaults(Composer composer, int i) {
        BouncePressButton(composer, i);
    }
}
