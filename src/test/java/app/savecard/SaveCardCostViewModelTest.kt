/*
 * Checks the two endings of SaveCardCostViewModel against a back stack of homeRoute,
 * paymentMethodRoute and saveCardCostRoute. Agreeing in SaveCardCostDialog, or calling dismiss,
 * sends one command, which the test executes. Either way the payment methods route ends on top,
 * and the result under SaveCardCostNavigationResult on that entry tells the two endings apart.
 */
package app.savecard

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.init.LocalizationManager
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs

/** The dialog telling what saving a card costs: agreeing hands the cost back to the payment methods screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SaveCardCostViewModelTest {
    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: TestNavigation

    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        fixture = PaymentsFixture()
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute",
            "paymentMethodRoute/{argumentPlaceholder}", "saveCardCostRoute/{argumentPlaceholder}")
        // Both routes are pushed in order so that closing the dialog pops back to the payment
        // methods entry.
        navigation.controller.navigate("paymentMethodRoute/x")
        navigation.controller.navigate("saveCardCostRoute/y")
    }

    @After
    fun tearDown() {
        navigation.close()
        fixture.close()
    }

    /**
     * The args carry the cost 100, its text "1.00 EUR", null and STRIPE; the expected result keeps
     * 100, null and STRIPE but not the text.
     */
    private fun viewModel() = SaveCardCostViewModel(
        LocalizationManager(fixture.api(AppService::class.java)),
        PaymentsFixture.savedState(SaveCardCostArgs(100, "1.00 EUR", null, "STRIPE")),
        navigation.channel,
    )

    private fun methodsResult(): SaveCardCostResult? =
        navigation.controller.getBackStackEntry("paymentMethodRoute/{argumentPlaceholder}").savedStateHandle["SaveCardCostNavigationResult"]

    @Test
    fun agreeingToTheCostHandsItBack() {
        val viewModel = viewModel()
        compose.setContent { SaveCardCostDialog(viewModel) }
        compose.onNodeWithText("alert.save.card.cost.submit").performClick()
        navigation.channel.execute(navigation.nextCommand()!!)

        assertEquals("paymentMethodRoute/{argumentPlaceholder}", navigation.controller.currentDestination?.route)
        assertEquals(SaveCardCostResult(100, null, "STRIPE"), methodsResult())
    }

    @Test
    fun dismissingHandsNothingBack() {
        viewModel().dismiss()
        navigation.channel.execute(navigation.nextCommand()!!)

        assertEquals("paymentMethodRoute/{argumentPlaceholder}", navigation.controller.currentDestination?.route)
        // Dismissing sets no result, so nothing is stored under the key on the payment methods
        // entry.
        assertNull(methodsResult())
    }
}
