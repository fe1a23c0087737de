/*
 * Tests UploadDocumentImagesUseCase with images produced by StandInCamera. scanIdCard captures two
 * bitmaps into the temporary folder through a Capture callback and returns the saved files as
 * front and back. The tests wrap these files in DocumentImage entries and run the use case. One
 * test checks which files reach the data source and which image ids come back; the other checks
 * that a network failure fails both the result and the session state.
 */
package com.ixrevan.sns.domain

import android.app.Application
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.FakeApplicantDataSource
import com.ixrevan.sns.FakeCommonService
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentImage
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepositoryImpl
import com.ixrevan.sns.core.data.source.common.CommonRepositoryImpl
import com.ixrevan.sns.core.domain.camera.CameraCaptureCallback
import com.ixrevan.sns.core.domain.camera.Exposure
import com.ixrevan.sns.core.domain.camera.StandInCamera
import com.ixrevan.sns.dataRepository
import com.ixrevan.sns.settings
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadDocumentImagesUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val service = FakeCommonService()
    private val source = FakeApplicantDataSource()
    private val common = CommonRepositoryImpl(service)
    private val useCase = UploadDocumentImagesUseCase(
        common,
        ApplicantRepositoryImpl(settings()) { source },
        settings(),
        dataRepository(service, source),
    )

    /** Collects what the camera hands in, as the document camera screen does. */
    private class Capture : CameraCaptureCallback {
        // The width of each frame handed to processImage, used to tell the pages apart.
        val frames = mutableListOf<Int>()
        val files = mutableListOf<File>()
        override fun onCaptureStarted() {}
        override suspend fun processImage(image: ImageProxy, exposure: Exposure) {
            frames += image.width
        }
        override fun onFileSaved(file: File) {
            files += file
        }
        // A failed capture is rethrown, so it fails the test instead of passing unnoticed.
        override fun onCaptureFailed(e: Exception) = throw e
        override fun onPreviewSaved(file: File) {}
        override fun onFileDiscarded(file: File) {}
    }

    private fun scanIdCard(): List<File> {
        val capture = Capture()
        // The widths differ by one pixel, 640 and 641, so the recorded frames show which page came
        // first.
        val pages = listOf(Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(641, 400, Bitmap.Config.ARGB_8888))
        runBlocking { StandInCamera(folder.root).capture(pages, capture) }
        assertEquals(listOf(640, 641), capture.frames)
        return capture.files
    }

    @Test
    fun scannedIdCardSidesAreUploaded() {
        val (front, back) = scanIdCard()
        // earlier.jpg is marked isUploaded, so it is not sent again.
        val earlier = folder.newFile("earlier.jpg")
        val images = listOf(
            DocumentImage(front, "ID_CARD", IdentitySide.Front),
            DocumentImage(earlier, "ID_CARD", IdentitySide.Front, isUploaded = true),
            DocumentImage(back, "ID_CARD", IdentitySide.Back),
        )

        val result = runBlocking {
            useCase(UploadDocumentImagesUseCase.UploadImagesParams(Document.fromKey("IDENTITY"), "DEU", images))
        }

        // Two ids come back for the two new images; sorting keeps the check from depending on the
        // order of the results.
        assertEquals(listOf("image-1", "image-2"), result.getOrThrow().mapNotNull { it.imageId }.sorted())
        // Only front and back reach the data source, each with its ID_CARD type.
        assertEquals(setOf(front, back), source.uploads.map { it.first }.toSet())
        assertTrue(source.uploads.all { it.second == "ID_CARD" })
    }

    @Test
    fun unreachableServerFailsTheUploadAndTheSession() {
        val (front, _) = scanIdCard()
        // Every upload to the data source now fails with a network error that wraps an
        // IOException.
        source.uploadFailure = SNSException.Network(IOException("offline"))

        val result = runBlocking {
            useCase(UploadDocumentImagesUseCase.UploadImagesParams(Document.fromKey("IDENTITY"), "DEU", listOf(DocumentImage(front, "ID_CARD"))))
        }

        assertTrue(result.exceptionOrNull() is SNSException.Network)
        // Besides returning the failure, the use case moves the shared CommonRepositoryImpl to
        // NetworkError.
        assertTrue(common.sdkState.value is SNSSDKState.Failed.NetworkError)
    }
}
