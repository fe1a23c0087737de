/*
 * Holds a toast's message text and a duration that defaults to 0.
 */
package app.navigation3

data class ToastData(
    val message: String,
    val duration: Int = 0
)
