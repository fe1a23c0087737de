/*
 * Initializes Intercom for the application, then launches a RepeatOnStarted block in the owner's
 * lifecycleScope. That block runs the chat session work each time the owner reaches STARTED, and
 * it ends when the owner is destroyed.
 */
package app.support

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InitIntercom(
    private val application: Application,
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<*>,
    private val stateFlow: MutableStateFlow<*>
) : () -> Unit {
    override fun invoke() {
        Intercom.initialize(application, "", "")
        val scope = lifecycleOwner.lifecycleScope
        scope.launch(block = RepeatOnStarted(lifecycleOwner, flow, stateFlow))
    }
}
