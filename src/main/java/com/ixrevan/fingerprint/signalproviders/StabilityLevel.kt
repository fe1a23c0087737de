/*
 * Orders levels as STABLE, OPTIMAL, UNIQUE; atLeastAsStableAs is true when the receiver comes at
 * or before the argument in that order.
 */
package com.ixrevan.fingerprint.signalproviders

enum class StabilityLevel {

    STABLE,
    OPTIMAL,
    UNIQUE;

    internal infix fun atLeastAsStableAs(other: StabilityLevel): Boolean {
        return when (this) {
            StabilityLevel.STABLE -> true
            StabilityLevel.OPTIMAL -> other == StabilityLevel.OPTIMAL || other == StabilityLevel.UNIQUE
            StabilityLevel.UNIQUE -> other == StabilityLevel.UNIQUE
        }
    }
}
