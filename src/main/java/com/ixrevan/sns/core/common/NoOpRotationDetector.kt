/*
 * Rotation detector that reports 0 for every bitmap without looking at it.
 */
package com.ixrevan.sns.core.common

import android.graphics.Bitmap

/**
 * Заглушка, always rotate 0.
 */
internal class NoOpRotationDetector : RotationDetector {
    override suspend fun detectRotation(bitmap: Bitmap): Int = 0
}
