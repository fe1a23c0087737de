/*
 * Runs a no-argument call on a bound view model, chosen by an integer id. Each instance carries
 * its receiver and a fixed functionId, and invoke casts the receiver to the type that id expects
 * before acting. Branches close dialogs, flip a shown flag, push navigation commands, or update
 * state and launch requests in the view model's viewModelScope. If the receiver type does not
 * match the id, the cast throws ClassCastException.
 */
package ui.navigation

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.backpress.PaymentViewModel
import app.functional.NullaryFunction
import app.login.LoginRouteContent
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.phoneconfirmation.ErrorResetHandler
import app.phoneconfirmation.PhoneConfirmationViewModel
import app.phoneconfirmation.ResetStateHandler
import app.phoneconfirmation.SmsRequestHandler
import app.phoneconfirmation.VerifyPhoneCoroutine
import app.profile.LoadErrorBlock
import app.profile.ProfileSaveCoroutine
import app.profile.ProfileStateReducer
import app.profile.ProfileViewModel
import app.profile.ProfileViewState
import app.profile.UpdateResultBlock
import app.reducers.StateReducer
import app.ride.ui.createIdVerificationRequiredRoute
import app.ride.ui.createReportDamageRoute
import app.state.MutableState
import app.ui.selectors.CountryRouteContent
import async.CoroutineBuilders
import flow.StateFlow
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.NavOptions
import welnotia.WelnoTiaCoroutine
import welnotia.WelnoTiaErrorHandler
import welnotia.WelnoTiaResponseHandler
import welnotia.WelnoTiaStateReducer
import welnotia.WelnoTiaViewModel
import ratingdialog.RatingDialogActionCoroutine
import ratingdialog.RatingDialogLoadingCoroutine
import ratingdialog.RatingDialogViewModel
import register.RegistrationViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.reportdamage.ReportDamageArgs
import routes.createNextRoute
import ui.ScanIdRouteContent

