package app.holder

/**
 * A value the dependency graph hands a view model to start from (SwitchingProvider gives 20 to the
 * id-verification and lambda screens, false to the screen view model); [value] is the current one.
 */
class ValueHolder(@JvmField var value: Any?)
