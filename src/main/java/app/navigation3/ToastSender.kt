/*
 * Sends one ToastData to the view model's toast channel, suspending until the channel accepts it.
 */
package app.navigation3

class ToastSender(
    private val viewModel: ToastViewModel,
    private val toastData: ToastData
) {
    suspend fun run() {
        viewModel.toastChannel.send(toastData)
    }
}
