/*
 * Tests CodeInputViewModel with a NavigationChannel that collects its commands and a
 * LocalizationManager whose AppService proxy returns null for every call. A blank code sends no
 * command. A padded code is trimmed, then sent back to scanCodeRoute as a ScanCodeResult marked
 * TYPED_CODE.
 */
package feature.codeinput

import androidx.lifecycle.SavedStateHandle
import app.codescan.ScanCodeResult
import app.init.AppService
import app.init.LocalizationManager
import java.lang.reflect.Proxy
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Typing the vehicle's code instead of scanning it (codeInputRoute). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CodeInputViewModelTest {
    private val navigation = NavigationChannel()
    /**
     * The route argument is given still URL-encoded, as navigation would pass it.
     */
    private val codeInput = CodeInputViewModel(
        LocalizationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> null } as AppService),
        SavedStateHandle(mapOf("argumentPlaceholder" to "%7B%22isFromScanButton%22%3Atrue%7D")),
        navigation,
    )

    @Test
    fun aTypedCodeGoesBackLikeAScannedOne() {
        codeInput.onCodeChange("  ")
        codeInput.onContinueClick()
        // Only spaces were typed, so no command arrives within 200 ms and the call returns null.
        assertNull(runBlocking { withTimeoutOrNull(200) { navigation.commands.first() } })

        codeInput.onCodeChange(" AB12 ")
        codeInput.onContinueClick()

        val back = runBlocking { navigation.commands.first() } as PopBackStackUpToCommand
        assertEquals("scanCodeRoute/{argumentPlaceholder}", back.route)
        assertEquals("ScanCodeNavigationResult", back.result?.key)
        // " AB12 " comes back trimmed as AB12, marked TYPED_CODE, with true.
        assertEquals(ScanCodeResult("AB12", CodeInputViewModel.TYPED_CODE, true), back.result?.result)
    }
}
