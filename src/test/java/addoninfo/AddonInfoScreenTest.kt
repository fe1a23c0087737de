/*
 * Robolectric Compose tests of the add-on sheet inside a test navigation that has homeRoute and
 * the add-on route. show() navigates to the add-on route and builds AddonInfoViewModel by hand
 * from saved-state args. It then puts the view model in a ViewModelStore under the key the default
 * provider looks up, so the route composable gets this instance and does not make its own. The
 * tests tick the toggle, read the result left in home's saved state, and close through the command
 * the view model sends.
 */
package addoninfo

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.camera.compose.AddonInfoComposables
import app.init.AppService
import app.init.LocalizationManager
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import grid.CoordinateToggle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.rider.data.vehicle.Addon

/** The add-on sheet (addonInfoRoute) over the home screen: ticking hands the choice down, closing leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddonInfoScreenTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * Serves the API that LocalizationManager is given.
     */
    private val fixture = PaymentsFixture()
    /**
     * Known routes are homeRoute and the add-on route with its argument placeholder; the last test
     * expects to be back on homeRoute after closing.
     */
    private val navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "addonInfoRoute/{argumentPlaceholder}")
    /**
     * Add-on id 7 reappears as the first value of the CoordinateToggle that the tick produces.
     */
    private val addon = Addon(7, "Child seat", "3.00 EUR / day", "A seat for children up to 36 kg")

    /**
     * Both the navigation and the fixture are closed after each test so none of their state
     * reaches the next test.
     */
    @After
    fun tearDown() {
        navigation.close()
        fixture.close()
    }

    private fun show(enabled: Boolean) {
        // The "x" only fills the route pattern. The view model reads its args from the saved state
        // built below, not from this entry.
        navigation.controller.navigate("addonInfoRoute/x")
        // The args start the add-on unticked. The 12 comes back as the second value of the toggle
        // result, and enabled decides whether the box takes taps.
        val viewModel = AddonInfoViewModel(LocalizationManager(fixture.api(AppService::class.java)),
            PaymentsFixture.savedState(AddonInfoArgs(addon, false, 12, enabled)), navigation.channel)
        val store = ViewModelStore()
        // The key is the default-key prefix plus the class's canonical name, the same key a
        // key-less viewModel() lookup uses. This is how the route finds this instance.
        store.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + AddonInfoViewModel::class.java.canonicalName, viewModel)
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        // As the graph's route content shows it: the view model comes from the entry's store.
        compose.setContent {
            // The owner provided here is the store the route composable looks in for its view
            // model.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { AddonInfoComposables.AddonInfoRoute(null, currentComposer, 0) }
        }
    }

    @Test
    fun tickingTheAddonHandsItToTheHomeScreenAndCloseLeaves() {
        show(enabled = true)
        compose.onNodeWithText("addon.info.title").assertExists()
        compose.onNodeWithText("A seat for children up to 36 kg").assertExists()
        compose.onNodeWithText("3.00 EUR / day").assertExists()

        // A tick goes from false to true. The screen stores CoordinateToggle(7, 12, true) in
        // homeRoute's saved state under "AddonInfoNavigationCheckChangeResult", and waitForIdle
        // lets that happen before the check.
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertEquals(CoordinateToggle(7, 12, true),
            navigation.controller.getBackStackEntry("homeRoute").savedStateHandle["AddonInfoNavigationCheckChangeResult"])

        // The only clickable node that is not the toggle is the close control.
        compose.onNode(hasClickAction() and !isToggleable()).performClick()
        // The close sends a command on the channel instead of navigating. The test takes that
        // command and executes it, and only then is the destination home again.
        navigation.channel.execute(navigation.nextCommand()!!)
        assertEquals("homeRoute", navigation.controller.currentDestination?.route)
    }

    @Test
    fun anAddonThatMayNotChangeCanNotBeTicked() {
        show(enabled = false)
        // With enabled false, the toggle is both off and disabled.
        compose.onNode(isToggleable()).assertIsOff().assertIsNotEnabled()
    }
}
