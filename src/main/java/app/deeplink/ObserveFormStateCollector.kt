/*
 * Feeds every onFriendlyNameChanged event into an ActionCollector built with 21 and this fragment,
 * suspending while collecting.
 */
package app.deeplink

import app.flow.ActionCollector
import tormevan.app.features.BlankFragment

internal suspend fun BlankFragment.observeFormStateCollector() {
    onFriendlyNameChanged.events.collect(ActionCollector(21, this))
}
