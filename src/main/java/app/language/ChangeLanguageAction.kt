/*
 * Suspending action that hands the stored language code to userRepository.updatePhoneNumber and
 * returns whatever that call yields.
 */
package app.language

class ChangeLanguageAction(private val viewModel: FlowActionSource, private val languageCode: String) :
    suspend () -> Any? {
    override suspend operator fun invoke(): Any? =
        viewModel.userRepository.updatePhoneNumber(languageCode)
}
