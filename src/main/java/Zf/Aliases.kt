/** kotlin.coroutines types under the shortened names the rebuilt Kotlin code uses (Java files import the real ones). */
package Zf

typealias f_2<T> = kotlin.coroutines.Continuation<T>
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias k_2 = kotlin.coroutines.CoroutineContext
