package app.params

/**
 * The name of one form parameter as it is sent, nested keys in bracket notation (e.g.
 * "billing_details[address][city]").
 */
data class ParameterKey(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun from(name: String): ParameterKey = ParameterKey(name)
    }
}
