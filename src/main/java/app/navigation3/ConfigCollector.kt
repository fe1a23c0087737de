/*
 * Feeds each value of the navigation state flow to SliderInfoEvent until collection ends.
 */
package app.navigation3

import navigation.NavController

class ConfigCollector(
    private val navController: NavController,
) {
    suspend fun run() {
        navController.stateFlow.collect(SliderInfoEvent)
    }
}
