/*
 * Derives a log tag of at most 23 characters from the object's class: named classes keep the first
 * 23 characters of the simple name, and anonymous classes keep the last 23 of the full name.
 */
package com.ixrevan.log

val Any.TAG: String
    get() = if (!this::class.java.isAnonymousClass) {
        this::class.java.simpleName.let { name ->
            if (name.length > 23) name.substring(0, 23) else name
        }
    } else {
        this::class.java.name.let { name ->
            name.takeLastUpTo23Chars()
        }
    }

private fun String.takeLastUpTo23Chars() = if (length > 23) substring(length - 23, length) else this

object LogTagProvider {
    fun tag(owner: Any): String = owner.TAG
}
