/*
 * A zero-argument function that does nothing and returns Unit; instance is a shared zero-arity
 * copy.
 */
package app.corporate

import kotlin.jvm.internal.Lambda

class UnitSupplier(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
        return Unit
    }

    companion object {
        @JvmField val instance: UnitSupplier = UnitSupplier(0)
    }
}
