/*
 * Lays out a swipeable drawer above a background layer, with a scrim that closes it, and creates
 * the state object it runs on. renderSwipeable builds change bits, fetches a coroutine scope
 * holder and maps two offsets to Closed and Open. It then nests an outer box with the swipe
 * modifier, a box for fadeContent and, when textWidthMultiplier is true, the scrim plus a box
 * shifted by the drawer state holding content. rememberDrawerState builds a ClosedFlow of the kind
 * taken as drawerState. Both composables end by registering a restart lambda.
 */
package app.ui.compose2

import L0.*
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

object SwipeableDrawer {
    /**
     * Read only as the float argument to K_2.d when the swipe modifier is built.
     */
    @JvmField
    val FadeDuration: Float = 400f

    @JvmField
    val DefaultConfig = n0.l0_2(256, 0, null, 6)

    /**
     * content goes into the drawer box and fadeContent into the layer behind it, while fadeOffset
     * is handed to the scrim as its color. When textWidthMultiplier is false, no swipe modifier,
     * scrim or drawer box is created, so only fadeContent shows.
     */
    @JvmStatic
    fun renderSwipeable(
        content: T0.a_2,
        modifier: X0.m_2,
        drawerState: ClosedFlow,
        enableGestures: Boolean,
        fadeOffset: Long,
        textWidthMultiplier: Boolean,
        fadeContent: T0.a_2,
        composer: L0.m_2,
        changed: Int
    ) {
        val composerImpl = composer as L0.q_2
        composerImpl.b0(-1483804070)
        // Each parameter owns a 3-bit slot in dirty, in parameter order from bit 1. A slot left at
        // 0 in changed gets 4 or 2 from its check, and the modifier and enableGestures slots
        // always get 0x30 and 0xc00. Example: changed 0 with i(content) true gives 4 or 0x30 = 52.
        val dirtyContent = (if ((changed and 0xe) == 0) (if (composerImpl.i(content)) 4 else 2) or changed else changed) or 0x30
        var dirty = (if ((changed and 0x380) == 0) dirtyContent or (if (composerImpl.g(drawerState)) 256 else 128) else dirtyContent) or 0xc00
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.f(fadeOffset)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.h(textWidthMultiplier)) 131072 else 65536)
        }
        val dirtyAll = if ((0x380000 and changed) == 0) dirty or (if (composerImpl.i(fadeContent)) 1048576 else 524288) else dirty
        var gesturesEnabled = enableGestures
        val actualModifier: X0.m_2
        // With changed 0 and every check false, dirtyAll is 2+48+128+3072+8192+65536+524288 =
        // 601266, and the 0x2db6db mask leaves 599186. That case skips when G() is true and keeps
        // the caller's modifier.
        if ((0x2db6db and dirtyAll) == 599186 && composerImpl.G()) {
            composerImpl.U()
            actualModifier = modifier
        } else {
            composerImpl.W()
            val closed = DrawerValue.Closed
            val empty: X0.m_2 = X0.j_2.a
            // Outside the skip path, the caller's modifier and enableGestures survive only when
            // bit 0 of changed is set and E() is false. Otherwise X0.j_2.a and true are used, and
            // these resolved values are what the restart lambda captures.
            if ((changed and 1) != 0 && !composerImpl.E()) {
                composerImpl.U()
                actualModifier = modifier
            } else {
                actualModifier = empty
                gesturesEnabled = true
            }
            composerImpl.u()
            composerImpl.a0(773894976)
            composerImpl.a0(-492369756)
            val rememberedScope = composerImpl.P()
            val emptyMarker = L0.l.a
            // Rc.H_2.g builds a new holder only when P() returns the marker L0.l.a; otherwise the
            // slot's object is used. Its field a becomes the scope for closeAction and ek.e_2.
            val scopeHolder = if (rememberedScope === emptyMarker) Rc.H_2.g(L0.r_2.E(composerImpl), composerImpl) else rememberedScope
            composerImpl.t(false)
            val coroutineScope = (scopeHolder as L0.y_2).a
            composerImpl.t(false)
            val description = app.camera.compose.J_2.b(composerImpl, 0)
            // The closed anchor is the negated result of T(360.0f), so Closed sits at a negative
            // offset and Open at 0.
            val closedOffset = -(composerImpl.m(t1.f0_2.e) as N1.b_2).T(360.0f)
            val open = DrawerValue.Open
            val anchors = mapOf(Pair(closedOffset, closed), Pair(0.0f, open))
            val isRtl = composerImpl.m(t1.f0_2.k) == N1.l.Rtl
            // The fill from d_2.c comes before the swipe wrapper. With textWidthMultiplier false,
            // the empty modifier is chained instead, so no swipe handling reaches the outer box.
            val swipeModifier = actualModifier.b(androidx.compose.foundation.layout.d_2.c)
                .b(
                    if (textWidthMultiplier) app.camera.compose.K_2.d(
                        empty, drawerState.swipeableState, anchors, gesturesEnabled, isRtl, null,
                        DrawerLambdas.thresholds, FadeDuration, 32
                    ) else empty
                )
            composerImpl.a0(733328855)
            val topStart = X0.a_2.a
            val measurePolicy = s0.r_2.c(topStart, false, composerImpl)
            composerImpl.a0(-1323940314)
            val compoundKey = composerImpl.P
            val localMap = composerImpl.p()
            val constructor = s1.i_2.b
            val outerContent = app.functional2.W_2.i(swipeModifier)
            val validApplier = composerImpl.a is L0.d_2
            if (!validApplier) {
                L0.r_2.M()
                throw NullPointerException()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = s1.i_2.e
            L0.r_2.b0(composerImpl, setMeasurePolicy, measurePolicy)
            val setLocalMap = s1.i_2.d
            L0.r_2.b0(composerImpl, setLocalMap, localMap)
            val setCompoundKey = s1.i_2.f
            if (composerImpl.O || composerImpl.P() != compoundKey) {
                Hc.h_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            Hc.h_2.y(0, outerContent, L0.x0_2(composerImpl), composerImpl, 2058660585)

            // Content shown behind the drawer.
            composerImpl.a0(733328855)
            val innerMeasurePolicy = s0.r_2.c(topStart, false, composerImpl)
            composerImpl.a0(-1323940314)
            val innerCompoundKey = composerImpl.P
            val innerLocalMap = composerImpl.p()
            val innerContent = app.functional2.W_2.i(empty)
            if (!validApplier) {
                L0.r_2.M()
                throw NullPointerException()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.o0()
            }
            L0.r_2.b0(composerImpl, setMeasurePolicy, innerMeasurePolicy)
            L0.r_2.b0(composerImpl, setLocalMap, innerLocalMap)
            if (composerImpl.O || composerImpl.P() != innerCompoundKey) {
                Hc.h_2.x(innerCompoundKey, composerImpl, innerCompoundKey, setCompoundKey)
            }
            Hc.h_2.y(0, innerContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
            // Shifting dirtyAll right by 18 moves fadeContent's slot (0x380000) down to bits 1 to
            // 3, so a true check of 0x100000 becomes 4.
            A0.A_2.I((dirtyAll shr 18) and 0xe, fadeContent, composerImpl, false, true)
            composerImpl.t(false)
            composerImpl.t(false)
            composerImpl.a0(-2036996801)
            val resolvedEnabled: Boolean
            if (textWidthMultiplier) {
                val isOpen = drawerState.swipeableState.c.getValue() == open
                resolvedEnabled = gesturesEnabled
                val scope = coroutineScope as yg.e_2
                val closeAction = A0.X_2(resolvedEnabled, drawerState, scope, 4)
                composerImpl.a0(838732162)
                val offsetChanged = composerImpl.d(closedOffset)
                // XOR with 0x180 makes stateBits exceed 256 only when drawerState's slot is 0, and
                // only then is g(drawerState) asked. A slot of 256 gives 128 and fails this test
                // but matches the second one, while a slot of 128 fails both.
                val stateBits = (dirtyAll and 0x380) xor 0x180
                val stateChanged = (stateBits > 256 && composerImpl.g(drawerState)) || (dirtyAll and 0x180) == 256
                val invalid = offsetChanged or stateChanged
                var fraction = composerImpl.P()
                // A new D0.Q0_2 is built and handed to l0 when closedOffset's check or the state
                // test is true, or when P() gave the marker; otherwise the earlier object is
                // reused.
                if (invalid || fraction === emptyMarker) {
                    fraction = D0.Q0_2(closedOffset, drawerState, 1)
                    composerImpl.l0(fraction)
                }
                val fractionFunction = fraction as Function0<*>
                composerImpl.t(false)
                // Shifting right by 3 moves fadeOffset's slot 0xe000 into renderPointerArea's
                // scrimColor slot 0x1c00. All other slots go in as 0, so renderPointerArea runs
                // its own checks for them.
                renderPointerArea(isOpen, closeAction, fractionFunction, fadeOffset, composerImpl, (dirtyAll shr 3) and 0x1c00)
                composerImpl.a0(838732387)
                val offsetInvalid = (stateBits > 256 && composerImpl.g(drawerState)) || (dirtyAll and 0x180) == 256
                var offset = composerImpl.P()
                if (offsetInvalid || offset === emptyMarker) {
                    offset = DrawerStateLambda(1, drawerState)
                    composerImpl.l0(offset)
                }
                val offsetFunction = offset as Function1<*, *>
                composerImpl.t(false)
                val drawerModifier = y1.l.a(
                    androidx.compose.foundation.layout.a_2.g(empty, offsetFunction), false,
                    ek.e_2(description, drawerState, scope)
                )
                composerImpl.a0(733328855)
                val drawerMeasurePolicy = s0.r_2.c(topStart, false, composerImpl)
                composerImpl.a0(-1323940314)
                val drawerCompoundKey = composerImpl.P
                val drawerLocalMap = composerImpl.p()
                val drawerContent = app.functional2.W_2.i(drawerModifier)
                if (!validApplier) {
                    L0.r_2.M()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, setMeasurePolicy, drawerMeasurePolicy)
                L0.r_2.b0(composerImpl, setLocalMap, drawerLocalMap)
                if (composerImpl.O || composerImpl.P() != drawerCompoundKey) {
                    Hc.h_2.x(drawerCompoundKey, composerImpl, drawerCompoundKey, setCompoundKey)
                }
                Hc.h_2.y(0, drawerContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                A0.A_2.I(dirtyAll and 0xe, content, composerImpl, false, true)
                composerImpl.t(false)
                composerImpl.t(false)
            } else {
                resolvedEnabled = gesturesEnabled
            }
            Hc.h_2.z(composerImpl, false, false, true, false)
            composerImpl.t(false)
            gesturesEnabled = resolvedEnabled
        }
        val restartScope = composerImpl.x()
        if (restartScope != null) {
            restartScope.d = SwipeableDrawerRestart(
                content, actualModifier, drawerState, gesturesEnabled, fadeOffset,
                textWidthMultiplier, fadeContent, changed
            )
        }
    }

    // Scrim over the content; closes the drawer on tap while it is open.
    @JvmStatic
    fun renderPointerArea(
        isOpen: Boolean,
        onClose: A0.X_2,
        fraction: Function0<*>,
        scrimColor: Long,
        composer: L0.m_2,
        changed: Int
    ) {
        // onClose goes into the pointer-input block and into D0.Y0_2, while fraction and
        // scrimColor only feed D0.V0_2.
        val composerImpl = composer as L0.q_2
        composerImpl.b0(-17117836)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.h(isOpen)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.i(onClose)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.i(fraction)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.f(scrimColor)) 2048 else 1024)
        }
        // With changed 0 and all four checks false, dirty is 2+16+128+1024 = 1170, which the
        // 0x16db mask leaves unchanged, so that case skips when G() is true.
        if ((dirty and 0x16db) == 1170 && composerImpl.G()) {
            composerImpl.U()
        } else {
            val description = app.camera.compose.J_2.b(composerImpl, 1)
            composerImpl.a0(654976953)
            var scrimModifier: X0.m_2 = X0.j_2.a
            val emptyMarker = L0.l.a
            // While closed, scrimModifier stays the empty modifier, so no pointer block or
            // semantics is attached, yet the fill and draw lambda still go to k3_2.a.
            if (isOpen) {
                composerImpl.a0(654977017)
                val closeBits = dirty and 0x70
                // closeBits equals 32 when onClose's slot reads as changed, whether from its own
                // check or from changed; 16 keeps the stored coroutine.
                val closeChanged = if (closeBits == 32) 1 else 0
                var gestureBlock = composerImpl.P()
                if (closeChanged != 0 || gestureBlock === emptyMarker) {
                    gestureBlock = PointerInputCoroutine(onClose, null)
                    composerImpl.l0(gestureBlock)
                }
                val block = gestureBlock as Function2<*, *, *>
                composerImpl.t(false)
                val element = SuspendPointerInputElement(onClose, null, block, 6)
                composerImpl.a0(654977101)
                val semanticsChanged = (closeBits == 32) or composerImpl.g(description)
                var semantics = composerImpl.P()
                if (semanticsChanged || semantics === emptyMarker) {
                    semantics = D0.Y0_2(description, onClose, 3)
                    composerImpl.l0(semantics)
                }
                val semanticsFunction = semantics as Function1<*, *>
                composerImpl.t(false)
                scrimModifier = y1.l.a(element, true, semanticsFunction)
            }
            composerImpl.t(false)
            val fillModifier = androidx.compose.foundation.layout.d_2.c.b(scrimModifier)
            composerImpl.a0(654977342)
            // The draw lambda is rebuilt when the scrimColor slot reads 2048 or the fraction slot
            // reads 256. For example, a new scrimColor with an unchanged fraction still gives
            // drawChanged 1.
            val drawChanged = (if ((dirty and 0x1c00) == 2048) 1 else 0) or (if ((dirty and 0x380) != 256) 0 else 1)
            var onDraw = composerImpl.P()
            if (drawChanged != 0 || onDraw === emptyMarker) {
                onDraw = D0.V0_2(fraction, 1, scrimColor)
                composerImpl.l0(onDraw)
            }
            val drawFunction = onDraw as Function1<*, *>
            composerImpl.t(false)
            d7.k3_2.a(fillModifier, drawFunction, composerImpl, 0)
        }
        val restartScope = composerImpl.x()
        if (restartScope != null) {
            restartScope.d = D0.W0_2(isOpen, onClose, fraction, scrimColor, changed, 1)
        }
    }

    /**
     * Builds a ClosedFlow through N_2.c with no extra inputs, using a saver made from
     * DrawerLambdas.save and a restore lambda over ConfirmStateChange.instance. The b1.s_2
     * initial-value factory is rebuilt only when g(confirmStateChange) is true or the slot held
     * the marker.
     */
    @JvmStatic
    fun rememberDrawerState(composer: L0.m_2): ClosedFlow {
        val composerImpl = composer as L0.q_2
        composerImpl.a0(-258550951)
        val confirmStateChange = ConfirmStateChange.instance
        val inputs = arrayOfNulls<Any>(0)
        val save = DrawerLambdas.save
        val restore = m0.y_2(confirmStateChange, 7)
        val defaultSaver = U0.n_2.a
        val saver = E4.e_2(11, save, restore)
        composerImpl.a0(618858251)
        val changed = composerImpl.g(confirmStateChange)
        var init = composerImpl.P()
        if (changed || init === L0.l.a) {
            init = b1.s_2(confirmStateChange)
            composerImpl.l0(init)
        }
        val initFunction = init as Function0<*>
        composerImpl.t(false)
        val remembered = app.camera.compose.N_2.c(inputs, saver, null, initFunction, composerImpl, 4) as ClosedFlow
        composerImpl.t(false)
        return remembered
    }
}