/** Bound function references; [functionId] selects the call made on the bound receiver. */
class CameraAlertCallback(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val functionId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), NullaryFunction<Any?> {
    /**
     * Always returns Unit, whatever the branch. Every branch that reads navigator with !! throws
     * NullPointerException when that view model has no navigator.
     */
    override fun invoke(): Any? {
        when (functionId) {
            // Ids 0 and 1 make the identical closeDialog call on a CameraAlertViewModel.
            0 -> (receiver as CameraAlertViewModel).closeDialog()
            1 -> (receiver as CameraAlertViewModel).closeDialog()

            // Pops the back stack up to the phone confirmation route, which is given as its
            // pattern with the placeholder left unfilled.
            2 -> (receiver as PhoneConfirmationViewModel).navigator!!
                .navigate(PopBackStackUpToCommand("phoneConfirmationRoute/{argumentPlaceholder}", true, null, false, 12))
            // Hands the view model's requestState and viewModelScope to
            // DispatchAdapter.launchRequest. Four blocks go with them, each built anew on every
            // invoke and bound to this view model.
            3 -> {
                val viewModel = receiver as PhoneConfirmationViewModel
                val scope = viewModel.viewModelScope
                DispatchAdapter.launchRequest(
                    viewModel.requestState,
                    scope,
                    ResetStateHandler(viewModel, null),
                    SmsRequestHandler(viewModel, null),
                    VerifyPhoneCoroutine(viewModel, null),
                    ErrorResetHandler(viewModel, null),
                    null,
                    32
                )
            }
            4 -> (receiver as PhoneConfirmationViewModel).confirmCode()
            // Ids 5 to 7 write the shown value of a MutableState receiver: id 5 sets it to true,
            // while 6 and 7 both set it to false.
            5 -> (receiver as MutableState).shown.setValue(true)
            6 -> (receiver as MutableState).shown.setValue(false)
            7 -> (receiver as MutableState).shown.setValue(false)

            // Ids 8, 9, 12, 14 and 15 push a named route with identical NavOptions; only the route
            // string differs.
            8 -> (receiver as ProfileViewModel).navigator!!
                .navigate(NavigateToCommand("logoutRoute", NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
            9 -> (receiver as ProfileViewModel).navigator!!
                .navigate(NavigateToCommand("deleteAccountRoute", NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
            // Saves the profile email after checking it against a snapshot of the current state,
            // read from the state flow.
            10 -> {
                val viewModel = receiver as ProfileViewModel
                val value = (viewModel.stateHolder.state as StateFlow<*>).flow.value as ProfileViewState
                val email = value.emailInput.text
                if (!(email.length > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                    // When the email is invalid, the state is reduced from the snapshot and the
                    // wrong-email screen opens; no request is launched.
                    viewModel.updateState(null, StateReducer(4, value))
                    viewModel.navigator!!
                        .navigate(NavigateToCommand("wrongEmailRoute", NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
                } else {
                    // The saving state is applied before the launch. The save coroutine receives
                    // both the checked email and the snapshot it was checked against.
                    viewModel.updateState(null, ProfileStateReducer.saving)
                    val scope = viewModel.viewModelScope
                    DispatchAdapter.launchRequest(
                        viewModel.requestState,
                        scope,
                        null,
                        ProfileSaveCoroutine(viewModel, email, value, null),
                        UpdateResultBlock(viewModel, null),
                        LoadErrorBlock(viewModel, null),
                        null,
                        34
                    )
                }
            }
            11 -> (receiver as ProfileViewModel).navigator!!
                .navigate(PopBackStackUpToCommand("profileRoute", true, null, false, 12))
            12 -> (receiver as ProfileViewModel).navigator!!
                .navigate(NavigateToCommand("changeLanguageRoute", NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
            // Builds the route from IdVerificationRequiredArgs with its default values.
            13 -> (receiver as ProfileViewModel).navigator!!
                .navigate(createIdVerificationRequiredRoute(IdVerificationRequiredArgs()))
            14 -> (receiver as ProfileViewModel).navigator!!
                .navigate(NavigateToCommand("legalDocsRoute", NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
            15 -> (receiver as ProfileViewModel).navigator!!
                .navigate(NavigateToCommand("deleteCardRoute", NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null))

            // Ids 16 and 17 make the identical back-press call on a PaymentViewModel.
            16 -> (receiver as PaymentViewModel).handleBackPress()
            17 -> (receiver as PaymentViewModel).handleBackPress()

            18 -> (receiver as WelnoTiaViewModel).handleBackPress()
            19 -> (receiver as WelnoTiaViewModel).navigator!!.navigate(createNextRoute())
            // The view model switches to the submitting state first. Only then is the request
            // launched in its viewModelScope, with a new coroutine, response handler and error
            // handler.
            20 -> {
                val viewModel = receiver as WelnoTiaViewModel
                viewModel.updateState(null, WelnoTiaStateReducer.submitting)
                val scope = viewModel.viewModelScope
                DispatchAdapter.launchRequest(
                    viewModel.requestState,
                    scope,
                    null,
                    WelnoTiaCoroutine(viewModel, null),
                    WelnoTiaResponseHandler(viewModel, null),
                    WelnoTiaErrorHandler(viewModel, null),
                    null,
                    34
                )
            }
            // The report-damage route carries the ride id read from rideInfo at the moment of the
            // call.
            21 -> {
                val viewModel = receiver as WelnoTiaViewModel
                viewModel.navigator!!.navigate(createReportDamageRoute(ReportDamageArgs(viewModel.rideInfo.rideId)))
            }

            // Ids 22 and 24 make the identical closeDialog call.
            22 -> (receiver as RatingDialogViewModel).closeDialog()
            // Loading is set to true before the launch call, so the flag is already set when the
            // loading coroutine starts.
            23 -> {
                val viewModel = receiver as RatingDialogViewModel
                viewModel.loading.updateState(null, true)
                CoroutineBuilders.launch(viewModel.viewModelScope, null, 0, RatingDialogLoadingCoroutine(viewModel, null), 3)
            }
            24 -> (receiver as RatingDialogViewModel).closeDialog()
            // Unlike id 23, this launch leaves the loading state untouched.
            25 -> {
                val viewModel = receiver as RatingDialogViewModel
                CoroutineBuilders.launch(viewModel.viewModelScope, null, 0, RatingDialogActionCoroutine(viewModel, null), 3)
            }

            // Ids 26 to 28 navigate the registration flow to fixed route objects. Any id not
            // matched above, including negatives and values over 28, falls to the last branch,
            // which clears listState on a RegistrationViewModel.
            26 -> (receiver as RegistrationViewModel).navigator!!.navigate(CountryRouteContent)
            27 -> (receiver as RegistrationViewModel).navigator!!.navigate(LoginRouteContent)
            28 -> (receiver as RegistrationViewModel).navigator!!.navigate(ScanIdRouteContent)
            else -> (receiver as RegistrationViewModel).listState.updateState(null, emptyList<Any>())
        }
        return Unit
    }
}
