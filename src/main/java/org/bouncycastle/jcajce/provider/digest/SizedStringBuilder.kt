package org.bouncycastle.jcajce.provider.digest

/** The sized string join of [a_2.s] under the name that some adapters import. */
object SizedStringBuilder {
    @JvmStatic
    fun build(capacity: Int, text: String): String = a_2.s(capacity, text)
}
