/*
 * Forwards a thrown cause to the view model's error sink.
 */
package app.ride

class ErrorReportCoroutine(
    private val viewModel: RideViewModel2,
) {

    suspend fun run(cause: Throwable) {
        viewModel.errorSink.report(cause)
    }
}
