/*
 * Kind 0 returns the view model's commentState; every other kind returns
 * WelnoTiaViewModel.readRating(viewModel).
 */
package welnotia

class ViewModelPropertyGetter(val viewModel: WelnoTiaViewModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> viewModel.commentState
            else -> WelnoTiaViewModel.readRating(viewModel)
        }
    }
}
