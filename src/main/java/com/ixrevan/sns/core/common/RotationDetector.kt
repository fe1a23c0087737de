package com.ixrevan.sns.core.common

import android.graphics.Bitmap

/**
 * The result is an angle that callers use to rotate the image.
 */
internal interface RotationDetector {
    /**
     * Определяет угол поворота изображения.
     *
     * @param bitmap Bitmap для анализа
     * @return Угол поворота
     */
    suspend fun detectRotation(bitmap: Bitmap): Int
}
