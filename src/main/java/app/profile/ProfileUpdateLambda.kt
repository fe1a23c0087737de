/*
 * Copies fields from a user into a profile view state, in one of two sets chosen by a fixed
 * integer code.
 */
package app.profile

import app.lifecycle.ui.EmailFieldState
import tormevan.rider.data.user.User

class ProfileUpdateLambda(
    private val user: User,
    private val branch: Int
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return when (branch) {
            // Branch 0 clears the loading flag and fills in the name and marketing choice; every
            // other value sets the phone, document row and card flags.
            0 ->
                state.copy(
                    isLoading = false,
                    name = user.name,
                    emailTextField = if (state.emailTextField.isEdited()) state.emailTextField else EmailFieldState(user.email),
                    agreeMarketing = user.agreeMarketing
                )
            else ->
                state.copy(
                    phoneNumber = user.phone,
                    showDocumentVerificationRow = user.showDocumentVerificationInProfile,
                    isCardAdded = user.isCreditCardSaved
                )
        }
    }
}
