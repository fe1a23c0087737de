/*
 * Sends the view model to one of two routes with a null argument, chosen by a fixed integer code.
 */
package app.profile

class ProfileActionLambda(
    private val viewModel: ProfileViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Kind 0 goes to PRIMARY; every other value, negatives included, goes to SECONDARY.
        when (kind) {
            0 -> viewModel.navigate(null, RouteFunction.PRIMARY)
            else -> viewModel.navigate(null, RouteFunction.SECONDARY)
        }
    }
}
