package com.ixrevan.sns.core.common

/**
 * Turns a dotted field path into the key of the field's descriptor.
 */
object FieldKeys {

    /**
     * The last named part of the path: "info.addresses.0.country" gives "country". List indexes
     * are skipped; an empty path gives "".
     */
    fun toKey(path: List<String>): String =
        path.lastOrNull { part -> part.isNotEmpty() && part.any { !it.isDigit() } }.orEmpty()
}
