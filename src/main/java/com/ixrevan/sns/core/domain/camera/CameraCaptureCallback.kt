/*
 * Receives capture lifecycle events: start, suspending per-image processing with exposure, saved,
 * preview or discarded files, and failures.
 */
package com.ixrevan.sns.core.domain.camera

import androidx.camera.core.ImageProxy

import java.io.File

interface CameraCaptureCallback {

    fun onCaptureStarted()
    suspend fun processImage(image: ImageProxy, exposure: Exposure)
    fun onFileSaved(file: File)
    fun onCaptureFailed(e: Exception)
    fun onPreviewSaved(file: File)
    fun onFileDiscarded(file: File)
}
