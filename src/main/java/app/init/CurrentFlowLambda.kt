/*
 * Returns the result of a GET to user/current/flow via appService.
 */
package app.init

import tormevan.rider.data.app.CurrentFlowResponse

suspend fun currentFlowLambda(component: ProfileRepository): CurrentFlowResponse {
   return component.appService.getCurrentFlow()
}
