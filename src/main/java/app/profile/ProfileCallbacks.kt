/*
 * Turns profile form events into view-model work, and kind decides how the argument is read. Kinds
 * 0 and 1 send a phone or email field update. Kind 2 records a consent change, then starts a
 * coroutine in viewModelScope with three state callbacks. Any other kind reads the argument as a
 * CoroutineContext and starts loading in a new scope built from it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.profile

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileCallbacks(val viewModel: ProfileViewModel, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val phone = value as String
                // Text longer than 128 characters is dropped without any update. A 129-character
                // value sends nothing, while 128 characters still passes.
                if (phone.length <= 128)
                    viewModel.runAction(null, ProfileFieldUpdate(phone, 0))
            }
            1 -> {
                val email = value as String
                if (email.length <= 128)
                    viewModel.runAction(null, ProfileFieldUpdate(email, 1))
            }
            2 -> {
                val checked = value as Boolean
                viewModel.runAction(null, MarketingConsentUpdate(checked, MarketingConsentUpdate.CHANGED))
                val scope = viewModel.viewModelScope
                val action = ProfileStateCallback(viewModel, 2)
                val onError = ProfileStateCallback(viewModel, 0)
                val onSuccess = ProfileStateCallback(viewModel, 1)
                scope.launch(block = ProfileLaunchBlock(viewModel, scope, onSuccess, checked, onError, action, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> CoroutineScope(value as CoroutineContext).launch(
                block = ProfileLoadBlock(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
