/*
 * Holds one File and, depending on the variant, does one of two things with it. It either builds
 * an Intent that opens the file for viewing through a FileProvider URI, or updates a
 * ScanIdViewState so that file becomes the captured image.
 */
package app.invoice.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider as FileProviderUtils
import ui.ScanIdViewState
import java.io.File

internal class OpenFileIntentFactory(
    private val variant: Int,
    private val `$file`: File
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.variant) {
            // The untyped invoke casts its argument to Context for variant 0 and to
            // ScanIdViewState for any other variant, so passing the wrong type throws
            // ClassCastException.
            0 -> return invoke(input as Context)
            else -> return invoke(input as ScanIdViewState)
        }
    }

    operator fun invoke(context: Context): Intent {
        // Flag 1 grants the viewer read access to the shared file.
        return Intent("android.intent.action.VIEW").setData(
            FileProviderUtils.getUriForFile(
                context,
                "ridex.app.provider",
                this.`$file`
            )
        ).addFlags(1)
    }

    operator fun invoke(state: ScanIdViewState): ScanIdViewState {
        // The done button shows only when the current step equals the upload count. For example,
        // step 2 of 2 shows it and step 1 of 2 hides it.
        return state.copy(
            image = this.`$file`,
            showDoneButton = state.currentStep == state.documentUploadCount
        )
    }
}
