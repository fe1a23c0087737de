/*
 * Assembles one combined data snapshot from five separately cached remote sources: applicant,
 * documents, config, strings and feature flags. Each load goes through a cache and then rebuilds
 * the snapshot in a state flow once every cache holds a value. A shared flow follows live
 * applicant updates, feeds them into the applicant cache and emits the current snapshot after each
 * one. Loads wait for any pending initial rebuild job before they run, and a full refresh reloads
 * all sources in parallel before it schedules another rebuild.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.log.Logger
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.ValueProvider
import com.ixrevan.sns.core.data.model.ApplicantDetailsModel
import com.ixrevan.sns.core.data.model.CountryModel
import com.ixrevan.sns.core.data.model.CountryItem
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentsModel
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.log

internal class DynamicDataRepository(
    private val settingsRepository: SettingsRepository,
    private val applicantDataSource: ApplicantDataSource,
    private val commonService: CommonService,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val tokenProvider: ValueProvider<String>,
    private val urlProvider: ValueProvider<String>,
) : DataRepository {

    companion object {
        /**
         * Pool used only to pad the country list; each padded entry is drawn at random, so codes
         * can repeat.
         */
        private val countryCodes = listOf(
            "ARG",
            "BRA",
            "ARM",
            "ATA",
            "ATF",
            "ATG",
            "AUS",
            "AUT",
            "AZE",
            "BDI",
            "BEL",
            "BEN"
        )

        // Trims the country list to the count from the feature flag, or pads it with random entries up to that count.
        private suspend fun loadCountries(commonService: CommonService): List<CountryItem> {
            val countries = commonService.getCountries()
            // With 8 fetched countries, a flag of "5" returns the first 5 and a flag of "10"
            // returns all 8 plus 2 random entries. A missing or non-numeric flag makes count 8,
            // which returns an unchanged copy.
            val count = com.ixrevan.ff.FeatureFlags.flags.countriesCount?.toIntOrNull() ?: countries.size
            return if (count < countries.size) {
                countries.take(count)
            } else {
                val result = ArrayList<CountryItem>()
                result.addAll(countries)
                for (index in countries.size until count) {
                    val code = countryCodes.random()
                    result.add(
                        CountryItem(
                            CountryModel(code),
                            ApplicantDetailsModel(code, name = "countries.$code")
                        )
                    )
                }
                result
            }
        }
    }

    /**
     * Read from settings on every access, not cached here.
     */
    override val applicantId: String
        get() = settingsRepository.applicantId

    /**
     * Holds the latest snapshot rebuild, so a restart can cancel it before launching the next one.
     */
    private var dataUpdateJob: Job? = null
    /**
     * Set when the data flow starts collecting. Every load joins it first, so no load runs ahead
     * of the initial rebuild.
     */
    private var initJob: Job? = null

    /**
     * Each cache's replay cache is what updateDataFlow reads as its current value. This cache is
     * keyed by applicant id, config by a Boolean, and the rest by Unit.
     */
    private val applicantSource: CachedDataSource<Applicant, String> =
        CachedDataSource(
            scope,
            dispatcher = dispatcher,
            fetcher = { id -> applicantDataSource.getApplicant(id) },
            tag = "$logTag Applicant"
        )

    private val documentsSource: CachedDataSource<DocumentsModel, Unit> =
        CachedDataSource(
            scope,
            dispatcher = dispatcher,
            fetcher = { commonService.getDocuments() },
            tag = "$logTag Documents"
        )

    private val configSource: CachedDataSource<CachedDataModel, Boolean> =
        CachedDataSource(
            scope,
            dispatcher = dispatcher,
            fetcher = { commonService.getConfig(it) },
            tag = "$logTag Config"
        )

    private val stringsSource: CachedDataSource<DataRepository.DynamicDataState, Unit> =
        CachedDataSource(
            scope,
            dispatcher = dispatcher,
            fetcher = { commonService.getStrings() },
            tag = "$logTag Strings"
        )

    private val featureFlagsSource: CachedDataSource<DataRepository.FeatureFlags, Unit> =
        CachedDataSource(
            scope,
            dispatcher = dispatcher,
            fetcher = { commonService.getFeatureFlags() },
            tag = "$logTag FeatureFlags"
        )

    /**
     * Updates go through a conflated buffer, so a slow collector sees only the latest applicant.
     * Errors are logged and end the flow, and each emission is replaced by the
     * current snapshot rather than the applicant itself.
     */
    private val dataFlow: SharedFlow<DataRepository.DataSnapshot?> =
        applicantDataSource.getApplicantFlow(tokenProvider.get()).buffer(Channel.CONFLATED)
            .onEach { updateApplicant(it) }
            .onStart { startInitialLoad(scope) }
            .catch { Logger.log(logTag, "getApplicantFlow: error ${it.message}") }
            .map { getStateFlow().value }
            .shareIn(scope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Starts as null, and only updateDataFlow writes it; a value is set only when all five sources
     * have data.
     */
    private val _snapshotState = MutableStateFlow<DataRepository.DataSnapshot?>(null)

    /**
     * Same object as the backing field, and getStateFlow hands it out mutable, so callers can also
     * write it.
     */
    private val snapshotState: MutableStateFlow<DataRepository.DataSnapshot?> = _snapshotState

    /**
     * Launched on the dispatcher so the caller does not wait for it. The previous job is cancelled
     * first, so only the most recent request is left pending.
     */
    private fun restartDataUpdates() {
        dataUpdateJob?.cancel(null)
        dataUpdateJob = scope.launch(dispatcher) { updateDataFlow() }
    }

    private fun updateDataFlow() {
        // Reads cached values without suspending or fetching, so it never triggers network work.
        val applicant = applicantSource.flow.replayCache.firstOrNull()
        val documents = documentsSource.flow.replayCache.firstOrNull()
        val config = configSource.flow.replayCache.firstOrNull()
        val strings = stringsSource.flow.replayCache.firstOrNull()
        val featureFlags = featureFlagsSource.flow.replayCache.firstOrNull()
        // If any source is still empty, the old snapshot is kept as it is rather than cleared.
        if (applicant != null && documents != null && config != null && strings != null && featureFlags != null) {
            getStateFlow().value = DataRepository.DataSnapshot(applicant, documents, config, strings, featureFlags)
            return
        }
        Logger.log(logTag, "updateDataFlow: skipping ...")
    }

    /**
     * Loads strings through the cache without a reload and returns only their data.
     */
    override suspend fun awaitState(): DataRepository.DynamicDataState? = loadStrings().data

    override fun getStateFlow(): MutableStateFlow<DataRepository.DataSnapshot?> = snapshotState

    override fun getDataFlow(): SharedFlow<DataRepository.DataSnapshot?> = dataFlow

    override suspend fun refreshAll() {
        // An empty token skips the refresh entirely.
        if (settingsRepository.token.isEmpty()) {
            return
        }
        // Waits for the initial rebuild so the refresh cannot race it.
        initJob?.join()
        // The loads run concurrently in the repository scope. Documents and config are forced to
        // reload, the others may be served from cache, and the country list is fetched but its
        // result discarded.
        awaitAll(
            scope.async { loadDocuments(true) },
            scope.async { loadConfig(true) },
            scope.async { loadStrings() },
            scope.async { loadFeatureFlags() },
            scope.async { loadCountries(commonService) }
        )
        // Each load may already have rebuilt the snapshot. This schedules one more rebuild after
        // all five have finished.
        scope.launch { restartDataUpdates() }
    }

    override suspend fun loadDocuments(reload: Boolean): DataResult<DocumentsModel> =
        loadAndUpdate(documentsSource.flow.replayCache.firstOrNull()) { documentsSource.get(Unit, reload) }

    override suspend fun getFeatureFlags(): DataRepository.FeatureFlags = loadFeatureFlags().data

    suspend fun loadFeatureFlags(): DataResult<DataRepository.FeatureFlags> =
        loadAndUpdate(featureFlagsSource.flow.replayCache.firstOrNull()) { featureFlagsSource.get(Unit, false) }

    override suspend fun getApplicant(id: String, reload: Boolean): Applicant = loadApplicant(id, reload).data

    /**
     * Pushes the applicant into its cache and rebuilds right away on the caller's coroutine. A
     * null applicant changes nothing.
     */
    override suspend fun updateApplicant(applicant: Applicant?) {
        if (applicant != null) {
            applicantSource.update(applicant)
            updateDataFlow()
        }
    }

    override suspend fun getConfig(reload: Boolean): CachedDataModel = loadConfig(reload).data

    suspend fun loadStrings(): DataResult<DataRepository.DynamicDataState> =
        loadAndUpdate(stringsSource.flow.replayCache.firstOrNull()) { stringsSource.get(Unit, false) }

    override suspend fun loadApplicant(id: String, reload: Boolean): DataResult<Applicant> =
        loadAndUpdate(applicantSource.flow.replayCache.firstOrNull()) { applicantSource.get(id, reload) }

    // Waits for the initial load, runs the task and republishes the snapshot when the result changed.
    private suspend fun <T> loadAndUpdate(prev: T?, task: suspend () -> T): T {
        // The previous value is captured by the caller before this point, so the comparison is
        // against what was cached before the task ran.
        initJob?.join()
        val result = task()
        // Uses equals, so a result equal to the cached value skips the rebuild.
        if (prev != result) {
            updateDataFlow()
        }
        return result
    }

    override suspend fun loadConfig(reload: Boolean): DataResult<CachedDataModel> =
        loadAndUpdate(configSource.flow.replayCache.firstOrNull()) { configSource.get(reload, reload) }

    private suspend fun startInitialLoad(coroutineScope: CoroutineScope) {
        // Joining the earlier job before replacing it keeps two initial rebuilds from overlapping
        // when the shared flow restarts.
        initJob?.join()
        // This job is not joined here, so collection goes on while the rebuild runs on the
        // dispatcher.
        initJob = coroutineScope.launch(dispatcher) { updateDataFlow() }
    }
}
