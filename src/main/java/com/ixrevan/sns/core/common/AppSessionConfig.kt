package com.ixrevan.sns.core.common

import com.ixrevan.sns.core.data.model.SNSInitConfig
import java.util.Locale

/**
 * Settings of the running verification session, set by the host when it starts the kit.
 */
object AppSessionConfig {

    /** Language of the texts the kit loads. */
    @Volatile
    var locale: Locale = Locale.getDefault()

    /** What the host passed at start, or null when it passed nothing. */
    @Volatile
    var conf: SNSInitConfig? = null

    /**
     * Receives the failures of server calls. Must be set before it is read; reading it unset
     * throws.
     */
    lateinit var errorHandler: SnsErrorHandler
}

fun interface SnsErrorHandler {
    fun onError(exception: Exception)
}
