/*
 * Success screen state holding the tutorial steps, printed as Success(tutorialSteps=...).
 */
package feature.startride

internal data class TutorialSuccess(
    val tutorialSteps: List<Any?>,
) : ScreenState {
    override fun toString(): String {
        return "Success(tutorialSteps=$tutorialSteps)"
    }
}
