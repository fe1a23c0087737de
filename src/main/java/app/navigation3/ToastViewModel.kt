package app.navigation3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A view model whose screen shows short messages (toasts): [showToast] queues one, the screen
 * takes each once from [toasts] (ToastCollectionCoroutine) while it is started.
 */
open class ToastViewModel : ViewModel() {
    val toastChannel = Channel<ToastData>(Channel.BUFFERED)

    val toasts: Flow<ToastData> = toastChannel.receiveAsFlow()

    fun showToast(toastData: ToastData): Job = viewModelScope.launch { ToastSender(this@ToastViewModel, toastData).run() }
}
