/*
 * Builds the document list for one country, limited to the types the applicant holds under a
 * requested extra document type. run reads the cached config and keeps the requested country only
 * if the config lists it. It collects the applicant's types for that extra type and intersects
 * them with the document keys configured for the country. The Result carries the accepted country
 * key, or null, and the matching documents.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase

internal class DocumentsUseCase(
    private val dataRepository: DataRepository,
) : BaseUseCase<DocumentsUseCase.Result, DocumentsUseCase.DocumentsParams>() {

    constructor(
        serviceLocator: ServiceLocator,
    ) : this(
        dataRepository = serviceLocator.dataRepository,
    )

    override suspend fun run(params: DocumentsParams): Result {
        val config = dataRepository.getCachedData()
        val countryDocuments = config.getCountryDocuments()
        // The requested country is kept only if the config's "countries" map lists it
        val currentCountryKey = params.countryKey?.takeIf {
            // When asMapOrNull yields null or an empty map, the key is dropped and
            // currentCountryKey becomes null.
            config.getConfig()?.get("countries").asMapOrNull<String, String>().takeIf {
                !it.isNullOrEmpty()
            }?.toMap()?.containsKey(it) == true
        }
        val applicant = dataRepository.getApplicant()
        // Without an extraDocumentType this stays null.
        val applicantDocuments = params.extraDocumentType?.let { applicant.getExtraDocumentType(DocumentType(it)) }

        // A null applicantDocuments gives an empty allowedTypes, so the final list is empty too.
        val allowedTypes = applicantDocuments?.map { it.getType() }?.toSet() ?: emptySet()
        val currentCountryDocuments = currentCountryKey?.let {
            // A country entry that is not a Map gives null and so no documents.
            countryDocuments?.get(currentCountryKey) as? Map<*, *>
        }

        val documents: List<Document> =
            currentCountryDocuments?.keys?.filterIsInstance<String>()?.toMutableSet()?.apply {
                retainAll(allowedTypes)
            }?.map { Document.fromKey(it) } ?: emptyList()

        return Result(currentCountryKey = currentCountryKey, documents = documents)
    }

    class DocumentsParams(val countryKey: String?, val extraDocumentType: String?)

    data class Result(val currentCountryKey: String? = null, val documents: List<Document> = emptyList())
}
