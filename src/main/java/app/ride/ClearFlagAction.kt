/*
 * A callback that clears one view model flag, chosen by index.
 */
package app.ride

class ClearFlagAction(private val index: Int, private val viewModel: RideViewModel) :
    () -> Unit {
    override fun invoke() {
        // Index 0 clears processingFlag, and every other index clears loadingFlag.
        when (index) {
            0 -> viewModel.processingFlag.value = false
            else -> viewModel.loadingFlag.value = false
        }
    }
}
