package app.navigation3

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Shows the toasts of [toastViewModel] while [lifecycle] is started, [snackbarHeightPx] above the
 * bottom; [toastMessage] holds the text shown last. A duration of 0 is a short toast, any other a
 * long one.
 */
suspend fun ToastCollectionCoroutine(
    toastViewModel: ToastViewModel,
    lifecycle: Lifecycle,
    context: Context,
    toastMessage: MutableState<String?>,
    snackbarHeightPx: Int,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        toastViewModel.toasts.collect { toast ->
            toastMessage.value = toast.message
            Toast.makeText(context, toast.message, if (toast.duration == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).apply {
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, snackbarHeightPx)
            }.show()
        }
    }
}
