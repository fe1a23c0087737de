/*
 * Forwards any thrown error to the container's ErrorSink by calling report.
 */
package payment

import services.ServiceContainer as r_2
import app.multiplex.ErrorSink

class ErrorForwardLambda(val owner: r_2) {
    suspend operator fun invoke(error: Throwable) {
        (owner.e as ErrorSink).report(error)
    }
}
