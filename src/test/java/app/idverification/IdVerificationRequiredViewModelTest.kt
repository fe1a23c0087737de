/*
 * Builds IdVerificationRequiredViewModel from URL-encoded JSON arguments and a NavigationChannel.
 * It checks that the verification id is parsed and that navigateToVerification sends a command
 * that pops the notice's own route inclusively. Its AppService is a dynamic proxy, so any call it
 * receives throws with the method's name.
 */
package app.idverification

import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notice that an identity document is required before riding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdVerificationRequiredViewModelTest {
    private val unusedApi = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as AppService

    @Test
    fun goingToTheVerificationClosesTheNotice() {
        val navigation = NavigationChannel()
        val argument = URLEncoder.encode("""{"userVerificationId":"ver_1"}""", "utf-8")
        val viewModel = IdVerificationRequiredViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to argument)), LocalizationManager(unusedApi), navigation, null, null,
        )
        assertEquals("ver_1", viewModel.args.userVerificationId)

        viewModel.navigateToVerification()

        // The first command on the channel is read; inclusive means the notice's own entry is
        // removed too.
        val command = runBlocking { navigation.commands.first() } as PopBackStackUpToCommand
        assertEquals("idVerificationRequiredRoute/{argumentPlaceholder}", command.route)
        assertTrue(command.inclusive)
    }
}
