package app.payment.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.payment2.ListCorporateAccountsCall
import app.payment2.PaymentRepository
import app.state.ScreenState
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.app.ui.screens.corporateaccounts.CorporateAccountsArgs
import tormevan.rider.data.payment.CorporateAccountsResponse

/**
 * The corporate accounts of the rider for one ride kind (corporateAccountsRoute): loads them from
 * the payments server and opens an account, or the form for a new one, in corporateAccountRoute.
 */
class CorporatePaymentViewModel(
    savedStateHandle: SavedStateHandle,
    private val localizationManager: LocalizationManager,
    private val navigator: NavigationChannel,
    private val repository: PaymentRepository,
) : ViewModel() {

    /** The route's arguments: URL-encoded JSON; a missing argument fails creation at once. */
    val args: CorporateAccountsArgs =
        (savedStateHandle.get<String>("argumentPlaceholder") ?: throw IllegalStateException("argumentPlaceholder not set"))
            .let { URLDecoder.decode(it, "utf-8") }
            .let { Moshi.Builder().build().adapter(CorporateAccountsArgs::class.java).fromJson(it)!! }

    /** The title bar, in the rider's language. */
    val state: StateFlow<ScreenState> = localizationManager.stringsFlow()
        .map { ScreenState(it.get("corporate.accounts.title")) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenState(localizationManager.stringsFlow().value.get("corporate.accounts.title")))

    private val _response = MutableStateFlow<CorporateAccountsResponse?>(null)

    /** The accounts; null until the first answer arrives. */
    val response: StateFlow<CorporateAccountsResponse?> = _response.asStateFlow()

    /**
     * Asks the server for the accounts of [args]' ride kind. A failed call leaves the last answer
     * shown; an expired session (401) signs the rider out.
     */
    fun load() {
        viewModelScope.launch {
            try {
                val answer = withContext(repository.dispatcher) {
                    ListCorporateAccountsCall(repository, args.controlFlow)()
                }
                _response.value = answer
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Timber.w(e, "corporate accounts")
                if (e.code() == 401) repository.errorReporter.w()
            } catch (e: Exception) {
                Timber.w(e, "corporate accounts")
            }
        }
    }

    fun onBackButtonClick() {
        navigator.send(PopBackStackUpToCommand(ROUTE, inclusive = true))
    }

    /** Opens the account at [index] of the list shown. */
    fun onCorporateAccountClick(index: Int) {
        val account = _response.value?.corporateAccounts?.getOrNull(index) ?: return
        openAccount(CorporateAccountArgs(args.controlFlow, account.id))
    }

    /** Opens the form of a new corporate account. */
    fun onCreateCorporateMethodClick() {
        openAccount(CorporateAccountArgs(args.controlFlow, null))
    }

    private fun openAccount(accountArgs: CorporateAccountArgs) {
        val json = Moshi.Builder().build().adapter(CorporateAccountArgs::class.java).toJson(accountArgs)
        // '%' and '+' are escaped before URL encoding so the JSON survives route decoding
        val encoded = URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
        navigator.send(NavigateToCommand("corporateAccountRoute/$encoded", null, null))
    }

    companion object {
        const val ROUTE = "corporateAccountsRoute/{argumentPlaceholder}"
    }
}
