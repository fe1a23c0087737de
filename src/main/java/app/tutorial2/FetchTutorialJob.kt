package app.tutorial2

import tormevan.rider.data.tutorial.Tutorials

/**
 * Passes the flow straight through; failures propagate to the caller.
 */
internal suspend fun fetchTutorialJob(api: TutorialApi, flow: String): Tutorials = api.fetchTutorials(flow)
