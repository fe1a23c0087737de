package app.tutorial2

import tormevan.rider.data.tutorial.ShortTutorial

/**
 * Argument order matches vehicle id then type.
 */
internal suspend fun fetchShortTutorialJob(api: TutorialApi, id: Int, type: String): ShortTutorial =
    api.fetchShortTutorial(id, type)
