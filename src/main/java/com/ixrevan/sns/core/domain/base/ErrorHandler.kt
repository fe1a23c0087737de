package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.source.common.CommonRepository

internal object ErrorHandler {

    /** Records the failure in the session state and returns it (see [mapException]). */
    fun wrap(repository: CommonRepository, exception: Exception): Exception = mapException(repository, exception)
}
