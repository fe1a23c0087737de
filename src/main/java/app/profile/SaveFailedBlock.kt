package app.profile

/**
 * When saving the profile fails: the save button stops loading and stays enabled, so the rider can
 * try again; the error itself is shown by the request holder (false: not handled here).
 */
class SaveFailedBlock(private val viewModel: ProfileViewModel) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        viewModel.runAction(null, RouteFunction.SAVE_FAILED)
        return false
    }
}
