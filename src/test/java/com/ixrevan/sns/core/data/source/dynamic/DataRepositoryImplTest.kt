/*
 * Tests how DataRepositoryImpl assembles session strings and documents from the common service,
 * merges in the host's strings, loads applicants and reloads the app config. Services answers both
 * the applicant-data and the app-data calls and counts config loads. Feature flags and the host
 * config are global, so both are reset after each test. The last two tests use the dataRepository
 * helper to check config loading when the service fails.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.sns.FakeCommonService
import com.ixrevan.sns.FakeApplicantDataSource
import com.ixrevan.sns.core.common.AppSessionConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantData
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.dataRepository
import com.ixrevan.sns.settings
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataRepositoryImplTest {

    private val service = FakeCommonService().apply {
        translations = mapOf("sns_title" to "Title", "sns_list" to listOf("a", "b"), "sns_note" to "Note")
        documentKeys = listOf("IDENTITY", "SELFIE")
        countryKeys = listOf("DEU", "FRA")
    }

    /**
     * One object serves as both ApplicantDataService and AppDataService; levelName is the level
     * the applicant data reports, and configLoads counts getAppConfig calls.
     */
    private class Services : ApplicantDataService, AppDataService {
        var levelName: String? = "basic"
        var configLoads = 0
        override suspend fun getApplicantData() = PayloadResponse(ApplicantData("applicant-1", Applicant.Review(levelName)))
        override suspend fun getDocuments() = PayloadResponse(DocumentsData())
        override suspend fun getLinkedIdentities() = PayloadResponse(ApplicantIdentity.Page())
        override suspend fun getAppConfig(): PayloadResponse<ConfigurationData> {
            configLoads++
            return PayloadResponse(ConfigurationData())
        }
        /**
         * Echoes the requested language as the title, so a test can see which language code was
         * asked for.
         */
        override suspend fun getLocalizations(lang: String, appId: String) = PayloadResponse(mapOf("title" to lang))
    }

    private val services = Services()
    private val repository = DataRepositoryImpl(service, settings(), services, services)

    @After
    fun resetSession() {
        // Both values are shared by the whole process; restoring them keeps a flag or host config
        // from carrying over into the next test.
        FeatureFlags.update(FeatureFlags.Flags())
        AppSessionConfig.conf = null
    }

    @Test
    fun documentsComeFromTheDocumentListUnlessDocumentsAreDynamic() {
        assertEquals(listOf("IDENTITY", "SELFIE"), runBlocking { repository.loadStrings() }.documents)

        FeatureFlags.update(FeatureFlags.Flags(isDynamicDocumentNeeded = true))

        // With isDynamicDocumentNeeded on, the document list comes from the country keys instead.
        assertEquals(listOf("DEU", "FRA"), runBlocking { repository.loadStrings() }.documents)
    }

    @Test
    fun onlyPlainTextsAreKeptAndTheHostsTextsWin() {
        AppSessionConfig.conf = SNSInitConfig(strings = mapOf("sns_note" to "Host note", "sns_extra" to "Extra"))

        val strings = runBlocking { repository.loadStrings() }.strings

        // The list value under sns_list is dropped, the host's sns_note replaces the server's, and
        // sns_extra is added.
        assertEquals(mapOf("sns_title" to "Title", "sns_note" to "Host note", "sns_extra" to "Extra"), strings)
        // Server keys keep their order, and keys that only the host supplies follow them.
        assertEquals(listOf("sns_title", "sns_note", "sns_extra"), strings.keys.toList())
    }

    @Test
    fun applicantWithoutIdIsTheSessionsApplicant() {
        runBlocking {
            repository.updateApplicant(null)
            repository.updateApplicant("applicant-2")
        }

        // A null id loads applicant-1, the session's applicant; a given id is used as it is.
        assertEquals(listOf("applicant-1", "applicant-2"), service.loadedApplicantIds)
    }

    @Test
    fun configIsReloadedOnlyWhenTheApplicantGetsANewLevel() {
        Injection.register(Application::class.java, Application(Application.Config(Application.Locale(Application.Language("en")), "app-token")))
        runBlocking { repository.getAll() }
        assertEquals(1, services.configLoads)
        // The locale language en is requested as EN, as the echoed title shows.
        assertEquals(mapOf("title" to "EN"), repository.data.value.strings)

        runBlocking { repository.updateDocumentStatusAndApplicant(this) }
        // The applicant still reports basic, so the config isn't loaded again.
        assertEquals(1, services.configLoads)

        // A missing level doesn't count as a change either.
        services.levelName = null
        runBlocking { repository.updateDocumentStatusAndApplicant(this) }
        assertEquals(1, services.configLoads)

        // A different non-null level, advanced, is the only case here that loads the config a
        // second time.
        services.levelName = "advanced"
        runBlocking { repository.updateDocumentStatusAndApplicant(this) }
        assertEquals(2, services.configLoads)
    }

    @Test
    fun failedReloadKeepsTheConfigLoadedBefore() {
        val dynamic = dataRepository(service, FakeApplicantDataSource())
        service.config = CachedDataModel(config = JsonObject(mapOf("countries" to JsonPrimitive("DEU"))))
        runBlocking { dynamic.loadConfig(false) }

        service.configFailure = IOException("offline")
        val reloaded = runBlocking { dynamic.loadConfig(true) }

        // The forced reload fails but still hands back the config from the first load, together
        // with the error.
        assertEquals(service.config, reloaded.data)
        assertTrue(reloaded.error is IOException)
    }

    @Test
    fun failedFirstLoadOfTheConfigFails() {
        val dynamic = dataRepository(service, FakeApplicantDataSource())
        service.configFailure = IOException("offline")

        val failure = runCatching { runBlocking { dynamic.getConfig() } }.exceptionOrNull()

        assertTrue(failure is IOException)
        // With no config ever loaded, the error is thrown and the state flow stays null.
        assertNull(dynamic.getStateFlow().value)
    }
}
