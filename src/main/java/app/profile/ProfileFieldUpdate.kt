package app.profile

import android.util.Patterns
import app.lifecycle.ui.EmailFieldState

/**
 * The profile form after the rider typed [value] into the name (kind 0) or e-mail field (kind 1):
 * an e-mail that is empty or not an address marks the field; an empty name disables the save
 * button (an e-mail that is not an address is told of when the rider saves).
 */
class ProfileFieldUpdate(private val value: String, private val kind: Int) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        val updated = when (kind) {
            0 -> state.copy(name = value)
            else -> state.copy(emailTextField = EmailFieldState(value, if (validEmail(value)) null else ""))
        }
        return updated.copy(isSaveButtonEnabled = updated.name.isNotBlank())
    }

    private fun validEmail(email: String): Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * The marketing consent switch: [agree] shown, and while the change is [SENDING] the switch shows
 * loading and can not be used; once [DONE] it can again.
 */
class MarketingConsentUpdate(private val agree: Boolean, private val step: Int) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState = when (step) {
        CHANGED -> state.copy(agreeMarketing = agree, isAgreeMarketingClickable = false)
        SENDING -> state.copy(agreeMarketing = agree, isAgreeMarketingLoading = true, isAgreeMarketingClickable = false)
        else -> state.copy(agreeMarketing = agree, isAgreeMarketingLoading = false, isAgreeMarketingClickable = true)
    }

    companion object {
        const val CHANGED = 0
        const val SENDING = 1
        const val DONE = 2
    }
}
