package com.ixrevan.sns.core.data.source.settings

/**
 * Where the session talks to and as whom.
 */
interface SettingsRepository {
    val applicantId: String
    val token: String

    fun getBaseUrl(): String
}

/**
 * Settings held in memory for one session; the token may be renewed while it runs.
 */
class SessionSettingsRepository(
    private val baseUrl: String,
    @Volatile override var token: String,
    @Volatile override var applicantId: String,
) : SettingsRepository {
    override fun getBaseUrl(): String = baseUrl
}
