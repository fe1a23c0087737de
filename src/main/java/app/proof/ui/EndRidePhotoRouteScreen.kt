/*
 * Packs ten one-argument functions into one class and picks the behaviour from the index given at
 * construction, with one shared instance per index in the companion. Indices 0 and 1 ignore their
 * argument and return Unit. Indices 2 and 5 pass dialog params to overlay helpers. Indices 3 and 4
 * give a NONE transition only when a nav entry's route matches one pattern. Indices 6 to 9 return
 * changed copies of a ScanIdViewState. Callers must pass the type the index expects, or the cast
 * fails.
 */
package app.proof.ui

import app.animation.DialogParams
import app.animation.EnterEffect
import app.animation.ExitEffect
import app.animation.NavEntryState
import app.animation.initialEntry
import app.animation.targetEntry
import app.navigation.route
import app.navigation.RouteState
import app.ride.ui.OverlayComposables
import app.util.RouteChecks

class EndRidePhotoRouteScreen(val index: Int) : ((Any?) -> Any?) {

    override fun invoke(obj: Any?): Any? = when (index) {
        0 -> Unit
        1 -> Unit
        2 -> OverlayComposables.rememberOverlayState(obj as DialogParams, 2)
        // Checks the initial entry's route and returns null when it does not match the pattern.
        3 -> if (RouteChecks.isRoute((obj as NavEntryState).initialEntry().let { it as RouteState; it.route }, "welnoTiaRoute/{argumentPlaceholder}")
        ) ExitEffect.NONE else null

        4 -> if (RouteChecks.isRoute((obj as NavEntryState).targetEntry().let { it as RouteState; it.route }, "welnoTiaRoute/{argumentPlaceholder}")
        ) EnterEffect.NONE else null

        5 -> OverlayComposables.rememberOverlayScope(obj as DialogParams, 3)
        // Indices 6 and 7 behave the same, and both clear doneButtonLoading.
        6 -> (obj as ScanIdViewState).copy(
            doneButtonLoading = false
        )

        7 -> (obj as ScanIdViewState).copy(
            doneButtonLoading = false
        )

        // Flips isFlashOn and copies every other field unchanged.
        8 -> (obj as ScanIdViewState).copy(
            isFlashOn = !(obj as ScanIdViewState).isFlashOn
        )

        else -> (obj as ScanIdViewState).copy(
            doneButtonLoading = true
        )
    }

    companion object {
        @JvmField
        val ignoreString = EndRidePhotoRouteScreen(0)

        @JvmField
        val ignoreInt = EndRidePhotoRouteScreen(1)

        @JvmField
        val overlayState = EndRidePhotoRouteScreen(2)

        @JvmField
        val exitForWelnoTia = EndRidePhotoRouteScreen(3)

        @JvmField
        val enterForWelnoTia = EndRidePhotoRouteScreen(4)

        @JvmField
        val overlayScope = EndRidePhotoRouteScreen(5)

        @JvmField
        val stopLoading = EndRidePhotoRouteScreen(6)

        @JvmField
        val endLoading = EndRidePhotoRouteScreen(7)

        @JvmField
        val toggleFlash = EndRidePhotoRouteScreen(8)

        @JvmField
        val startLoading = EndRidePhotoRouteScreen(9)
    }
}
