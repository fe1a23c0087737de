/*
 * Tells whether a nullable Location is mocked, counting null as not mocked. It uses isMock on API
 * 31 and later, and isFromMockProvider before that.
 */
package com.ixrevan.sns.geo.domain

import android.location.Location
import android.os.Build

fun Location?.isMockLocation() = when {
    this == null -> false
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> isMock
    else -> isFromMockProvider
}
