/*
 * Names the staggered-grid slots type so this package can return it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.tormevan.theme

typealias GridSlots = androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
