package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.DocumentsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.Serializable

/**
 * The data a verification session works on: the applicant, the documents, the config, the texts
 * and the feature flags, each loaded once and reloaded on demand.
 */
interface DataRepository {

    /** Id of the applicant of the session. */
    val applicantId: String

    /** Suspends until the texts are loaded. */
    suspend fun awaitState(): DynamicDataState?

    /** The latest complete snapshot, or null until every part has loaded once. */
    fun getStateFlow(): MutableStateFlow<DataSnapshot?>

    /** Snapshots while collected; collecting also follows the applicant's live updates. */
    fun getDataFlow(): SharedFlow<DataSnapshot?>

    /** Reloads everything and publishes a new snapshot. */
    suspend fun refreshAll()

    suspend fun loadDocuments(reload: Boolean): DataResult<DocumentsModel>

    suspend fun getFeatureFlags(): FeatureFlags

    suspend fun getApplicant(id: String = applicantId, reload: Boolean = false): Applicant

    /** Replaces the cached applicant; null is ignored. */
    suspend fun updateApplicant(applicant: Applicant?)

    suspend fun getConfig(reload: Boolean = false): CachedDataModel

    suspend fun loadApplicant(id: String, reload: Boolean): DataResult<Applicant>

    suspend fun loadConfig(reload: Boolean): DataResult<CachedDataModel>

    /** The config as cached, loading it only the first time. */
    suspend fun getCachedData(): CachedDataModel = getConfig(false)

    /** The texts; empty when they could not be loaded. */
    suspend fun getStrings(): DynamicDataState = awaitState() ?: DynamicDataState()

    /**
     * The localized texts of the session, by key.
     */
    @Serializable
    data class DynamicDataState(
        val strings: Map<String, String> = emptyMap(),
    ) {
        fun getString(key: String): String? = strings[key]

        /** The text, or null when the key is missing or its text is blank. */
        fun resourceText(key: String): String? = strings[key]?.takeIf { it.isNotBlank() }
    }

    @Serializable
    data class FeatureFlags(
        val flags: Map<String, Boolean> = emptyMap(),
    ) {
        fun isEnabled(key: String): Boolean = flags[key] == true
    }

    /**
     * Texts and the list of documents (or, with dynamic documents, countries) offered.
     */
    data class StringsData(
        val strings: Map<String, String>,
        val documents: List<String>,
    )

    /**
     * Feature flags as the remote flag service answers them.
     */
    data class RemoteFlags(
        val flags: List<Flag>,
    ) {
        data class Flag(val key: String, val enabled: Boolean, val value: String?)
    }

    data class DataSnapshot(
        val applicant: DataResult<Applicant>,
        val documents: DataResult<DocumentsModel>,
        val config: DataResult<CachedDataModel>,
        val strings: DataResult<DynamicDataState>,
        val featureFlags: DataResult<FeatureFlags>,
    )

    /**
     * One change of the repository for a screen: either an error, or the parts it has, each of
     * which may be missing.
     */
    class Update(
        private val error: Throwable?,
        private val applicant: Item<Applicant>,
        private val cached: Item<CachedDataModel>,
        private val documents: Item<DocumentsModel>,
    ) {
        fun error(): Throwable? = error
        fun applicant(): Item<Applicant> = applicant
        fun cached(): Item<CachedDataModel> = cached
        fun documents(): Item<DocumentsModel> = documents

        class Item<out T>(private val value: T?) {
            fun value(): T? = value
        }

        companion object {
            fun from(snapshot: DataSnapshot): Update = Update(
                error = null,
                applicant = Item(snapshot.applicant.data),
                cached = Item(snapshot.config.data),
                documents = Item(snapshot.documents.data),
            )

            fun failure(error: Throwable): Update = Update(error, Item(null), Item(null), Item(null))
        }
    }
}
