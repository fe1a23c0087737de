/** kotlinx.coroutines types under the shortened names the rebuilt Kotlin code uses (Java files import the real ones). */
package tg

typealias B_2 = kotlinx.coroutines.CoroutineScope
