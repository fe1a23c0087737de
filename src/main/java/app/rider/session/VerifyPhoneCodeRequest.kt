/*
 * Verifies a phone code by forwarding it, with its token, language and device details, to
 * verifyPhoneCode.
 */
package app.rider.session

internal class VerifyPhoneCodeRequest(private val repository: UserRepository, private val code: String, private val phoneToken: String, private val language: String, private val deviceId: String, private val token: String) {
    /**
     * Arguments are positional, so their order must match verifyPhoneCode's parameters.
     */
    suspend operator fun invoke() = repository.userApi.verifyPhoneCode(code, phoneToken, language, deviceId, token)
}
