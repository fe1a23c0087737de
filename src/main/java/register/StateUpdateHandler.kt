/*
 * Casts one untyped argument and hands it to a registration view model action chosen by an integer
 * selector.
 */
package register

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateUpdateHandler(val viewModel: RegistrationViewModel, val value: Int) : (Any) -> Any {
    public override fun invoke(p1: Any): Any {
        return when (value) {
            // Stores the country code as pending before launching sign-up, then returns true.
            0 -> {
                var code: String = p1 as String
                viewModel.pendingCountryCode = code
                RegistrationViewModel.launchSignUp(viewModel, code)
                true
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val existing: List<RegistrationDocument> = p1 as List<RegistrationDocument>
                // Replacing the flow's value makes its collectors see the new list.
                viewModel.documentsFlow.value = existing
                true
            }
            else -> {
                // Starts continueRegistration in a new scope without waiting and returns Unit; a
                // wrong argument type throws ClassCastException.
                val context: CoroutineContext = p1 as CoroutineContext
                CoroutineScope(context).launch { viewModel.continueRegistration() }
                Unit
            }
        }
    }
}
