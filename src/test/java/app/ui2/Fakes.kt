package app.ui2

import java.lang.reflect.Proxy

/**
 * An implementation of the interface [T] whose methods answer from [answers] by method name (a
 * function receives the call's arguments, without the continuation of a suspend function); any
 * other method throws. [calls] records the calls made, name and arguments.
 */
class Fake<T : Any>(type: Class<T>, private val answers: Map<String, (List<Any?>) -> Any?>) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    val instance: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        val arguments = (args ?: emptyArray()).filterNot { it is kotlin.coroutines.Continuation<*> }
        if (method.name == "toString") return@newProxyInstance "Fake(${type.simpleName})"
        calls += method.name to arguments
        val answer = answers[method.name] ?: throw UnsupportedOperationException(method.name)
        answer(arguments)
    } as T
}

inline fun <reified T : Any> fake(vararg answers: Pair<String, (List<Any?>) -> Any?>) = Fake(T::class.java, answers.toMap())

/**
 * Waits until [condition] holds, running the main looper meanwhile: work that other threads post
 * to the main thread (a view model's coroutine resuming after I/O) runs only then under Robolectric.
 */
fun waitOnMain(timeoutMillis: Long = 60_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMillis ms")
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
