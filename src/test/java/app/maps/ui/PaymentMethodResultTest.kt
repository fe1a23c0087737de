/*
 * Checks that the home's LifecycleCollector passes a payment method handed back to homeRoute into
 * PaymentViewModel only while the home is at least STARTED, and that it removes the result from
 * homeRoute's saved state once taken. A result set while the home is only CREATED waits, and it
 * arrives once the home is STARTED again. The test drives the lifecycle by hand and idles the main
 * looper after each step so that posted work runs.
 */
package app.maps.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.payment2.TestNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.rider.data.vehicle.SelectedPaymentMethod

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodResultTest {
    /**
     * A LifecycleOwner whose state the test sets directly; createUnsafe leaves out the main-thread
     * check on state changes.
     */
    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun theHomeTakesTheChosenPaymentMethodOnlyWhileItIsStarted() {
        val navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "paymentMethodsRoute")
        val viewModel = PaymentViewModel(navigation.channel)
        val home = Screen().apply { registry.currentState = Lifecycle.State.STARTED }
        // Main.immediate starts the collector at once on the main thread, and the looper idles
        // below run its work.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { LifecycleCollector(home, viewModel)() }
        shadowOf(Looper.getMainLooper()).idle()

        val card = SelectedPaymentMethod("Visa 4242", "card", "pm_1", "**** 4242")
        navigation.channel.setResult("SelectedPaymentMethodResult", "homeRoute", card)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pm_1", viewModel.selectedMethodState.value?.paymentMethodId)
        assertNull(navigation.channel.savedState("homeRoute").get<Any>("SelectedPaymentMethodResult"))

        home.registry.currentState = Lifecycle.State.CREATED
        val wallet = SelectedPaymentMethod("Wallet", "wallet", "wallet")
        navigation.channel.setResult("SelectedPaymentMethodResult", "homeRoute", wallet)
        shadowOf(Looper.getMainLooper()).idle()
        // Still pm_1: while the home is CREATED, the wallet result is not taken.
        assertEquals("pm_1", viewModel.selectedMethodState.value?.paymentMethodId)

        home.registry.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("wallet", viewModel.selectedMethodState.value?.paymentMethodId)
        scope.cancel()
        navigation.close()
    }
}
