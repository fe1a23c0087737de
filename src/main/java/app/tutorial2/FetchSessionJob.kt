/*
 * Suspend job invoking w() on the context session; the completion argument is unused.
 */
package app.tutorial2

class FetchSessionJob(private val context: ServiceContext) : suspend () -> Unit {
    constructor(context: ServiceContext, completion: Any?) : this(context)

    override suspend fun invoke() {
        context.session.w()
    }
}
