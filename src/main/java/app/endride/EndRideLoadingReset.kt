package app.endride

/** Clears the end-ride progress once the request is over, whatever its outcome. */
class EndRideLoadingReset(private val viewModel: EndRideViewModel) : () -> Any? {
    override fun invoke(): Any? {
        viewModel.loadingMutable.value = false
        return Unit
    }
}
