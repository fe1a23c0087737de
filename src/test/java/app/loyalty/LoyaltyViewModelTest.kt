/*
 * Drives LoyaltyViewModel against a PaymentsFixture stub server that holds user, payments and
 * loyalty areas. The tests watch the view model's state flow for LoyaltySuccess and the shared
 * NavigationChannel for dialogs. They check the server's membership records and the stored
 * preferences. Each test waits for the first load before it joins a level, so that load's answer
 * cannot arrive after the join.
 */
package app.loyalty

import app.DispatchAdapter
import app.init.AppService
import app.init.LocalizationManager
import app.loyalty.service.LoyaltyApi
import app.loyalty.service.LoyaltyService
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.PaymentsFixture
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LoyaltyArea
import stubs.server.PaymentsArea
import stubs.server.UserArea

/** The loyalty levels: loading them (when the screen opens), joining one, and the congratulations once a level is finished. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyViewModelTest {
    private lateinit var fixture: PaymentsFixture
    private val navigation = NavigationChannel()
    /**
     * Lazy because fixture is lateinit and only assigned in setUp; it is first read inside
     * viewModel(), after setUp has run.
     */
    private val requests by lazy { fixture.requests(navigation) }

    @Before
    fun setUp() {
        // real time: the congratulations wait on the main dispatcher
        Dispatchers.setMain(Dispatchers.Unconfined)
        // A new fixture is made for each test, so membership and preferences never carry over
        // between tests.
        fixture = PaymentsFixture(listOf(UserArea(), PaymentsArea(), LoyaltyArea()))
    }

    @After
    fun tearDown() {
        fixture.close()
        Dispatchers.resetMain()
    }

    /**
     * A getter, so each read goes back to the fixture's state and assertions see the server side
     * as it is now.
     */
    private val loyalty get() = fixture.state.area(LoyaltyArea.Loyalty::class.java) { LoyaltyArea.Loyalty() }

    /**
     * Each call builds a new view model and its own LoyaltyService, but all share the fixture's
     * preferences, this navigation channel and requests; the celebrated-once test relies on a
     * second instance seeing what the first stored.
     */
    private fun viewModel() = LoyaltyViewModel(
        LocalizationManager(fixture.api(AppService::class.java)), navigation,
        LoyaltyService(fixture.api(LoyaltyApi::class.java), fixture.session, Dispatchers.IO), fixture.preferences, requests,
    )

    /**
     * Suspends until state emits a LoyaltySuccess that passes check, failing with a timeout after
     * 60 s; the cast cannot fail, as first only returns a value matching the predicate.
     */
    private suspend fun LoyaltyViewModel.levels(check: (LoyaltySuccess) -> Boolean = { true }) =
        withTimeout(60_000) { state.first { it is LoyaltySuccess && check(it) } } as LoyaltySuccess

    @Test
    fun loadsTheLevelsAndJoinsOne() = runBlocking {
        val viewModel = viewModel()
        val loaded = viewModel.levels()
        assertEquals(2, loaded.levels.size)
        assertNull(loaded.activeLevel)

        viewModel.onLevelClick(1)

        val joined = viewModel.levels { it.activeLevel != null }
        assertEquals(1, joined.activeLevel!!.levelId)
        assertEquals(1, loyalty.membership(fixture.account).levelId)
        // The wait already demands a null joinLevelLoading, so a join that never finishes loading
        // fails here by timeout.
        assertNull(viewModel.levels { it.joinLevelLoading == null }.joinLevelLoading)
    }

    @Test
    fun anOngoingLevelCanNotBeLeft() = runBlocking {
        // the view model loads once as it starts; a second load's late answer would predate the join
        val viewModel = viewModel()
        viewModel.levels()
        viewModel.joinLevel(1)
        viewModel.levels { it.activeLevel != null }

        // A second join while level 1 is active is refused by the server.
        viewModel.joinLevel(2)

        // Skips any navigation command that dialogOf maps to null and takes the first dialog.
        val error = withTimeout(60_000) { navigation.commands.first { PaymentsFixture.dialogOf(it) != null } }
        assertTrue(PaymentsFixture.dialogOf(error)!!.contains("You can not join another level while one is ongoing"))
        assertEquals(1, withTimeout(60_000) { viewModel.activeLevelState.first { it != null } }!!.levelId)
    }

    @Test
    fun aFinishedLevelIsCelebratedOnce() = runBlocking {
        // the view model loads once as it starts; a second load's late answer could celebrate the level again
        val viewModel = viewModel()
        viewModel.levels()
        viewModel.joinLevel(1)
        viewModel.levels { it.activeLevel != null }
        // Marks the rider's membership finished on the server, with an end date and the message
        // the dialog should show.
        loyalty.finish(fixture.account, "2030-01-31", "You reached Bronze!")

        viewModel.load()

        // The dialog's text travels URL-encoded in its route, hence the decode.
        val dialog = withTimeout(60_000) { navigation.commands.first() } as NavigateToCommand
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("You reached Bronze!"))
        // Polls every 20 ms until the finished-dialog join id is stored, so the next view model
        // reads it.
        withTimeout(60_000) { while (fixture.preferences.dispatcher.first().loyaltyJoinIdForLevelFinishedDialog == null) delay(20) }
        // once celebrated, loading again shows nothing
        viewModel().load()
        // If no navigation command arrives for 1.8 s, the result is null, which means the level
        // was not celebrated again.
        assertNull(withTimeoutOrNull(1800) { navigation.commands.first() })
    }
}
