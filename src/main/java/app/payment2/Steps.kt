package app.payment2

/**
 * The steps of a request (app.DispatchAdapter.launchWithDefaults) written as Java suspend lambdas
 * (SuspendLambda subclasses), typed for Kotlin callers: a start takes no value, a result step the
 * request's answer, a failure step the error (and answers whether it handled it).
 */
@Suppress("UNCHECKED_CAST")
object Steps {
    fun start(step: Any): suspend () -> Any? = step as suspend () -> Any?

    fun result(step: Any): suspend (Any?) -> Any? = step as suspend (Any?) -> Any?

    fun failure(step: Any): suspend (Throwable) -> Any? = step as suspend (Throwable) -> Any?
}
