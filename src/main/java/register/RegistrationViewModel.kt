/*
 * Keeps the sign-up form's inputs (country, name, e-mail, phone, terms and marketing boxes) as
 * snapshot state saved in the SavedStateHandle, and republishes each one as a StateFlow through
 * snapshotFlow and stateIn. Input handlers check length and format, then write inside
 * Snapshot.withMutableSnapshot so the writes are applied and reach those flows. onContinueClick
 * validates the whole form and marks faulty fields; otherwise it launches either the sign-up steps
 * or an SMS code request through the navigator's launchWithDefaults. Screen-level flags live in a
 * separate state holder changed through runAction reducers.
 */
package register

import android.text.TextUtils
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.camera.compose.ObjectHolder as ScreenStateHolder
import app.country.CountryCode
import app.DispatchAdapter
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.lifecycle.ui.EmailFieldState
import app.messaging.InAppMessagingProvider
import app.preferences.PreferencesStore
import analytics.AppRouter
import app.rider.session.UserRepository
import app.navigation3.HomeRouteScreen
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import tormevan.rider.data.app.RiderSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@OptIn(SavedStateHandleSaveableApi::class)
class RegistrationViewModel(
    savedStateHandle: SavedStateHandle,
    val signUpRepository: LocalizationManager,
    private val countryRepository: PreferencesStore,
    private val phoneValidator: AppRouter,
    private val navigator: DispatchAdapter,
    val identityService: UserRepository,
    val analyticsTracker: AppSettingsManager
) : BaseActionViewModel() {

    /**
     * When non-null, onContinueClick hands this value to launchSignUp as its link and skips the
     * SMS code request.
     */
    var pendingCountryCode: String? = null
    private val lazyRoute by lazy(RegistrationFieldProvider(this, 6))
    /**
     * Scanned ID photos; an empty list means none, which onContinueClick rejects when the settings
     * require document verification.
     */
    val documentsFlow: MutableStateFlow<List<RegistrationDocument>> = MutableStateFlow(listOf())

    /**
     * Saved through the SavedStateHandle, so it is restored after process death; the initial value
     * comes from SavedFieldInitializer.
     */
    var countryIsoCode: String by savedStateHandle.saveable(init = SavedFieldInitializer.COUNTRY_ISO_CODE)
    /**
     * Null before the first emission and whenever findByIsoCode knows no such code;
     * WhileSubscribed(5000) keeps the upstream alive five seconds after the last collector leaves.
     */
    val selectedCountry = snapshotFlow(RegistrationFieldProvider(this, 0)).map { CountryCode.findByIsoCode(it as String) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private var _nameField: EmailFieldState by savedStateHandle.saveable(init = SavedFieldInitializer.NAME_FIELD)
    val nameFieldFlow = snapshotFlow(RegistrationFieldProvider(this, 4))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmailFieldState())

    private var _emailField: EmailFieldState by savedStateHandle.saveable(init = SavedFieldInitializer.EMAIL_FIELD)
    val emailFieldFlow = snapshotFlow(RegistrationFieldProvider(this, 1))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmailFieldState())

    private var _phoneNumberField: EmailFieldState by savedStateHandle.saveable(init = SavedFieldInitializer.PHONE_NUMBER_FIELD)
    val phoneNumberFieldFlow = snapshotFlow(RegistrationFieldProvider(this, 5))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmailFieldState())

    private var _isTermsCheckboxChecked: Boolean by savedStateHandle.saveable(init = SavedFieldInitializer.TERMS_CHECKED)
    val termsCheckedFlow = snapshotFlow(RegistrationFieldProvider(this, 3))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private var _isMarketingEmailsChecked: Boolean by savedStateHandle.saveable(init = SavedFieldInitializer.MARKETING_CHECKED)
    val marketingCheckedFlow = snapshotFlow(RegistrationFieldProvider(this, 2))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    init {
        InAppMessagingProvider.get().addTrigger("screen", "sign_up")
    }

    /**
     * Screen state starts as RegisterViewState(0, null, false, false, false); runAction calls
     * below pass reducers such as RouteFilter.HIDE_UPLOAD_ID_DIALOG to change it.
     */
    private val stateHolder = ScreenStateHolder(
        viewModelScope,
        RegisterViewState(0, null, false, false, false),
        RegistrationActionHandler(this, 2)
    )

    override val stateSource get() = stateHolder

    val emailField: EmailFieldState
        get() = _emailField

    val nameField: EmailFieldState
        get() = _nameField

    val phoneNumberField: EmailFieldState
        get() = _phoneNumberField

    /**
     * Without a leading plus (spaces ignored for that test), the raw input, spaces included, goes
     * to updatePhoneNumber, so any space fails its digit check. With a plus, every dial-code
     * prefix that matches a country and leaves only digits overwrites both phone and country. The
     * loop does not stop at a match, so the longest matching prefix wins.
     */
    fun onPhoneInputChanged(input: String) {
        val cleaned = input.replace(" ", "")
        if (!cleaned.startsWith("+")) {
            updatePhoneNumber(input)
            return
        }
        val digits = cleaned.substringAfter("+")
        // Try dial-code prefixes of one to three digits against the known countries.
        var dialCodeLength = 0
        // Each tried prefix leaves at least two digits: '+4915112345678' tries '4', '49' and
        // '491', while '+12' is too short, so the loop never runs and nothing changes.
        while (dialCodeLength < 3
            && digits.length > dialCodeLength + 2
        ) {
            dialCodeLength++
            val dialCode = digits.substring(0, dialCodeLength)
            // Countries sharing a dial code resolve to the first one in CountryCode.values()
            // order.
            val country = CountryCode.values().firstOrNull { it.dialCode == dialCode }
            if (country != null && updatePhoneNumber(digits.substring(dialCodeLength))) {
                selectCountryIsoCode(country.isoCode)
            }
        }
    }

    /**
     * Writing in a mutable snapshot applies the change at once, so the snapshotFlow behind
     * selectedCountry emits the new country.
     */
    fun selectCountryIsoCode(isoCode: String) {
        Snapshot.withMutableSnapshot {
            countryIsoCode = isoCode
        }
    }

    /** The country chosen in the country chooser (chooseCountryRoute): its calling code goes before the phone. */
    fun onCountrySelected(country: CountryCode) = selectCountryIsoCode(country.isoCode)

    /**
     * Returns false and changes nothing for more than 32 characters or any non-digit. On success,
     * the error mark stays only if it was already set and the new text is empty; otherwise it
     * clears.
     */
    fun updatePhoneNumber(phone: String): Boolean {
        if (phone.length > 32) return false
        if (!TextUtils.isDigitsOnly(phone)) return false
        Snapshot.withMutableSnapshot {
            _phoneNumberField = EmailFieldState(
                phone,
                if (phoneNumberField.hasError() && phone.isEmpty()) "" else null
            )
        }
        return true
    }

    fun setBusy(busy: Boolean) {
        runAction(null, StateUpdateLambda(busy, 7))
    }


    /** The app settings (documents, terms and marketing check boxes), null until loaded. */
    val isRiderActive: Lazy<StateFlow<RiderSettings?>> = lazy { analyticsTracker.track() }

    /** The account API the rider registers through. */
    val registrationRepository: UserRepository
        get() = identityService

    /** The request holder of the screen (runs a request's steps, shows unhandled errors). */
    val requestHolder: DispatchAdapter
        get() = navigator

    val marketingChecked: Boolean
        get() = _isMarketingEmailsChecked

    val termsChecked: Boolean
        get() = _isTermsCheckboxChecked

    /** While the screen shows: the form is validated and the documents are counted. */
    suspend fun continueRegistration() {
        // coroutineScope returns only after every coroutine launched in the given scope completes;
        // a failure in one cancels the others and is rethrown here.
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (LaunchSettingsJobs(this@RegistrationViewModel, null) as suspend (CoroutineScope) -> Any?).invoke(this)
        }
    }

    fun onNameChanged(name: String) {
        // a name longer than 128 characters is not taken
        if (name.length > 128) return
        Snapshot.withMutableSnapshot {
            // A marked field stays marked (empty error text) while the name is empty; any other
            // edit clears the mark.
            _nameField = EmailFieldState(name, if (_nameField.hasError() && name.isEmpty()) "" else null)
        }
    }

    fun onEmailChanged(email: String) {
        if (email.length > 128) return
        Snapshot.withMutableSnapshot {
            // a marked address stays marked while it is empty or not an address
            val invalid = email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
            // Validity is tested on the untrimmed text while the trimmed text is stored, and the
            // 128-character limit also counts untrimmed characters.
            _emailField = EmailFieldState(email.trim(), if (_emailField.hasError() && invalid) "" else null)
        }
    }

    fun onTermsCheckedChanged(checked: Boolean) {
        Snapshot.withMutableSnapshot { _isTermsCheckboxChecked = checked }
    }

    fun onMarketingCheckedChanged(checked: Boolean) {
        Snapshot.withMutableSnapshot { _isMarketingEmailsChecked = checked }
    }

    /** The photos of the rider's ID, as the ID scan hands them back. */
    fun onDocumentsScanned(documents: List<RegistrationDocument>) {
        StateUpdateHandler(this, 1).invoke(documents)
    }

    fun onDocumentRemoveClick() {
        documentsFlow.value = listOf()
    }

    fun onDocumentUploadClick() {
        // The upload dialog is hidden through the state reducer before navigation to the ID scan
        // is sent.
        runAction(null, RouteFilter.HIDE_UPLOAD_ID_DIALOG)
        eventChannel.send(app.navigation3.NavigateToCommand("scanIdRoute", null, null))
    }

    fun onLoginClick() {
        eventChannel.send(app.navigation3.NavigateToCommand("loginRoute", null, null))
    }

    /**
     * The continue button: a form with a missing name or phone, an invalid e-mail, missing ID
     * photos (when the settings ask for them) or unchecked terms (when shown) marks its faults and
     * sends nothing. Otherwise a confirmed phone (its token kept from an earlier try) registers at
     * once, and an unconfirmed one asks for a code by SMS and opens the phone confirmation.
     */
    fun onContinueClick() {
        val nameMissing = nameField.text.isEmpty()
        val email = emailField.text
        // An empty address counts as invalid, as does one the platform e-mail pattern rejects.
        val emailInvalid = !(email.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())
        val phoneMissing = phoneNumberField.text.isEmpty()
        val settings = isRiderActive.value.value
        // Both settings checks compare with true, so null settings or flags let the form pass.
        val documentsMissing = settings?.isDocumentVerificationEnabled == true && documentsFlow.value.isEmpty()
        val termsMissing = settings?.termsCheckbox == true && !termsChecked
        if (nameMissing || emailInvalid || phoneMissing || documentsMissing || termsMissing) {
            Snapshot.withMutableSnapshot {
                // Each field is rebuilt from its current value: an empty error string marks a
                // fault and null clears an earlier mark, so fields that are now fine lose their
                // marks.
                _nameField = EmailFieldState(_nameField.value, if (nameMissing) "" else null)
                _emailField = EmailFieldState(_emailField.value, if (emailInvalid) "" else null)
                _phoneNumberField = EmailFieldState(_phoneNumberField.value, if (phoneMissing) "" else null)
            }
            // The document notice is sent only when documents are the sole fault among the text
            // fields, e.g. name, e-mail and phone filled but no photos; missing terms alone just
            // clear all marks and return.
            if (documentsMissing && !nameMissing && !emailInvalid && !phoneMissing) {
                runAction(null, ContinueButtonUpdate(false, false, false, true))
            }
            return
        }
        val phoneToken = pendingCountryCode
        if (phoneToken != null) {
            launchSignUp(this, phoneToken)
            return
        }
        // An ISO code that findByIsoCode does not know falls back to the US dial code.
        val dialCode = (CountryCode.findByIsoCode(countryIsoCode) ?: CountryCode.US).dialCode
        val phone = phoneNumberField.text
        // Four steps go to launchWithDefaults: a start step, the CodeRequestSuspend request, a
        // result handler given the same dial code and phone, and an error handler taking the
        // Throwable.
        @Suppress("UNCHECKED_CAST")
        navigator.launchWithDefaults(
            viewModelScope,
            SetLoadingTrue(this, null) as suspend () -> Any?,
            CodeRequestSuspend(this, dialCode, phone),
            RequestSmsHandler(this, dialCode, phone, null) as suspend (Any?) -> Any?,
            ResetLoadingOnError(this, null) as suspend (Throwable) -> Any?,
        )
    }

    companion object {

        /** For the Java steps of the request: see [setBusy]. */
        @JvmStatic
        fun setBusy(viewModel: RegistrationViewModel, busy: Boolean) = viewModel.setBusy(busy)

        /**
         * Runs the sign-up steps in the view model's scope, passing link to the request step and
         * the same scope to the success step; onContinueClick calls it with pendingCountryCode.
         */
        @JvmStatic
        fun launchSignUp(
            viewModel: RegistrationViewModel,
            link: String
        ) {
            val scope = viewModel.viewModelScope
            viewModel.navigator.launchWithDefaults(
                scope,
                SignUpStartAction(viewModel, null),
                SignUpRequestAction(viewModel, link, null),
                SignUpSuccessAction(viewModel, scope, null),
                SignUpErrorAction(viewModel, null)
            )
        }
    }
}
