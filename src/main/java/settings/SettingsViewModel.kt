package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.functional.StringProvider
import app.init.LocalizationManager
import app.multiplex.ErrorSink
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.rider.session.UserRepository
import dialogs.DialogFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * The dialog that removes the rider's saved card (deleteCardRoute, app.ui2.DeleteCardDialogKt): its
 * texts come from [uiState]; confirming deletes the card (its button shows progress while
 * [isDeleteDialogVisible]), closes the dialog, and shows the server's message when it refused;
 * a failed request shows the error as the app's other requests do; leaving it closes it.
 */
class SettingsViewModel(
    localizationManager: LocalizationManager,
    private val navigationChannel: NavigationChannel,
    private val userRepository: UserRepository,
) : ViewModel() {
    @JvmField
    val uiState: StateFlow<StringProvider> = localizationManager.strings()

    private val deleting = MutableStateFlow(false)

    /** True while the card is being deleted. */
    @JvmField
    val isDeleteDialogVisible: StateFlow<Boolean> = deleting.asStateFlow()

    fun onPositiveButtonClick() {
        if (deleting.value) return
        deleting.value = true
        viewModelScope.launch {
            try {
                val response = userRepository.deleteCard()
                navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, inclusive = true))
                response.message?.takeIf { it.isNotEmpty() }?.let { message ->
                    navigationChannel.navigate(DialogFactory.create(DialogArgs(message = message)))
                }
            } catch (e: Exception) {
                ErrorSink(1, null, navigationChannel).report(e)
            } finally {
                deleting.value = false
            }
        }
    }

    fun onDismissRequest() {
        navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, inclusive = true))
    }

    private companion object {
        const val ROUTE = "deleteCardRoute"
    }
}
