/*
 * A no-op () -> Unit; invoke returns Unit for any kind, including both shared instances.
 */
package payment

class UnitSupplier(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        val ZERO_ARG: UnitSupplier = UnitSupplier(0)
        val ONE_ARG: UnitSupplier = UnitSupplier(1)
    }
}
