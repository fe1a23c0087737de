/*
 * Hands a failure to the view model's error sink so it is reported.
 */
package app.ride

suspend fun forwardError(viewModel: RideViewModel2, error: Throwable) {
                viewModel.errorSink.report(error)
            }
