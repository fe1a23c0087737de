package app.ride.ui

/**
 * Checks the radix given to the number parsers.
 */
object RadixChecker {
    /**
     * Returns radix when it lies in 2..36; otherwise throws IllegalArgumentException.
     */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
            throw IllegalArgumentException(
                "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
            )
        }
        return radix
    }
}
