package app.defaults

/**
 * What an action lambda runs when it is built without a block of its own.
 */
object ActionDefaults {
    /** Supplies nothing: gives null. */
    @JvmField
    val defaultSupplier: () -> Any? = { null }
}
