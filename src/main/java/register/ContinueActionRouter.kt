/*
 * Runs one zero-argument view model action chosen by opIndex. invoke() casts the stored receiver
 * to the view model type its branch expects, then validates, resets state, retries, starts a
 * request or pops the navigation back stack. Cases 9, 19 and 23 pass four blocks built around
 * their view model to launchRequest, along with that model's requestState and viewModelScope. The
 * valid path of case 0 does the same when no registration is pending. Every branch returns
 * Uf.w_2.a.
 */
package register

import addons.AddonInfoViewModel
import analytics.LauncherEvent
import android.location.Location
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import cars.CarDetailsViewModel
import checkout.DefaultOption
import com.google.android.gms.maps.model.LatLng
import common.BaseViewModel
import common.TextFieldState
import country.Country
import damage.DamageReportViewModel
import damage.PhotoResult
import geo.LocationUtils
import app.parcel2.VerificationJob
import app.parcel2.VerificationViewModel
import java.io.File
import launcher.LaunchRequest
import launcher.PaymentConfig
import map.MapViewModel
import mapactions.RecenterAction
import navigation.PopBackStack
import parking.ParkingCallBlock
import parking.ParkingErrorBlock
import parking.ParkingStartBlock
import parking.ParkingSuccessBlock
import parking.ParkingViewModel
import payments.CheckoutViewModel
import payments.PaymentSheetViewModel
import payments.PaymentStarted
import payments.PaymentsViewModel
import promocode.SharePromoCodeViewModel
import receipt.ReceiptViewModel
import requests.launchRequest
import reservation.ReservationCallBlock
import reservation.ReservationErrorBlock
import reservation.ReservationStartBlock
import reservation.ReservationSuccessBlock
import app.reservation.ReservationViewModel
import tormevan.rider.data.app.RiderSettings
import app.invoice.ui.RideHistoryDetailsViewModel
import rides.RideSummaryViewModel
import ui.StartDestination
import unlock.UnlockCallBlock
import unlock.UnlockErrorBlock
import unlock.UnlockStartBlock
import unlock.UnlockSuccessBlock
import unlock.UnlockViewModel
import wg.N0_2
import wg.w0_2

// Function reference whose invoke() runs the view model action selected by opIndex.
class ContinueActionRouter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opIndex: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), ig.a_2<Any?> {

