package com.ixrevan.sns.core.domain

/**
 * The value as a map, or null when it is not one. Keys and values are not checked.
 */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> Any?.asMapOrNull(): Map<K, V>? = this as? Map<K, V>
