/*
 * Builds an MlKitRotationDetector. If its construction throws an Exception, it returns
 * NoOpRotationDetector instead, so callers get a detector rather than the exception.
 */
package com.ixrevan.sns.core.common

import com.ixrevan.log.Log
import com.ixrevan.log.logTag
import logging.d

internal class RotationDetectorFactory(
) {
    fun createDetector(): RotationDetector {
        return try {
            Log.d(logTag, "Using MLKit Face rotation detector")
            MlKitRotationDetector()
        } catch (e: Exception) {
            Log.d(logTag, "Disable rotation detector")
            NoOpRotationDetector()
        }
    }
}
