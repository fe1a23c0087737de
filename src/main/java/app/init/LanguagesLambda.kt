/*
 * Returns the list from a GET to user/language via appService.
 */
package app.init

import tormevan.rider.data.app.Language

suspend fun languagesLambda(
    component: ProfileRepository
): List<Language> {
    return component.appService.getLanguages()
}
