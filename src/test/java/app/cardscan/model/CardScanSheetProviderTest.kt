/*
 * Draws text on a Bitmap, saves it as a PNG temp file and installs it with StillImageCamera. It
 * then presents the sheet from CardScanSheetProvider on a Robolectric activity and collects the
 * result that the callback delivers. Native graphics mode is needed so the drawn glyphs become
 * real pixels the reader can find. Cameras.device is cleared after each test.
 */
package app.cardscan.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.activity.ComponentActivity
import app.camera.preview.Cameras
import app.camera.preview.StillImageCamera
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import com.stripe.android.stripecardscan.cardscan.ScannedCard
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Scanning a payment card with the camera: the number printed on it is read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardScanSheetProviderTest {
    @After
    fun tearDown() {
        // Cleared so that the image installed by one test is not what the next test's camera
        // returns.
        Cameras.device = null
    }

    /** A photo of a card with [number] and the holder's name printed on it. */
    private fun cardPhoto(number: String): File {
        // On a 640 by 400 light canvas, the number is drawn at baseline y 220 in 44 px monospace.
        // A second, smaller line at y 320 adds text the reader must not take for the number.
        val bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(220, 230, 245))
        val paint = Paint().apply { color = Color.BLACK; typeface = Typeface.MONOSPACE; isAntiAlias = true }
        paint.textSize = 44f
        canvas.drawText(number, 30f, 220f, paint)
        paint.textSize = 26f
        canvas.drawText("ANNA RIDER", 30f, 320f, paint)
        // PNG is lossless, so the quality argument of 100 does not change the pixels written.
        return File.createTempFile("card", ".png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private fun scan(): CardScanSheetResult {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<CardScanSheetResult>()
        // single() fails on zero or several results, so present must deliver exactly one result
        // through the callback before it returns.
        CardScanSheetProvider(activity, "pk_test_rider", { result: CardScanSheetResult -> results.add(result) }).invoke().present()
        return results.single()
    }

    @Test
    fun theCardNumberInTheCameraImageIsRead() {
        StillImageCamera.install(cardPhoto("3782 822463 10005"))
        // The expected number has no spaces, though the image groups the digits with spaces.
        assertEquals(CardScanSheetResult.Completed(ScannedCard("378282246310005")), scan())

        StillImageCamera.install(cardPhoto("6011 1111 1111 1117"))
        // Each scan builds a new activity and provider, so the second image is read on its own.
        assertEquals(CardScanSheetResult.Completed(ScannedCard("6011111111111117")), scan())
    }

    @Test
    fun aNumberThatFailsTheCheckIsNotTakenForACard() {
        StillImageCamera.install(cardPhoto("4000 0566 5566 5557"))

        // Only the result type is checked: a number read and returned as Completed fails here too.
        assertTrue(scan() is CardScanSheetResult.Failed)
    }
}
