/*
 * Wraps the repository's cached config in a DomainResult, turning any Exception from getCachedData
 * into a Failure built by the inherited handleError.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.domain.base.CommonRepositoryUseCase
import com.ixrevan.sns.core.domain.model.DomainResult

internal class GetConfigUseCase(
    commonRepository: CommonRepository,
    private val dataRepository: DataRepository,
) : CommonRepositoryUseCase(commonRepository) {

    constructor(
        serviceLocator: ServiceLocator,
    ) : this(
        commonRepository = serviceLocator.commonRepository,
        dataRepository = serviceLocator.dataRepository,
    )

    /**
     * On success the cached data is returned as it comes from the repository; params plays no part
     * in the result.
     */
    suspend fun run(params: GetConfigParams): DomainResult<Exception, CachedDataModel> {
        return try {
            val config = dataRepository.getCachedData()
            DomainResult.Success(config)
        } catch (ex: Exception) {
            // handleError comes from CommonRepositoryUseCase, and its result becomes the Failure
            // payload.
            DomainResult.Failure(handleError(ex))
        }
    }

    /**
     * Holds no state.
     */
    class GetConfigParams
}
