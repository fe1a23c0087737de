/*
 * Tests dialog view models on a real navigation controller. open builds a TestNavigation with the
 * first route as the start and navigates to the remaining routes. Each view model sends a command
 * to the channel, and runNext executes the next queued command, so the test can then check the
 * current destination and any result saved on a back-stack entry. Strings come from a
 * LocalizationManager whose AppService throws on any call.
 */
package selectiondialog

import androidx.test.core.app.ApplicationProvider
import app.addcard.AddCardAlertViewModel
import app.init.AppService
import app.init.LocalizationManager
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import generalerror.GeneralErrorViewModel
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paymentevents.PaymentMethodEvent
import savecard.SaveCardAlertViewModel
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem
import tormevan.rider.data.payment.SelectionDialogItem

/** The camera hub's dialogs: what closing each hands back to the screen below. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogViewModelsTest {
    /**
     * A dynamic proxy that throws on every method, so any request for strings fails the test.
     */
    private val strings = LocalizationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> error("no request") } as AppService)
    private lateinit var navigation: TestNavigation

    private fun open(vararg routes: String) {
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), *routes)
        // Placeholders become x so the routes can be navigated, while the back-stack lookups below
        // still use the pattern strings.
        routes.drop(1).forEach { navigation.controller.navigate(it.replace("{argumentPlaceholder}", "x")) }
    }

    /**
     * Throws if the view model queued no command, because of the non-null assertion.
     */
    private fun runNext() = navigation.channel.execute(navigation.nextCommand()!!)
    private fun current() = navigation.controller.currentDestination?.route
    /**
     * Reads the result from the savedStateHandle of the entry that matches the route pattern.
     */
    private fun resultOn(route: String, key: String): Any? = navigation.controller.getBackStackEntry(route).savedStateHandle[key]

    @After
    fun tearDown() = navigation.close()

    @Test
    fun choosingAnItemHandsItBackAndLeavingHandsNothing() {
        open("paymentMethodRoute/{argumentPlaceholder}", "selectionRoute/{argumentPlaceholder}")
        val args = PaymentsFixture.savedState(SelectionArgs("Bank", listOf(SelectionItem("ing", "ING"), SelectionItem("abn", "ABN AMRO"))))
        val viewModel = SelectionDialogViewModel(strings, args, navigation.channel)
        assertEquals("Bank", viewModel.args.title)

        // Choosing the second item pops back to the payment method screen and saves the item there
        // as a SelectionDialogItem.
        viewModel.onItemClick(viewModel.args.items[1])
        runNext()
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", current())
        assertEquals(SelectionDialogItem("abn", "ABN AMRO"), resultOn("paymentMethodRoute/{argumentPlaceholder}", "SelectionNavigationResult"))

        // Opens the selection again with another argument to test dismissal.
        navigation.controller.navigate("selectionRoute/y")
        SelectionDialogViewModel(strings, args, navigation.channel).onDismissRequest()
        // Clears the earlier result before the dismissal runs, so the null check below shows that
        // dismissing saved nothing.
        navigation.controller.getBackStackEntry("paymentMethodRoute/{argumentPlaceholder}").savedStateHandle.remove<Any>("SelectionNavigationResult")
        runNext()
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", current())
        assertNull(resultOn("paymentMethodRoute/{argumentPlaceholder}", "SelectionNavigationResult"))
    }

    @Test
    fun agreeingToAddACardHandsTheFlowToTheScreenBelowTheGivenOne() {
        open("homeRoute", "walletRoute/{argumentPlaceholder}", "addPaymentCardRoute/{argumentPlaceholder}")
        val args = AddPaymentCardArgs(onDismissPopUpTo = "walletRoute/{argumentPlaceholder}", controlFlow = "TAXI")
        // Agreeing pops past the given route as well and saves a PaymentMethodEvent carrying the
        // control flow on the screen below it.
        AddCardAlertViewModel(strings, PaymentsFixture.savedState(args), navigation.channel).onPositiveButtonClick()
        runNext()
        assertEquals("homeRoute", current())
        assertEquals(PaymentMethodEvent("TAXI"), resultOn("homeRoute", "AddPaymentCardNavigationResult"))
    }

    @Test
    fun leavingTheAddCardAlertClosesOnlyIt() {
        open("homeRoute", "walletRoute/{argumentPlaceholder}", "addPaymentCardRoute/{argumentPlaceholder}")
        val args = AddPaymentCardArgs(onDismissPopUpTo = "walletRoute/{argumentPlaceholder}", controlFlow = "TAXI")
        // Dismissing pops only the alert, back to the given route, and saves no result there.
        AddCardAlertViewModel(strings, PaymentsFixture.savedState(args), navigation.channel).onDismissRequest()
        runNext()
        assertEquals("walletRoute/{argumentPlaceholder}", current())
        assertNull(resultOn("walletRoute/{argumentPlaceholder}", "AddPaymentCardNavigationResult"))
    }

    @Test
    fun errorAndSavedCardAlertsCloseThemselves() {
        open("homeRoute", "saveCardCostRoute/{argumentPlaceholder}", "generalErrorRoute")
        // Each alert pops itself: first the error alert, then the save-card alert, one step at a
        // time back to home.
        GeneralErrorViewModel(strings, navigation.channel).onDismissRequest()
        runNext()
        assertEquals("saveCardCostRoute/{argumentPlaceholder}", current())
        SaveCardAlertViewModel(strings, navigation.channel).onDismissRequest()
        runNext()
        assertEquals("homeRoute", current())
    }
}
