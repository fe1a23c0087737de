/*
 * Parses decimal strings into Int or Long without throwing, and returns null for empty, sign-only,
 * non-digit or out-of-range input. A separate helper throws NumberFormatException with a quoted
 * message. Both parsers take the same path: read an optional sign, fix the negative limit,
 * accumulate digits as a negative value with an overflow check before each multiply and subtract,
 * and flip the sign at the end.
 */
package app.parse

import app.ride.ui.RadixChecker

abstract class NumberParser : NumberParserBase() {

    companion object {

        /** prefix, then value, then the closing quote. */
        private fun concatWithQuote(quote: Char, prefix: String, value: String): String = prefix + value + quote

        /**
         * Always throws; for the value abc the message is Invalid number format: 'abc'.
         */
        @JvmStatic
        fun throwNumberFormat(
            value: String
        ) {
            throw NumberFormatException(
                concatWithQuote(
                    '\'',
                    "Invalid number format: '",
                    value
                )
            )
        }

        @JvmStatic
        fun parseInt(value: String): Int? {
            RadixChecker.checkRadix(10)
            val length = value.length
            return if (length != 0) {
                // Digits are accumulated as a negative number so that MIN_VALUE fits
                var k = 0
                val l = value[0]
                var flag = false
                var i: Int
                var j: Int
                var k1: Int
                // A first character below '0' can only be a sign. A lone sign, or any other such
                // character, yields null, while digits go straight to the loop.
                if (l < '0') {
                    if (length == 1) {
                        return null
                    }
                    if (l == '-') {
                        flag = true
                        // Negative input may reach Int.MIN_VALUE, but positive input stops at
                        // -Int.MAX_VALUE, so negating the result cannot overflow.
                        i = -2147483648
                        k1 = 1
                    } else if (l == '+') {
                        k1 = 1
                        i = -2147483647
                    } else {
                        return null
                    }
                } else {
                    i = -2147483647
                    k1 = 0
                }
                // Starts at the radix-36 limit and is narrowed to the actual radix on first use
                var j1 = -59652323
                while (k1 < length) {
                    // Character.digit also accepts non-ASCII decimal digits, such as those of
                    // other Unicode scripts.
                    j = Character.digit(value[k1], 10)
                    if (j < 0) {
                        return null
                    }
                    // Once the total drops below the starting bound, that bound is replaced by
                    // limit / 10. A total still below it, or one that drops below it again, would
                    // overflow when multiplied by 10.
                    if (k < j1) {
                        if (j1 != -59652323) {
                            return null
                        }
                        j1 = i / 10
                        if (k < j1) {
                            return null
                        }
                    }
                    k *= 10
                    // Worked case for -2147483648: after nine digits k is -214748364, and times 10
                    // it is -2147483640, equal to i + 8, so subtracting 8 gives exactly MIN_VALUE.
                    // For 2147483648 the limit is -2147483647, and the same step fails.
                    if (k < i + j) {
                        return null
                    }
                    k -= j
                    k1++
                }
                if (flag) k else -k
            } else
                null
        }

        @JvmStatic
        fun parseLong(value: String): Long? {
            RadixChecker.checkRadix(10)
            val length = value.length
            return if (length != 0) {
                // Digits are accumulated as a negative number so that MIN_VALUE fits
                var l = 0L
                val i1 = value[0]
                var flag = false
                var i: Int
                var j1: Long
                var k1: Int
                // Uses the same sign handling as parseInt, with Long limits.
                if (i1 < '0') {
                    if (length == 1) {
                        return null
                    }
                    if (i1 == '-') {
                        flag = true
                        j1 = Long.MIN_VALUE
                        i = 1
                    } else if (i1 == '+') {
                        i = 1
                        j1 = -9223372036854775807L
                    } else {
                        return null
                    }
                } else {
                    j1 = -9223372036854775807L
                    i = 0
                }
                // Starts at the radix-36 limit and is narrowed to the actual radix on first use
                var l1 = -256204778801521550L
                while (i < length) {
                    k1 = Character.digit(value[i], 10)
                    if (k1 < 0) {
                        return null
                    }
                    if (l < l1) {
                        if (l1 != -256204778801521550L) {
                            return null
                        }
                        l1 = j1 / 10L
                        if (l < l1) {
                            return null
                        }
                    }
                    l *= 10L
                    if (l < j1 + k1.toLong()) {
                        return null
                    }
                    l -= k1.toLong()
                    i++
                }
                if (flag) l else -l
            } else
                null
        }
    }
}
