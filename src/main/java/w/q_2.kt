package w

/** String building helpers under the shortened names the rebuilt code calls. */
object q_2 {
    /** [first] followed by [second]. */
    @JvmStatic
    fun d(first: String, second: String): String = first + second

    /** [prefix], then [value], then [suffix]. */
    @JvmStatic
    fun c(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    /** The ordinal of the constant [value]. */
    @JvmStatic
    fun l(value: Enum<*>): Int = value.ordinal
}
