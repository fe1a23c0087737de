package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.log.Log2
import com.ixrevan.log.e
import com.ixrevan.log.tag
import com.ixrevan.sns.core.data.model.ApplicantData
import com.ixrevan.sns.core.data.source.common.CommonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.d
import logging.w

internal class DataRepositoryImpl(
    private val commonService: CommonService,
    private val applicantDataService: ApplicantDataService,
    private val appDataService: AppDataService,
) {

    private val app: Application by inject()

    private val featureFlagsKeeper = CacheValue.Fetcher<Unit, DataRepository.RemoteFlags> { _, _ ->
        try {
            val featureFlags = commonService.fetchFeatureFlags(FeatureFlags.remoteKey())
            DataRepository.RemoteFlags(
                featureFlags.map {
                    DataRepository.RemoteFlags.Flag(key = it.key, enabled = it.value.enabled, value = it.value.value)
                }
            )
        } catch (e: Exception) {
            Log2.e(tag, "Failed to parse remote FFs", e)
            DataRepository.RemoteFlags(emptyList())
        }
    }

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
            // Documents are pushed to the flow only when an applicant is already present;
            // otherwise null is passed instead of this result.
            updateDataFlowFrom(documents = applicant?.let { this })
        }
    }

    private val stringsCache = CacheValue<Unit, Map<String, String>>(CacheConstants.LocalizationsExpiration) {
        appDataService.getLocalizations(
            app.config.locale.lang.tag.uppercase(),
            appId = app.config.appToken
        ).extractPayload().apply {
            updateDataFlowFrom(strings = this)
        }
    }

    private val identitiesCache = CacheValue<Unit, List<ApplicantIdentity>>(CacheConstants.ApplicantDataExpiration) {
        applicantDataService.getLinkedIdentities().map { it.results }.extractPayload()
    }

    suspend fun getAll() {
        coroutineScope {
            awaitAll(
                async { documentsCache.load() },
                async { configCache.load() },
                async { identitiesCache.load() },
                async { applicantCache.load() },
                async { stringsCache.load() },
            )
            // Runs after all five caches have loaded, so the flow update sees every fresh value;
            // coroutineScope still waits for it before returning.
            launch { updateDataFlow() }
        }
    }

    suspend fun updateDocumentStatusAndApplicant(scope: CoroutineScope) {
        coroutineScope {
            try {
                // Read before invalidating so the level from the cached applicant can be compared
                // with the one the refreshed applicant carries.
                val oldLevel = applicantCache.get(false).review?.levelName
                awaitAll(
                    scope.async { documentsCache.invalidate() },
                    scope.async { applicantCache.invalidate() }
                )
                val newLevel = applicantCache.get(false).review?.levelName
                // Only a change to a non-null level counts; losing the level (new null) leaves the
                // configuration cache alone.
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
}
