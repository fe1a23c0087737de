package org.bouncycastle.jcajce.provider.digest

/**
 * The string joins that callers make under this shortened name: [s] builds a text in a builder of
 * the given capacity, [t] appends a number to a prefix.
 */
object a_2 {
    @JvmStatic
    fun s(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun t(prefix: String, value: Int): String = prefix + value
}
