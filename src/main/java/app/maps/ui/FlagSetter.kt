/*
 * Sets the owner's loadingState: case 1 sets it to false, while case 0 and any other index set it
 * to true.
 */
package app.maps.ui

class FlagSetter(private val owner: TaxiViewModel, private val caseIndex: Int) : () -> Unit {
    override fun invoke() { when (caseIndex) { 0 -> { val state = owner.loadingState; state.value = true }; 1 -> { val state = owner.loadingState; state.value = false }; else -> { val state = owner.loadingState; state.value = true } } }
}
