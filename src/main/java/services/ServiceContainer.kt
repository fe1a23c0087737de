package services

/**
 * What the payments of the payment methods screen work with: the request holder ([b], an
 * app.DispatchAdapter), the payment repository ([c]), the user repository ([d]) and the error
 * sink of the screen's session ([e], an app.multiplex.ErrorSink). Built by the dependency graph.
 */
class ServiceContainer(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) {
    val paymentRepository: Any? get() = c

    val errorSink: Any? get() = e
}
