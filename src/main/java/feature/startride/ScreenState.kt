package feature.startride

/**
 * What the start-ride screen shows of its tutorial: [Loading] while the steps are requested, then
 * TutorialSuccess with the steps, or [Failed] when the request failed.
 */
interface ScreenState {
    object Loading : ScreenState {
        override fun toString(): String = "Loading"
    }

    class Failed(val error: Throwable) : ScreenState {
        override fun toString(): String = "Failed(error=$error)"
    }
}
