package com.ixrevan.sns.core.common

import android.graphics.Bitmap

/**
 * Stand-in for the face-detection rotation detector of the identity kit. The face-detection
 * engine it runs on is not available in this build, so creating the detector fails and
 * RotationDetectorFactory falls back to NoOpRotationDetector, as it does on a device without the
 * engine.
 */
internal class MlKitRotationDetector : RotationDetector {

    init {
        throw UnsupportedOperationException("Face detection engine is not available")
    }

    override suspend fun detectRotation(bitmap: Bitmap): Int = 0
}
