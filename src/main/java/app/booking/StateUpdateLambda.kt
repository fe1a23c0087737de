package app.booking

/**
 * The rental calendar's state updates under the kind BookingExtendedViewModel.setLoading passes
 * (the shared app.wallet.StateUpdateLambda merges it with other screens'): kind 8 sets
 * isConfirmButtonLoading to [isCondition].
 */
class StateUpdateLambda(val isCondition: Boolean, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val state = obj as RentVehicleViewState
        return when (caseIndex) {
            8 -> state.copy(isConfirmButtonLoading = isCondition)
            else -> throw IllegalArgumentException("No rental calendar update of kind $caseIndex")
        }
    }
}
