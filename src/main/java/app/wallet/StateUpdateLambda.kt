/*
 * A single function object that applies one state edit, chosen by caseIndex, to the object it
 * receives. Each numbered case copies a view state with isCondition, or its negation, in one flag.
 */
package app.wallet

import app.booking.RentVehicleViewState
import app.payment.compose.UIState
import app.phoneconfirmation.PhoneConfirmationViewState
import app.profile.ProfileViewState
import register.RegisterViewState
import app.scan.ScanStateHolder
import app.scan.ScanStateRegistry

class StateUpdateLambda(val isCondition: Boolean, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        // obj must have the type that the case casts to, or the cast throws ClassCastException.
        return when (caseIndex) {
            0 -> (obj as WalletViewState).copy(autoTopUp = isCondition)
            // Cases 1 and 5 write the negated flag: isCondition true with case 1 gives autoTopUp
            // false.
            1 -> (obj as WalletViewState).copy(autoTopUp = !isCondition)
            2 -> (obj as PhoneConfirmationViewState).copy(isResendLoading = isCondition)
            3 -> (obj as PhoneConfirmationViewState).copy(isContinueButtonLoading = isCondition)
            4 -> (obj as ProfileViewState).copy(agreeMarketing = isCondition)
            5 -> (obj as ProfileViewState).copy(agreeMarketing = !isCondition)
            6 -> (obj as RegisterViewState).copy(isContinueButtonLoading = isCondition)
            7 -> (obj as RegisterViewState).copy(isUploadIdDialogVisible = isCondition)
            8 -> (obj as RentVehicleViewState).copy(isConfirmButtonLoading = isCondition)
            // A null UIState passes through as null.
            9 -> (obj as UIState?)?.withEnabled(isCondition)
            else -> {
                // Any index outside 0 to 9 records the flag in ScanStateRegistry and returns Unit
                // rather than a new state.
                ScanStateRegistry.setScanState((obj as ScanStateHolder), isCondition)
                Unit
            }
        }
    }
}
