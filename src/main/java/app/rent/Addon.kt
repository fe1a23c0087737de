/*
 * Holds one rental add-on's id, title, price text and selected flag.
 */
package app.rent

data class Addon(
    val id: Int,
    val title: String,
    val price: String,
    val selected: Boolean
)
