package app.login

import app.lifecycle.ui.ScanState

public data class LoginViewState(
    public val isContinueButtonLoading: Boolean,
    public val userNotFound: String?,
) : ScanState {
    // The dialog slot is always empty here and contributes nothing but its place.
    override fun hashCode(): Int {
        // Consistent with the generated equals, which uses the same two fields. Example: true with
        // null userNotFound gives (1231*31 + 0)*31 = 1182991.
        val result = (if (isContinueButtonLoading) 1231 else 1237) * 31
        return (result + (userNotFound?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String =
        "LoginViewState(isContinueButtonLoading=$isContinueButtonLoading, userNotFound=$userNotFound, dialog=null)"
}