    /**
     * The receiver given to the constructor must match the type cast in the selected branch, or
     * the cast throws ClassCastException. Several indexes share one receiver type, such as 13
     * through 17 for DamageReportViewModel.
     */
    override fun invoke(): Any? {
        return when (opIndex) {
            0 -> {
                val receiver = this.receiver as RegistrationViewModel
                // Validity is taken from the current RegistrationState value, not by checking the
                // fields again. The per-field checks below run only when that value says the form
                // is invalid.
                val formValid = ((receiver.uiState.stateFlow as w0_2).a.value as RegistrationState).isFormValid
                val unit = Uf.w_2.a
                if (!formValid) {
                    val nameMissing = receiver.nameField.text.isEmpty()
                    val email = receiver.emailField.text
                    val emailInvalid = !(email.length > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches())
                    val phoneMissing = receiver.phoneField.text.isEmpty()
                    // riderSettings must hold a non-null value here. A null value makes the !!
                    // throw NullPointerException before any state is updated.
                    val settings = (receiver.riderSettings.value as N0_2).value as RiderSettings?
                    val documentsRequired: Boolean = settings!!.requiresDocuments
                    // The documents list is dereferenced only when settings require documents, so
                    // a null list is tolerated otherwise. When documents are required, an empty
                    // list marks them missing and a null list throws.
                    val documents = receiver.documents.value as List<*>?
                    val documentsMissing = if (documentsRequired) documents!!.isEmpty() else false
                    // The four flags are stored in a ValidationState before any field is touched,
                    // so this update stays in place even if the snapshot step below throws.
                    receiver.updateState(null, ValidationState(nameMissing, emailInvalid, phoneMissing, documentsMissing))
                    // The field errors are written inside a nested mutable snapshot.
                    val snapshot = (V0.n_2.j() as? V0.c_2)?.B(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    // To get here, V0.n_2.j() must return a V0.c_2 whose B(null, null) is
                    // non-null; otherwise the exception above fires after updateState but before
                    // any field changes. The outer finally calls snapshot.c() on every exit.
                    try {
                        // The value from snapshot.j() is kept so the inner finally can pass it to
                        // V0.g_2.p, even when a withError call throws.
                        val previous = snapshot.j()
                        try {
                            // Each field gets an error argument only when its own check failed,
                            // and null otherwise. A form whose only problem is the email therefore
                            // marks just emailField.
                            receiver.nameField = TextFieldState.withError(receiver.nameField, if (nameMissing) "" else null)
                            receiver.emailField = TextFieldState.withError(receiver.emailField, if (emailInvalid) "" else null)
                            receiver.phoneField = TextFieldState.withError(receiver.phoneField, if (phoneMissing) "" else null)
                        } finally {
                            V0.g_2.p(previous)
                        }
                        // This call runs only after all three writes and the inner finally have
                        // completed. An exception during the writes skips it and goes straight to
                        // snapshot.c().
                        snapshot.v().d()
                    } finally {
                        snapshot.c()
                    }
                    return unit
                }
                // When pendingRegistrationId is set, completeRegistration receives it and no
                // register request is launched. Only a null id leads to launchRequest.
                val registrationId = receiver.pendingRegistrationId
                if (registrationId != null) {
                    RegistrationViewModel.completeRegistration(receiver, registrationId)
                } else {
                    val scope = receiver.viewModelScope
                    // lookup.B is called with countryCode. The dialCode of its result goes to both
                    // the call block and the success block, together with the phone text read once
                    // here.
                    val lookup = Country.lookup
                    val countryCode = receiver.countryCode
                    val country = lookup.B(countryCode)
                    val phone = receiver.phoneField.text
                    val startBlock = RegisterStartBlock(receiver, null)
                    val dialCode = country.dialCode
                    val callBlock = RegisterCallBlock(receiver, dialCode, phone, null)
                    val successBlock = RegisterSuccessBlock(receiver, dialCode, phone, null)
                    val errorBlock = RegisterErrorBlock(receiver, null)
                    launchRequest(receiver.requestState, scope, startBlock, callBlock, successBlock, errorBlock)
                }
                unit
            }

            1 -> {
                val receiver: BaseViewModel = this.receiver as RegistrationViewModel
                // The state is reset to INITIAL before navigating to StartDestination. Case 2
                // performs the same reset without navigating.
                receiver.updateState(null, RegistrationStateDefaults.INITIAL)
                receiver.navigator.navigate(StartDestination)
                Uf.w_2.a
            }

            2 -> {
                (this.receiver as RegistrationViewModel).updateState(null, RegistrationStateDefaults.INITIAL)
                Uf.w_2.a
            }

            3 -> {
                (this.receiver as PaymentsViewModel).onRetry()
                Uf.w_2.a
            }

            4 -> {
                (this.receiver as CheckoutViewModel).onRetry()
                Uf.w_2.a
            }

            5 -> {
                val receiver = this.receiver as CheckoutViewModel
                val hidden = false
                val dialogVisible = receiver.dialogVisible
                dialogVisible.p(null, hidden)
                receiver.submit(DefaultOption, 1)
                Uf.w_2.a
            }

            6 -> {
                val receiver = this.receiver as PaymentSheetViewModel
                // A null paymentConfig makes this action do nothing. With a config present but a
                // null activityLauncher, the launch call is skipped, yet the LAUNCHED event is
                // still tracked and PaymentStarted is still sent.
                val config = receiver.paymentConfig.value as PaymentConfig?
                if (config != null) {
                    val launcher = receiver.launcher
                    val request = LaunchRequest(config)
                    launcher.activityLauncher?.a(request, null)
                    launcher.analytics.client.track(LauncherEvent.LAUNCHED, null)
                    receiver.events.send(PaymentStarted)
                }
                Uf.w_2.a
            }

            7 -> {
                val receiver = this.receiver as VerificationViewModel
                tg.C_2.z(receiver.viewModelScope, null, 0, VerificationJob(receiver, null), 3)
                Uf.w_2.a
            }

            8 -> {
                (this.receiver as RideSummaryViewModel).navigator.navigate(PopBackStack("homeRoute"))
                Uf.w_2.a
            }

            9 -> {
                val receiver = this.receiver as UnlockViewModel
                val scope = receiver.viewModelScope
                val startBlock = UnlockStartBlock(receiver, null)
                val callBlock = UnlockCallBlock(receiver, null)
                val successBlock = UnlockSuccessBlock(receiver, null)
                val errorBlock = UnlockErrorBlock(receiver, null)
                launchRequest(receiver.requestState, scope, startBlock, callBlock, successBlock, errorBlock)
                Uf.w_2.a
            }

            10 -> {
                (this.receiver as UnlockViewModel).onClose()
                Uf.w_2.a
            }

            11 -> {
                (this.receiver as UnlockViewModel).onClose()
                Uf.w_2.a
            }

            12 -> {
                val receiver = this.receiver as CarDetailsViewModel
                // g(null) is called only when loadJob is non-null, and always before the pop to
                // carListRoute.
                receiver.loadJob?.g(null)
                receiver.navigator.navigate(PopBackStack("carListRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            13 -> {
                val receiver = this.receiver as DamageReportViewModel
                receiver.navigator.navigate(PopBackStack("reportDraveTorRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            14 -> {
                (this.receiver as DamageReportViewModel).photoCapture.update(null)
                Uf.w_2.a
            }

            15 -> {
                val receiver = this.receiver as DamageReportViewModel
                val flashFlow = receiver.flashEnabledFlow
                // The new value is the negation of flashEnabled's current value, and it is written
                // through flashEnabledFlow, so true becomes false. The Boolean cast requires that
                // current value to be non-null.
                val toggled = !(receiver.flashEnabled.a.value as Boolean)
                flashFlow.p(null, toggled)
                Uf.w_2.a
            }

            16 -> {
                val receiver = this.receiver as DamageReportViewModel
                receiver.navigator.navigate(PopBackStack("endRidePhotoRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            17 -> {
                val receiver = this.receiver as DamageReportViewModel
                // When no photo is present, neither setResult nor navigate is called.
                val photo = receiver.photo.a.value as File?
                if (photo != null) {
                    // File.getCanonicalPath can throw IOException, which would abort this branch
                    // before setResult.
                    val result = PhotoResult(photo.canonicalPath)
                    val navigator = receiver.navigator
                    // The result is stored under ReportDraveTorResult for reportDamageRoute before
                    // navigate is called.
                    navigator.setResult("ReportDraveTorResult", "reportDamageRoute/{argumentPlaceholder}", result)
                    navigator.navigate(PopBackStack("reportDraveTorRoute/{argumentPlaceholder}", true))
                }
                Uf.w_2.a
            }

            18 -> {
                val receiver = this.receiver as ReservationViewModel
                receiver.navigator.navigate(PopBackStack("reservationRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            19 -> {
                val receiver = this.receiver as ReservationViewModel
                // A missing current location becomes a null LatLng passed to ReservationCallBlock;
                // it does not stop the request.
                val location = receiver.locationRepository.currentLocation.a.value as Location?
                val latLng: LatLng? = if (location != null) LocationUtils.toLatLng(location) else null
                val scope = receiver.viewModelScope
                val startBlock = ReservationStartBlock(receiver, null)
                val callBlock = ReservationCallBlock(receiver, latLng, null)
                val successBlock = ReservationSuccessBlock(receiver, null)
                val errorBlock = ReservationErrorBlock(receiver, null)
                launchRequest(receiver.requestState, scope, startBlock, callBlock, successBlock, errorBlock)
                Uf.w_2.a
            }

            20 -> {
                val receiver = this.receiver as ReservationViewModel
                receiver.navigator.navigate(PopBackStack("reservationRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            21 -> {
                (this.receiver as MapViewModel).onAction(RecenterAction)
                Uf.w_2.a
            }

            22 -> {
                (this.receiver as ParkingViewModel).onClose()
                Uf.w_2.a
            }

            23 -> {
                val receiver = this.receiver as ParkingViewModel
                val scope = receiver.viewModelScope
                val startBlock = ParkingStartBlock(receiver, null)
                val callBlock = ParkingCallBlock(receiver, null)
                val successBlock = ParkingSuccessBlock(receiver, null)
                val errorBlock = ParkingErrorBlock(receiver, null)
                launchRequest(receiver.requestState, scope, startBlock, callBlock, successBlock, errorBlock)
                Uf.w_2.a
            }

            24 -> {
                (this.receiver as ParkingViewModel).onClose()
                Uf.w_2.a
            }

            25 -> {
                val receiver = this.receiver as ReceiptViewModel
                receiver.navigator.navigate(PopBackStack("rideHistoryDetailsRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            26 -> {
                val receiver = this.receiver as RideHistoryDetailsViewModel
                // Case 26 passes only homeRoute to PopBackStack, as case 8 does; every other pop
                // here also passes true.
                receiver.navigator.navigate(PopBackStack("homeRoute"))
                Uf.w_2.a
            }

            27 -> {
                val receiver = this.receiver as RideHistoryDetailsViewModel
                receiver.navigator.navigate(PopBackStack("rideHistoryListRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            28 -> {
                val receiver = this.receiver as AddonInfoViewModel
                receiver.navigator.navigate(PopBackStack("addonInfoRoute/{argumentPlaceholder}", true))
                Uf.w_2.a
            }

            else -> {
                // Any opIndex not matched above, including negatives and values above 28, ends
                // here and needs a SharePromoCodeViewModel receiver.
                val receiver = this.receiver as SharePromoCodeViewModel
                receiver.navigator.navigate(PopBackStack("sharePromoCodeRoute", true))
                Uf.w_2.a
            }
        }
    }
}
