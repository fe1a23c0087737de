/*
 * Parses base-10 text into UInt or ULong, returning null rather than throwing for empty text, a
 * sign other than a leading '+' followed by more text, any non-digit, or a value past the type's
 * maximum. Both use one loop: a limit test before each multiply by ten, then a wraparound test
 * after adding the digit.
 */
package app.ride.ui

import kotlin.UInt
import kotlin.ULong

object UnsignedParsers {

        fun parseUInt(value: String): UInt? {
            RadixChecker.checkRadix(10)
            val length = value.length
            if (length == 0) {
                return null
            }

            val charAt = value[0]
            var start: Int
            // Any first character below '0' must be '+' with more text after it; '-', spaces and
            // '+' alone give null.
            if (charAt < '0') {
                start = 1
                if (length == 1 || charAt != '+') {
                    return null
                }
            } else {
                start = 0
            }

            var result = 0u
            // Limit checked before multiplying; replaced by UInt.MAX_VALUE / 10 once it is exceeded
            var limitBeforeMul = 119304647u

            while (start < length) {
                // Character.digit also accepts non-ASCII decimal digits, which then parse as their
                // numeric values.
                val digit = Character.digit(value[start].code, 10)
                if (digit < 0) {
                    return null
                }

                // Example, 4294967296: before the tenth digit result is 429496729, past the first
                // limit, so the limit becomes 429496729 and the digit goes ahead; 4294967290 + 6
                // then wraps to 0, below beforeAdding, and null is returned. Exceeding the raised
                // limit at a later digit also returns null.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 119304647u) {
                        return null
                    }
                    limitBeforeMul = UInt.MAX_VALUE / 10u
                    if (result > limitBeforeMul) {
                        return null
                    }
                }

                val beforeAdding = result * 10u
                result = beforeAdding + digit.toUInt()
                if (result < beforeAdding) {
                    return null
                }

                start++
            }

            return result
        }

        fun parseULong(value: String): ULong? {
            RadixChecker.checkRadix(10)
            val length = value.length
            if (length == 0) {
                return null
            }

            val charAt = value[0]
            var start: Int
            if (charAt < '0') {
                if (length == 1 || charAt != '+') {
                    return null
                }
                start = 1
            } else {
                start = 0
            }

            val radix = 10uL
            var currentLongValue = 0uL
            // Limit checked before multiplying; replaced by ULong.MAX_VALUE / 10 once it is exceeded
            var limitBeforeMul = 512409557603043100uL

            while (start < length) {
                val digit = Character.digit(value[start].code, 10)
                if (digit < 0) {
                    return null
                }

                if (currentLongValue > limitBeforeMul) {
                    if (limitBeforeMul != 512409557603043100uL) {
                        return null
                    }
                    limitBeforeMul = ULong.MAX_VALUE / radix
                    if (currentLongValue > limitBeforeMul) {
                        return null
                    }
                }

                // Same limit and wraparound tests as parseUInt, with the digit widened to ULong
                // before adding.
                val beforeAdding = currentLongValue * radix
                currentLongValue = beforeAdding + digit.toUInt().toULong()
                if (currentLongValue < beforeAdding) {
                    return null
                }

                start++
            }

            return currentLongValue
        }

}
