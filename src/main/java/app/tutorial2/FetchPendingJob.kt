/*
 * Suspend job that calls session.w() on its context; completion is dropped.
 */
package app.tutorial2

class FetchPendingJob(private val context: ServiceContext) : suspend () -> Unit {
    constructor(context: ServiceContext, completion: Any?) : this(context)

    override suspend fun invoke() {
        context.session.w()
    }
}
