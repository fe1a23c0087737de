package app.corporate.account

// Action 0 clears the saving flag; any other action reads the selected payment method.
class CorporateAccountActions(private val viewModel: CorporateAccountViewModel, private val action: Int) : () -> Any {
        /**
         * Action 1 is the snapshotFlow source, so reading _paymentMethod here makes every method
         * change re-run updateSaveEnabled.
         */
        override fun invoke(): Any = when (action) {
        0 -> {
        viewModel.isSaving.value = false
        Unit
        }
        else -> viewModel._paymentMethod
        }
        }
