/*
 * Suspend job that returns the context api's short tutorial for the stored id and type; the
 * completion constructor argument is ignored.
 */
package app.tutorial2

import tormevan.rider.data.tutorial.ShortTutorial

class FetchShortTutorialJob(private val context: ServiceContext, private val id: Int, private val type: String) : suspend () -> ShortTutorial {
    constructor(context: ServiceContext, id: Int, type: String, completion: Any?) : this(context, id, type)

    override suspend fun invoke(): ShortTutorial =
        context.api.fetchShortTutorial(id, type)
}
