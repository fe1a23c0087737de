/*
 * Wraps one authenticate call on the view model's identity service as a suspend function value,
 * passing both stored strings, false and a fixed string.
 */
package register

class CodeRequestSuspend(
    private val viewModel: RegistrationViewModel,
    private val phoneNumber: String,
    private val countryCode: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.identityService.authenticate(
            phoneNumber,
            countryCode,
            false,
            "047e5eb6c756d4a286a2a6667b7004f21b9ca1e72113d9c7"
        )
    }
}
