/*
 * Keeps expiring caches for applicant data, configuration, documents, localized strings and linked
 * identities, and publishes their contents to observers as one Data snapshot through a StateFlow.
 * Each cache's loader merges its own result into the snapshot as soon as it arrives. getAll and
 * updateDocumentStatusAndApplicant then rebuild the whole snapshot from the caches once their
 * loads finish. A second path, the keeper lambdas, loads the applicant, the strings with their
 * document list, and the remote feature flags straight through commonService, bypassing those
 * caches.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.log.Log2
import com.ixrevan.log.e
import com.ixrevan.log.tag
import com.ixrevan.sns.core.common.AppSessionConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantData
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.d
import logging.w

/**
 * The applicant, documents and identities caches read from applicantDataService, the configuration
 * and strings caches read from appDataService, and the keepers use commonService and
 * settingsRepository.
 */
internal class DataRepositoryImpl(
    private val commonService: CommonService,
    private val settingsRepository: SettingsRepository,
    private val applicantDataService: ApplicantDataService,
    private val appDataService: AppDataService,
) {

    /**
     * What the caches hold, published on every change.
     */
    data class Data(
        val applicant: ApplicantData? = null,
        val configuration: ConfigurationData? = null,
        val documents: DocumentsData? = null,
        val strings: Map<String, String>? = null,
    )

    /**
     * Every part starts as null, so observers see an empty snapshot until a loader or getAll
     * publishes something.
     */
    private val dataState = MutableStateFlow(Data())

    val data: StateFlow<Data> = dataState

    /** The applicant last loaded, or null before the first load. */
    private val applicant: ApplicantData?
        get() = dataState.value.applicant

    // Falls back to the stored applicant id when none is given
    private val applicantKeeper: suspend (String?, Applicant?) -> Applicant = { applicantId, _ ->
        commonService.loadApplicant(applicantId ?: settingsRepository.applicantId).toApplicant()
    }

    /**
     * Both arguments are ignored, so each call builds its result afresh.
     */
    private val stringsKeeper: suspend (Unit, DataRepository.StringsData?) -> DataRepository.StringsData = { _, _ ->

        // Load strings from service
        // keeping only 'String' fields, filtering out complex ones like jsonArray
        // convert list to map
        val localeLanguage = AppSessionConfig.locale.language
        val strings = commonService.loadTranslations(localeLanguage).filterValues { it is String }.map { it.key to it.value as String }.toMap()

        val result = LinkedHashMap(strings)

        val documentList = if (!FeatureFlags.current().isDynamicDocumentNeeded) {
            // With isDynamicDocumentNeeded off, the document list comes from the service; with it
            // on, the country list from generateFakeAgreements is used instead.
            commonService.loadDocumentList()
        } else {
            generateFakeAgreements(commonService)
        }

        // Strings from the init config override the loaded ones
        (AppSessionConfig.conf ?: SNSInitConfig()).strings?.forEach { (key, value) ->
            result[key] = value
        }

        DataRepository.StringsData(result, documentList)
    }

    private val app: Application by inject()

    private val featureFlagsKeeper = CacheValue.Fetcher<Unit, DataRepository.RemoteFlags> { _, _ ->
        try {
            val featureFlags = commonService.fetchFeatureFlags(FeatureFlags.remoteKey())
            // Each remote entry becomes one Flag that carries its key, its enabled state and its
            // value.
            DataRepository.RemoteFlags(
                featureFlags.map {
                    DataRepository.RemoteFlags.Flag(key = it.key, enabled = it.value.enabled, value = it.value.value)
                }
            )
        } catch (e: Exception) {
            // Any Exception from the fetch or the mapping is logged and turned into an empty flag
            // list, so loadRemoteFlags returns instead of throwing.
            Log2.e(tag, "Failed to parse remote FFs", e)
            DataRepository.RemoteFlags(emptyList())
        }
    }

    /**
     * The loader publishes its payload at once, so observers can see the applicant before getAll
     * finishes.
     */
    private val applicantCache = CacheValue<Unit, ApplicantData>(CacheConstants.ApplicantDataExpiration) {
        applicantDataService.getApplicantData().extractPayload().apply {
            updateDataFlowFrom(applicant = this)
        }
    }

    private val configCache = CacheValue<Unit, ConfigurationData>(CacheConstants.AppConfigExpiration) {
        appDataService.getAppConfig().extractPayload().apply {
            updateDataFlowFrom(configurationData = this)
        }
    }

    private val documentsCache = CacheValue<Unit, DocumentsData>(CacheConstants.ApplicantDataExpiration) {
        applicantDataService.getDocuments().extractPayload().apply {
            // Documents are merged only when dataState already holds an applicant; otherwise null
            // is passed, which keeps the published documents unchanged. getAll loads documents and
            // the applicant in parallel, so this step can be skipped, and the final updateDataFlow
            // call fills the documents in.
            updateDataFlowFrom(documents = applicant?.let { this })
        }
    }

    private val stringsCache = CacheValue<Unit, Map<String, String>>(CacheConstants.LocalizationsExpiration) {
        // The language tag is sent uppercased, so "en" is requested as "EN", and the app token is
        // sent as appId.
        appDataService.getLocalizations(
            app.config.locale.lang.tag.uppercase(),
            appId = app.config.appToken
        ).extractPayload().apply {
            updateDataFlowFrom(strings = this)
        }
    }

    /**
     * This loader publishes nothing, and Data has no field for identities.
     */
    private val identitiesCache = CacheValue<Unit, List<ApplicantIdentity>>(CacheConstants.ApplicantDataExpiration) {
        applicantDataService.getLinkedIdentities().map { it.results }.extractPayload()
    }

    suspend fun getAll() {
        coroutineScope {
            // The five loads run concurrently. awaitAll suspends until all of them finish and
            // rethrows the first failure, and in that case the snapshot is not rebuilt.
            awaitAll(
                async { documentsCache.load() },
                async { configCache.load() },
                async { identitiesCache.load() },
                async { applicantCache.load() },
                async { stringsCache.load() },
            )
            // This runs only after every load has finished, and coroutineScope keeps getAll
            // suspended until the publish is done.
            launch { updateDataFlow() }
        }
    }

    suspend fun updateDocumentStatusAndApplicant(scope: CoroutineScope) {
        coroutineScope {
            try {
                // The level is read before the invalidations so it can be compared with the level
                // after them.
                val oldLevel = applicantCache.get(false).review?.levelName
                // Both invalidations run in parallel in the caller's scope; a failure comes out of
                // awaitAll and ends in the catch below.
                awaitAll(
                    scope.async { documentsCache.invalidate() },
                    scope.async { applicantCache.invalidate() }
                )
                val newLevel = applicantCache.get(false).review?.levelName
                // A change to no level does not count: "basic" to "advanced" or null to "basic" is
                // a change, but "basic" to null is not.
                val levelChanged = newLevel != oldLevel && newLevel != null
                Log2.d(tag, "level changed $levelChanged")
                // A new level may come with a different configuration
                if (levelChanged) {
                    configCache.invalidate(true)
                }
                updateDataFlow()
            } catch (e: Throwable) {
                Log2.w(tag, "update exception: $e")
            }
        }
    }

    /**
     * Texts and the list of documents (or countries) to offer, loaded afresh.
     */
    suspend fun loadStrings(): DataRepository.StringsData = stringsKeeper(Unit, null)

    /**
     * The remote feature flags; none when they cannot be read.
     */
    suspend fun loadRemoteFlags(): DataRepository.RemoteFlags = featureFlagsKeeper.fetch(Unit, null)

    /**
     * Publishes the parts given; parts passed as null keep their published value.
     */
    private fun updateDataFlowFrom(
        applicant: ApplicantData? = null,
        configurationData: ConfigurationData? = null,
        documents: DocumentsData? = null,
        strings: Map<String, String>? = null,
    ) {
        // Each part that is given replaces its published value, and null parts keep the current
        // one, so this method cannot clear any part.
        val current = dataState.value
        dataState.value = current.copy(
            applicant = applicant ?: current.applicant,
            configuration = configurationData ?: current.configuration,
            documents = documents ?: current.documents,
            strings = strings ?: current.strings,
        )
    }

    /**
     * Publishes what the caches hold; documents only once an applicant is there.
     */
    private fun updateDataFlow() {
        val applicant = applicantCache.peek()
        // This replaces the whole snapshot instead of merging, so any part that peek returns as
        // null is published as null.
        dataState.value = Data(
            applicant = applicant,
            configuration = configCache.peek(),
            documents = applicant?.let { documentsCache.peek() },
            strings = stringsCache.peek(),
        )
    }

    /**
     * The second argument is null because applicantKeeper ignores the previous value.
     */
    suspend fun updateApplicant(applicantId: String?): Applicant = applicantKeeper(applicantId, null)

    companion object {

        // Returns the country list as a List; when the dynamic-documents flag is on, stringsKeeper
        // uses it in place of the document list.
        internal suspend fun generateFakeAgreements(commonService: CommonService) =
            commonService.loadCountryList().toList()
    }
}
