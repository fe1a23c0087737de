package tormevan.app.ui.screens.cynoria

/** What the rider does on the vehicle actions sheet (cynoRiaRoute): CynoRiaViewModel.onUiEvent runs it. */
sealed interface CynoRiaUiEvent {
    /** The sheet is closed. */
    object Dismiss : CynoRiaUiEvent

    /** The reserve row: opens the reservation of this vehicle. */
    object Reserve : CynoRiaUiEvent

    /** The ring row: the vehicle rings (the server checks that the rider is near it). */
    object Ring : CynoRiaUiEvent

    /** The pause row: a riding vehicle pauses, a paused one rides on ([paused]: the ride's state now). */
    data class PauseRide(val paused: Boolean) : CynoRiaUiEvent
}
