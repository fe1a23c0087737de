package app.payment3

/**
 * Identifies the chosen method and whether an action on it is still running.
 */
data class SelectedPaymentMethod2(
    val id: String,
    val loading: Boolean
) {
    override fun toString(): String {
        // Prints the name without the trailing 2.
        return "SelectedPaymentMethod(id=$id, loading=$loading)"
    }

    companion object {
        @JvmStatic
        fun copyWithLoading(
            original: SelectedPaymentMethod2,
            loading: Boolean
        ): SelectedPaymentMethod2 {
            // Keeps the id and replaces only the loading flag.
            return SelectedPaymentMethod2(
                id = original.id,
                loading = loading
            )
        }
    }
}

/** The name the payment methods view model uses for a selection that may still be running. */
typealias PendingRequest = SelectedPaymentMethod2
