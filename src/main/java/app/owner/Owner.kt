/*
 * Parcelable value type carrying one string id, usable as a FlowActionSource.
 */
package app.owner

import kotlinx.parcelize.Parcelize

@Parcelize
data class Owner(
    val id: String
) : FlowActionSource
