/*
 * Suspends until the preferences dispatcher flow emits, then stores that first value in the shared
 * result reference for later steps.
 */
package app.zones.fetch

import app.preferences.getDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class FetchZoneResultAction(val zonesFetcher : ZonesFetcher, val result : Ref.ObjectRef<Any>) {
    suspend operator fun invoke() {
        result.element = zonesFetcher.preferences.getDispatcher().first()
    }
}
