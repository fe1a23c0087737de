/*
 * Checks which document types DocumentsUseCase offers for a chosen country and document set: only
 * those that the config lists for that country and that the applicant's set also allows.
 */
package com.ixrevan.sns.core.domain

import android.app.Application
import com.ixrevan.sns.FakeApplicantDataSource
import com.ixrevan.sns.FakeCommonService
import com.ixrevan.sns.applicant
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.dataRepository
import com.ixrevan.sns.docSet
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentsUseCaseTest {

    private val service = FakeCommonService().apply {
        config = CachedDataModel(
            config = Json.parseToJsonElement("""{"countries":{"DEU":"Germany","FRA":"France"}}""").jsonObject,
            countryDocuments = Json.parseToJsonElement(
                """{"DEU":{"PASSPORT":1,"ID_CARD":1,"DRIVERS":1},"ITA":{"PASSPORT":1}}""",
            ).jsonObject,
        )
    }
    /**
     * The applicant's IDENTITY set allows PASSPORT, ID_CARD and RESIDENCE_PERMIT.
     */
    private val source = FakeApplicantDataSource(applicant("init", docSet("IDENTITY", false, "PASSPORT", "ID_CARD", "RESIDENCE_PERMIT")))
    private val useCase = DocumentsUseCase(dataRepository(service, source))

    private fun run(country: String?, docSet: String?) =
        runBlocking { useCase.run(DocumentsUseCase.DocumentsParams(country, docSet)) }

    @Test
    fun countryOffersTheDocumentsTheApplicantMayUse() {
        val result = run("DEU", "IDENTITY")

        assertEquals("DEU", result.currentCountryKey)
        // DEU lists PASSPORT, ID_CARD and DRIVERS, so the overlap with the applicant's set is
        // PASSPORT and ID_CARD.
        assertEquals(setOf("PASSPORT", "ID_CARD"), result.documents.map { it.type.value }.toSet())
    }

    @Test
    fun countryMissingFromTheConfigOffersNothing() {
        val result = run("ITA", "IDENTITY")

        // ITA has country documents but is missing from the config's countries, so no country is
        // chosen and nothing is offered.
        assertNull(result.currentCountryKey)
        assertEquals(emptyList<Any>(), result.documents)
        // Without a document set, even a listed country offers nothing.
        assertEquals(emptyList<Any>(), run("DEU", null).documents)
    }
}
