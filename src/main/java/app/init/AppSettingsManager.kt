/*
 * Fetches the rider settings through a cache and shares the result with every observer.
 * appSettings runs emitAppSettings inside a flow shared in scope with a replay of one.
 * settingsState turns that flow into a StateFlow that starts with null. scope must be assigned
 * before either lazy flow is first read.
 */
package app.init

import android.content.Context
import app.cache3.CacheBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import repository.FetchAppSettingsLambda
import tormevan.rider.data.app.RiderSettings

class AppSettingsManager(
    val api: AppService,
    val context: Context
) {
    /**
     * Reading appSettings or settings() before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    val appSettings: SharedFlow<RiderSettings> by lazy {
        flow { emitAppSettings(this) }.shareIn(scope, SharingStarted.Lazily, 1)
    }

    // The latest settings, fetched as soon as someone asks for them.
    private val settingsState: StateFlow<RiderSettings?> by lazy {
        // Eager sharing subscribes on first access, so the fetch starts then; null remains if
        // nothing is emitted.
        appSettings.stateIn<RiderSettings?>(scope, SharingStarted.Eagerly, null)
    }

    /** The fetched settings, null until they arrive (or when fetching failed). */
    fun settings(): StateFlow<RiderSettings?> = settingsState

    /** Same as [settings]. */
    fun riderSettings(): StateFlow<RiderSettings?> = settingsState

    /** Emits the fetched settings; returns false when fetching failed. */
    private suspend fun emitAppSettings(
        collector: FlowCollector<RiderSettings>
    ): Boolean {
        return try {
            // The request is bound to this manager, runs on Dispatchers.IO, and only dataState's
            // first value is used.
            val data = CacheBuilder(
                request = FetchAppSettingsLambda(
                    this@AppSettingsManager,
                    null
                ),
                dispatcher = Dispatchers.IO
            ).dataState.first()
            collector.emit(data)
            true
        } catch (ex: Exception) {
            // The error is swallowed, so appSettings completes empty and settings() stays null.
            reportExceptionToCloud(ex)
            false
        }
    }
}
