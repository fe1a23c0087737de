/*
 * Builds payment-sheet UI: a top bar, a test-mode banner and an edit button, plus helpers for
 * packed float offsets and reuse of a min-lines constrainer. Each composable fills per-parameter
 * change slots and skips its body when every slot shows the unchanged mark and `impl.G()` is true.
 * Otherwise it reads composition locals through `impl.m` and calls the drawing functions.
 * Afterwards it stores a restart lambda in the scope from `impl.x()`. The top bar forwards to its
 * elevated variant with elevation zero. The constrainer helper shares one last-built instance
 * through `B0.b_2.h` across all callers.
 */
package app.ui2

import android.content.Context
import android.graphics.Typeface

object PaymentSheetComposables {
    /**
     * Packs two floats into one long, the first in the high 32 bits.
     */
    @JvmStatic
    fun offsetOf(x: Float, y: Float): Long {
        val high = java.lang.Float.floatToRawIntBits(x).toLong()
        // Masking y with 0xffffffffL stops sign extension of a negative float's bits from
        // overwriting the high half; `offsetOf(1f, 2f)` gives 0x3F800000_40000000.
        val packed = (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32)
        c1.c_2.e
        return packed
    }

    /**
     * Top bar that always uses an elevation of zero.
     */
    @JvmStatic
    fun paymentSheetTopBar(
        elevation: Float,
        changed: Int,
        composer: L0.m_2,
        onNavigation: ig.a_2,
        onAction: ig.a_2,
        state: zd.l0_2
    ) {
        var resolvedElevation = elevation
        val impl = composer as L0.q_2
        impl.b0(-830939492)
        var dirty = if ((changed and 0xe) == 0) {
            (if (impl.g(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.i(onNavigation)) 32 else 16)
        }
        val dirtyAll = (if ((changed and 0x380) == 0) dirty or (if (impl.i(onAction)) 256 else 128) else dirty) or 0xc00
        // 1170 is 2 + 16 + 128 + 1024, the "unchanged" mark in each of the four slots under mask
        // 0x16db.
        if ((dirtyAll and 0x16db) == 1170 && impl.G()) {
            impl.U()
        } else {
            // Elevation is replaced by zero before the call, so the restart lambda also records
            // zero rather than the argument.
            resolvedElevation = 0f
            // The slots are remapped for the elevated variant. state stays in bits 1–3, the fixed
            // 0xc00 slot shifts right by 6 into bits 4–6, onNavigation moves from bits 4–6 to 7–9,
            // and onAction moves from 7–9 to 10–12.
            val shifted = dirtyAll shl 3
            paymentSheetTopBarElevated(
                resolvedElevation,
                (dirtyAll and 0xe) or ((dirtyAll shr 6) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00),
                impl,
                onNavigation,
                onAction,
                state
            )
        }
        val scope = impl.x()
        if (scope != null) {
            scope.d = zd.j0_2(state, onNavigation, onAction, resolvedElevation, changed)
        }
    }

    @JvmStatic
    fun paymentSheetTopBarElevated(
        elevation: Float,
        changed: Int,
        composer: L0.m_2,
        onNavigation: ig.a_2,
        onAction: ig.a_2,
        state: zd.l0_2
    ) {
        val impl = composer as L0.q_2
        impl.b0(-919139988)
        var dirty = if ((changed and 0xe) == 0) {
            (if (impl.g(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.d(elevation)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (impl.i(onNavigation)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (impl.i(onAction)) 2048 else 1024)
        }
        if ((dirty and 0x16db) == 1170 && impl.G()) {
            impl.U()
        } else {
            // The input service, tint and background are read from composition locals on every
            // recomposition rather than cached.
            val inputService = impl.m(t1.f0_2.l) as G1.x_2
            val tint = (impl.m(Zd.j_2.b) as Zd.e_2).h
            val background = (impl.m(D0.k0_2.a) as D0.i0_2).i()
            // Title, navigation and action content are wrapped by `T0.f_2.b` with fixed keys;
            // elevation's slot (bits 4–6) is shifted 15 places into bits 19–21 of the flag
            // argument.
            D0.T_2.d(
                T0.f_2.b(impl, -547937488, sc.i0_2(4, state)),
                null,
                T0.f_2.b(impl, -203109326, zd.k0_2(state, inputService, onNavigation, tint)),
                T0.f_2.b(impl, 734056539, ke.i_2(state, tint, onAction)),
                background, 0L, elevation,
                impl,
                ((dirty shl 15) and 0x380000) or 0xd86, 34
            )
        }
        val scope = impl.x()
        if (scope != null) {
            scope.d = zd.j0_2(state, elevation, onNavigation, onAction, changed)
        }
    }

    @JvmStatic
    fun testModeBanner(composer: L0.m_2, changed: Int) {
        val impl = composer as L0.q_2
        impl.b0(1806667293)
        // The banner has no inputs, so only `changed` equal to 0 with `impl.G()` true skips it.
        if (changed == 0 && impl.G()) {
            impl.U()
        } else {
            val background = e7.h4_2.a(impl, 2131100633)
            val textColor = e7.h4_2.a(impl, 2131100634)
            val modifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(X0.j_2.a, background, z0.i_2.b(5)), 6, 2
            )
            impl.a0(733328855)
            val measurePolicy = s0.r_2.c(X0.a_2.a, false, impl)
            impl.a0(-1323940314)
            val keyHash = impl.P
            val localMap = impl.p()
            val constructor = s1.i_2.b
            val content = app.functional2.W_2.i(modifier)
            // When `impl.a` is not an `L0.d_2`, `L0.r_2.M()` runs and a `NullPointerException` is
            // thrown before any node is emitted.
            if (impl.a !is L0.d_2) {
                L0.r_2.M()
                throw NullPointerException()
            }
            impl.d0()
            if (impl.O) {
                impl.o(constructor)
            } else {
                impl.o0()
            }
            L0.r_2.b0(impl, s1.i_2.e, measurePolicy)
            L0.r_2.b0(impl, s1.i_2.d, localMap)
            val setKeyHash = s1.i_2.f
            // The key hash is written again only when `impl.O` is set or the stored value differs
            // from it.
            if (impl.O || impl.P() != keyHash) {
                Hc.h_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            Hc.h_2.y(0, content, L0.x0_2(impl), impl, 2058660585)
            D0.x4_2.b(
                "TEST MODE", null, textColor, 0L, null, F1.z_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                impl, 196614, 0, 131034
            )
            Hc.h_2.z(impl, false, true, false, false)
        }
        val scope = impl.x()
        if (scope != null) {
            scope.d = Ad.a_2(changed, 18)
        }
    }

    @JvmStatic
    fun paymentSheetEditButton(
        labelRes: Int,
        enabled: Boolean,
        textColor: Long,
        onClick: ig.a_2,
        composer: L0.m_2,
        changed: Int
    ) {
        val impl = composer as L0.q_2
        impl.b0(-555214987)
        var dirty = if ((changed and 0xe) == 0) {
            (if (impl.e(labelRes)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.h(enabled)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (impl.f(textColor)) 256 else 128)
        }
        val dirtyAll = if ((changed and 0x1c00) == 0) dirty or (if (impl.i(onClick)) 2048 else 1024) else dirty
        if ((dirtyAll and 0x16db) == 1170 && impl.G()) {
            impl.U()
        } else {
            val context = impl.m(t1.P_2.b) as Context
            val density = impl.m(t1.f0_2.e) as N1.b_2
            val typography = impl.m(Zd.j_2.d) as Zd.k_2
            impl.a0(1067329039)
            // The typeface is recomputed only when `impl.g` reports typography as different or
            // nothing is cached yet. A null font resource, or a null load result, falls back to
            // `Typeface.DEFAULT`.
            val typefaceInvalid = impl.g(typography)
            var cachedTypeface = impl.P()
            val empty = L0.l.a
            if (typefaceInvalid || cachedTypeface === empty) {
                val fontRes = typography.k
                var loaded: Typeface? = null
                if (fontRes != null) {
                    loaded = g2.m_2.b(context, fontRes.toInt())
                }
                cachedTypeface = loaded ?: Typeface.DEFAULT
                impl.l0(cachedTypeface)
            }
            val typeface = cachedTypeface as Typeface
            impl.t(false)
            impl.a0(1067329214)
            val sizeInvalid = impl.g(typography)
            var cachedSize = impl.P()
            if (sizeInvalid || cachedSize === empty) {
                // Font size is `N1.n_2.c(Zd.h_2.d.g)` scaled by `typography.d` and passed through
                // `density.o`, cached under the same typography check as the typeface.
                val scaled = density.o(N1.n_2.c(Zd.h_2.d.g) * typography.d)
                cachedSize = N1.n_2(scaled)
                impl.l0(cachedSize)
            }
            val fontSize = (cachedSize as N1.n_2).a
            impl.t(false)
            D0.y1_2.a(
                onClick, t1.H_2.C(X0.j_2.a, "PaymentSheetEditButton"), enabled, null,
                T0.f_2.b(impl, 1983637009, zd.i0_2(labelRes, textColor, fontSize, typeface)), impl,
                ((dirtyAll shr 9) and 0xe) or 0x6030 or ((dirtyAll shl 3) and 0x380), 8
            )
        }
        val scope = impl.x()
        if (scope != null) {
            scope.d = qj.k_2(labelRes, changed, textColor, onClick, enabled)
        }
    }

    /**
     * Reuses the given or the last built instance when all inputs match, else builds and remembers a new one.
     */
    @JvmStatic
    fun minLinesConstrainerFrom(
        previous: B0.b_2?,
        layoutDirection: N1.l,
        style: androidx.compose.ui.text.TextStyle,
        density: N1.b_2,
        fontFamilyResolver: F1.n_2
    ): B0.b_2 {
        // Layout direction and font resolver are compared by identity, style by equality, and
        // density by its `b()` value.
        if (previous != null && layoutDirection === previous.a && style == previous.b &&
            density.b() == previous.c.b() && fontFamilyResolver === previous.d
        ) {
            return previous
        }
        // The shared last instance is checked next, so different callers with equal inputs get the
        // same object.
        val last = B0.b_2.h
        if (last != null && layoutDirection === last.a && style == last.b &&
            density.b() == last.c.b() && fontFamilyResolver === last.d
        ) {
            return last
        }
        // A miss builds an instance from the style resolved through `J.i_2.c` and replaces the
        // shared one.
        val created = B0.b_2(layoutDirection, J.i_2.c(style, layoutDirection), density, fontFamilyResolver)
        B0.b_2.h = created
        return created
    }

    @JvmStatic
    fun isFinite(offset: Long): Boolean {
        // Both unpacked coordinates must be neither infinite nor NaN; `offsetOf(Float.NaN, 0f)`
        // yields false at the first check.
        val x = c1.c_2.d(offset)
        if (!x.isInfinite() && !x.isNaN()) {
            val y = c1.c_2.e(offset)
            if (!y.isInfinite() && !y.isNaN()) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isSpecified(offset: Long): Boolean {
        c1.c_2.e
        // Any packed value other than `c1.c_2.d` counts as specified, including offsets with NaN
        // coordinates.
        return offset != c1.c_2.d
    }
}
