package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.sns.core.common.AppSessionConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import com.ixrevan.sns.core.data.source.common.CommonService

internal class DataRepositoryImpl(
    private val commonService: CommonService,
    private val settingsRepository: SettingsRepository
) {

    // Falls back to the stored applicant id when none is given
    private val applicantKeeper: suspend (String?, Applicant?) -> Applicant = { applicantId, _ ->
        commonService.loadApplicant(applicantId ?: settingsRepository.applicantId).toApplicant()
    }

    /**
     * Both arguments are ignored, so every call reloads everything. LinkedHashMap keeps the loaded
     * key order; overridden keys keep their place and new config keys go at the end.
     */
    private val stringsKeeper: suspend (Unit, DataRepository.StringsData?) -> DataRepository.StringsData = { _, _ ->

        // Load strings from service
        // keeping only 'String' fields, filtering out complex ones like jsonArray
        // convert list to map
        val localeLanguage = AppSessionConfig.locale.language
        val strings = commonService.loadTranslations(localeLanguage).filterValues { it is String }.map { it.key to it.value as String }.toMap()

        val result = LinkedHashMap(strings)

        val documentList = if (!FeatureFlags.current().isDynamicDocumentNeeded) {
            commonService.loadDocumentList()
        } else {
            // With the dynamic-document flag on, the country list is used as the document list.
            generateFakeAgreements(commonService)
        }

        // Strings from the init config override the loaded ones
        (AppSessionConfig.conf ?: SNSInitConfig()).strings?.forEach { (key, value) ->
            result[key] = value
        }

        DataRepository.StringsData(result, documentList)
    }

    /**
     * The keeper ignores the previous applicant, so each call loads afresh from the service.
     */
    suspend fun updateApplicant(applicantId: String?): Applicant = applicantKeeper(applicantId, null)

    companion object {

        internal suspend fun generateFakeAgreements(commonService: CommonService) =
            commonService.loadCountryList().toList()
    }
}
