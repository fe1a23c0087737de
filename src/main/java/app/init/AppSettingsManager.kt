package app.init

import android.content.Context
import app.cache3.Fetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import repository.FetchAppSettingsLambda
import tormevan.rider.data.app.RiderSettings

/**
 * scope must be set before appSettings is first read.
 */
class AppSettingsManager(
    val api: AppService,
    val context: Context
) {
    lateinit var scope: CoroutineScope

    /**
     * Fetched once on first collection and replayed to later collectors.
     */
    val appSettings: SharedFlow<RiderSettings> by lazy {
        flow { emitAppSettings(this) }.shareIn(scope, SharingStarted.Lazily, 1)
    }

    /** Emits the fetched settings; returns false when fetching failed. */
    private suspend fun emitAppSettings(
        collector: FlowCollector<RiderSettings>
    ): Boolean {
        // On failure nothing is emitted, so collectors of appSettings get no value instead of an
        // error.
        return try {
            val data = Fetcher(
                fetcher = FetchAppSettingsLambda(
                    this@AppSettingsManager,
                    null
                ),
                scope = scope
            ).dataState.first()
            collector.emit(data)
            true
        } catch (ex: Exception) {
            reportExceptionToCloud(ex)
            false
        }
    }
}
