/*
 * Robolectric tests of ApiErrorViewModel run without a server. dialog() serialises DialogArgs with
 * the app's Moshi adapters and URL-encodes the JSON under "argumentPlaceholder", the key the view
 * model reads. Its LocalizationManager gets an AppService proxy whose every call returns null.
 * Each button click sends one PopBackStackUpToCommand on the shared channel, and sent() reads that
 * command.
 */
package api

import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import http.JsonAdapters
import java.lang.reflect.Proxy
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.core.data.`DialogIcon$EmojiDialogIcon`
import tormevan.core.ui.screens.apierror.DialogArgs

/** The server-error dialog (apiErrorRoute): its main button hands the result code back; other ways out close it with nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiErrorViewModelTest {
    /**
     * One channel is shared by every dialog made in a test, so sent() reads commands in the order
     * the clicks produced them.
     */
    private val channel = NavigationChannel()

    private fun dialog(args: DialogArgs): ApiErrorViewModel {
        // The first test checks that the emoji icon comes back whole through this encoding and the
        // view model's decoding.
        val json = Moshi.Builder().add(JsonAdapters).build().adapter(DialogArgs::class.java).toJson(args)
        // Every proxy method returns null, whatever its arguments.
        val strings = LocalizationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> null } as AppService)
        return ApiErrorViewModel(strings, SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8"))), channel)
    }

    /**
     * first() suspends until a command arrives, and runBlocking holds the test until then.
     */
    private fun sent() = runBlocking { channel.commands.first() as PopBackStackUpToCommand }

    @Test
    fun theMainButtonClosesTheDialogWithItsResultCode() {
        val viewModel = dialog(DialogArgs(message = "Too far away", icon = `DialogIcon$EmojiDialogIcon`(text = "🚲"), resultCode = "RETRY"))
        assertEquals("🚲", (viewModel.dialogArgs.icon as `DialogIcon$EmojiDialogIcon`).text)
        // true is the main button.
        viewModel.onButtonClick(true)
        val command = sent()
        // The dialog pops its own route, inclusive, and carries the result code under
        // "ApiErrorNavigationResult".
        assertEquals("apiErrorRoute/{argumentPlaceholder}", command.route)
        assertEquals(true, command.inclusive)
        assertEquals("ApiErrorNavigationResult", command.result?.key)
        assertEquals(ApiErrorResult("RETRY"), command.result?.result)
    }

    @Test
    fun leavingItOrADialogWithoutCodeHandsNothingBackAndClosesUpToTheGivenRoute() {
        // false pops up to onDismissPopUpToRoute and hands back no result, even though a result
        // code is set.
        dialog(DialogArgs(message = "Payment failed", resultCode = "RETRY", onDismissPopUpToRoute = "walletRoute/{argumentPlaceholder}")).onButtonClick(false)
        val left = sent()
        assertEquals("walletRoute/{argumentPlaceholder}", left.route)
        assertNull(left.result)
        // With no resultCode, even the main button hands nothing back.
        dialog(DialogArgs(message = "Payment failed")).onButtonClick(true)
        assertNull(sent().result)
    }
}
