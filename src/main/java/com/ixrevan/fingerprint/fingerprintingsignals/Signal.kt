package com.ixrevan.fingerprint.fingerprintingsignals

import com.ixrevan.fingerprint.signalproviders.StabilityLevel

/**
 * One device signal of the fingerprint: a named value and how stable it stays across sessions.
 */
abstract class Signal<T>(
    val name: String,
    val value: T,
    val stabilityLevel: StabilityLevel,
)
