/*
 * Returns one registration view model field, chosen by an integer selector.
 */
package register

class ViewModelGetter(val viewModel: RegistrationViewModel, val value: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (value) {
            0 -> viewModel.countryIsoCode
            1 -> viewModel.emailField
            2 -> viewModel.marketingChecked
            3 -> viewModel.termsChecked
            4 -> viewModel.nameField
            5 -> viewModel.phoneNumberField
            else -> viewModel.analyticsTracker.track()
        }
    }
}
