/*
 * Suspend job returning the Tutorials that context.api.fetchTutorials gives for the stored flow;
 * completion is unused.
 */
package app.tutorial2

import tormevan.rider.data.tutorial.Tutorials

class FetchTutorialJob(private val context: ServiceContext, private val flow: String) : suspend () -> Tutorials {
    constructor(context: ServiceContext, flow: String, completion: Any?) : this(context, flow)

    override suspend fun invoke(): Tutorials = context.api.fetchTutorials(flow)
}
