/*
 * Shows a camera-access alert dialog whose texts come from a localization value held by a `cj.b_2`
 * view model, alongside small helpers for a draggable state. The alert first records which of its
 * arguments changed in bit slots of `changed`. It then either keeps the caller's view model or
 * creates one through the current view model store owner. It looks up five string keys and chooses
 * the confirm label from the view model's `J` flag. The confirm action is cached in the composer,
 * and after rendering a restart lambda holding the same arguments is stored in the scope.
 */
package app.ui2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.jvm.functions.Function1

object CameraAccessAlert {
    /**
     * Dialog explaining that camera access is missing; the confirm button shows the settings label
     * when the view model reports that settings can be opened.
     */
    @JvmStatic
    fun cameraAccessAlert(
        onDismiss: ig.a_2,
        onConfirm: Function1<*, *>,
        viewModel: cj.b_2,
        composer: L0.m_2,
        changed: Int
    ) {
        val impl = composer as L0.q_2
        impl.b0(673460637)
        // Each parameter owns a three-bit slot in `changed`. When the caller left onDismiss's slot
        // at zero, it is filled with 4 if `impl.i` reports a difference and 2 otherwise; `changed`
        // 0 with a new lambda gives 4.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (impl.i(onDismiss)) 4 else 2)
        } else {
            changed
        }
        // onConfirm gets the next slot (32 or 16), and 0x80 always marks the view model slot, so
        // with both lambdas unchanged the masked value is 2 + 16 + 128 = 146.
        val dirtyAll = (if ((changed and 0x70) == 0) dirty or (if (impl.i(onConfirm)) 32 else 16) else dirty) or 0x80
        val resolvedViewModel: cj.b_2
        // Only when the masked bits equal 146 and `impl.G()` is true is the body skipped, and the
        // passed view model is kept for the restart lambda.
        if ((dirtyAll and 0x2db) == 146 && impl.G()) {
            impl.U()
            resolvedViewModel = viewModel
        } else {
            impl.W()
            val flags: Int
            // Bit 0 of `changed` plus a false `impl.E()` keeps the caller's view model; in every
            // other case a fresh one is obtained from the owner and the argument is ignored.
            if ((changed and 1) != 0 && !impl.E()) {
                impl.U()
                flags = dirtyAll and 0x380.inv()
                resolvedViewModel = viewModel
            } else {
                impl.a0(1890788296)
                val owner = S2.b_2.a(impl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val injectionScope = d7.j3_2.b(owner, impl)
                impl.a0(1729797275)
                // Creation extras come from the owner's default factory when it implements
                // `HasDefaultViewModelProviderFactory`, else from `R2.a_2.b`.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    R2.a_2.b
                }
                val created = app.ride.ui.W3_2.b(cj.b_2::class.java, owner, null, injectionScope, extras, impl)
                impl.t(false)
                impl.t(false)
                resolvedViewModel = created as cj.b_2
                // Clearing bits 7–9 drops the view model slot before `flags` feeds the cache check
                // and the dialog call.
                flags = dirtyAll and 0x380.inv()
            }
            impl.u()
            val localization = app.ride.ui.E3_2.c(resolvedViewModel.C.c(), impl)
            val title = qj.m_2.i(localization.value as gj.a_2, "alert.camera.access.title", impl)
            val description = qj.m_2.i(localization.value as gj.a_2, "alert.camera.access.description", impl)
            val cancelLabel = qj.m_2.i(localization.value as gj.a_2, "prompt_cancel", impl)
            val settingsLabel = qj.m_2.i(localization.value as gj.a_2, "action_settings", impl)
            val okLabel = qj.m_2.i(localization.value as gj.a_2, "alert.ok", impl)
            val settingsAvailable = app.ride.ui.E3_2.c(resolvedViewModel.J.value as wg.N0_2, impl)
            val confirmLabel = if (settingsAvailable.value as Boolean) settingsLabel else okLabel
            impl.a0(1242514133)
            // The cached action is rebuilt when onConfirm's slot reads exactly 32 or `impl.g`
            // reports the settings state as different; otherwise the stored instance is reused.
            val invalid = ((flags and 0x70) == 32) or impl.g(settingsAvailable)
            var cachedAction = impl.P()
            if (invalid || cachedAction === L0.l.a) {
                cachedAction = b1.s_2(5, onConfirm, settingsAvailable)
                impl.l0(cachedAction)
            }
            val confirmAction = cachedAction as ig.a_2
            impl.t(false)
            // Shifting `flags` left by 27 and masking with 0x70000000 moves onDismiss's slot, bits
            // 1–3, into bits 28–30 of the dialog's flag argument.
            d7.w4_2.b(
                null, "\u26a0\ufe0f", null, title, 0L, description, 0L, null, cancelLabel, onDismiss, confirmLabel,
                confirmAction, 0L, false, false, null, null, null, null, null, null, 0L, impl,
                ((flags shl 27) and 0x70000000) or 0x30, 0, 0, 4190421
            )
        }
        val scope = impl.x()
        if (scope != null) {
            scope.d = A0.Z_2(onDismiss, onConfirm, resolvedViewModel, changed, 24)
        }
    }

    /**
     * Runs the block in its own scope and ignores the finishing signal it may throw.
     */
    @JvmStatic
    suspend fun runUntilSignal(inputs: ig.a_2, block: ig.d_2) {
        // A `D0.i_2` thrown by the block ends the run without error; any other exception still
        // propagates to the caller.
        try {
            tg.C_2.l(D0.r_2(inputs, block, null))
        } catch (_: D0.i_2) {
        }
    }

    @JvmStatic
    fun draggableModifier(
        modifier: X0.m_2,
        state: D0.C_2,
        orientation: p0.g0_2,
        enabled: Boolean,
        reverseDirection: Boolean,
        defaults: Int
    ): X0.m_2 {
        // Bit 8 of `defaults` forces reverse to false regardless of the `reverseDirection`
        // argument.
        val reverse = if ((defaults and 8) != 0) false else reverseDirection
        // A drag counts as in progress whenever `state.l` holds a non-null value.
        val dragInProgress = state.l.value != null
        return p0.S_2.g(modifier, state.f, orientation, enabled, null, dragInProgress, D0.l(state, null, 0), reverse, 32)
    }

    @JvmStatic
    suspend fun animateToTarget(state: D0.C_2, target: Any?, velocity: Float) {
        state.a(target, o0.f0_2.Default, D0.m_2(state, velocity, null, 0))
    }
}
