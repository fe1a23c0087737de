/*
 * Holds two callbacks in one class, picked by kind; the owner and argument must match the chosen
 * branch or the casts throw.
 */
package app.codescan

import app.tutorial.TutorialViewState

class ScanActionLambda(private val kind: Int, private val owner: Any) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // Kind 0 clears loading on an error; other kinds return o with the owner's step index plus
        // one, so 2 becomes 3.
        when (kind) {
            0 -> {
                val e = o as Throwable
                (owner as ScanCodeViewModel).isLoading.value = false
                return Unit
            }
            else -> return (o as TutorialViewState).copy(
                currentTutorialStepIndex = (owner as TutorialViewState).currentTutorialStepIndex + 1
            )
        }
    }
}
