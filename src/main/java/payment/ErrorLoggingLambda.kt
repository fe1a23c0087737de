/*
 * Passes a caught Throwable to the container's errorSink, cast to ErrorSink.
 */
package payment

import app.multiplex.ErrorSink
import services.ServiceContainer

class ErrorLoggingLambda(val sink: ServiceContainer) {
    suspend operator fun invoke(error: Throwable) {
        (sink.errorSink as ErrorSink).report(error)
    }
}
