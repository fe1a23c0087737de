/*
 * Sends one file into the view model's fileChannel, possibly suspending.
 */
package ui

import java.io.File

class SendFileContinuation(
    private val viewModel: ScanViewModel,
    private val file: File
) {
    suspend fun run() {
        viewModel.fileChannel.send(file)
    }
}
