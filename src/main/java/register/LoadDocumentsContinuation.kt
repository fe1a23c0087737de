/*
 * Delegates to the registration repository's loginUser call and returns its result.
 */
package register

suspend fun RegistrationViewModel.loadDocuments() =
    registrationRepository.loginUser()
