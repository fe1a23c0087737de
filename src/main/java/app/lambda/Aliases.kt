/** Compose types under the names the rebuilt Kotlin code imports them by (Java files import the real ones). */
package app.lambda

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
typealias SolidColorBrush = androidx.compose.ui.graphics.SolidColor
