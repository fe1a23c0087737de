package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.source.common.CommonRepository

/**
 * Base of use cases whose failures also set the session state (see [mapException]).
 */
internal abstract class CommonRepositoryUseCase(
    protected val commonRepository: CommonRepository,
) {
    fun handleError(exception: Exception): Exception = mapException(commonRepository, exception)
}
