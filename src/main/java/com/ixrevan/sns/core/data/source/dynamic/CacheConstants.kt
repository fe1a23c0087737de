package com.ixrevan.sns.core.data.source.dynamic

/**
 * How long cached data stays fresh, in milliseconds.
 */
internal object CacheConstants {
    const val ApplicantDataExpiration = 60_000L
    const val AppConfigExpiration = 30 * 60_000L
    const val LocalizationsExpiration = 60 * 60_000L
}
