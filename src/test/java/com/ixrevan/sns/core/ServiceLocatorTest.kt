/*
 * Checks how the locator behaves when its server can't be reached, and how kit screens are named
 * for analytics. The locator gets session settings that point at a local port and an error
 * callback that appends to surfaced. The first test starts the locator, then checks both the state
 * it returns and what reached the callback.
 */
package com.ixrevan.sns.core

import android.app.Application
import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.settings.SessionSettingsRepository
import com.ixrevan.sns.core.presentation.SNSAnalyticsScreenMapper
import com.ixrevan.sns.presentation.screen.verification.StatusFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceLocatorTest {

    /**
     * The callback and the assertion both lock this list, so the check sees entries added from any
     * thread.
     */
    private val surfaced = mutableListOf<SNSException>()

    private val locator = ServiceLocator(
        SessionSettingsRepository(baseUrl = "http://localhost:1/", token = "token-1", applicantId = "applicant-1"),
        errors = { synchronized(surfaced) { surfaced += it } },
    )

    @Test
    fun unreachableServerFailsTheSessionWithANetworkError() {
        val state = runBlocking { locator.start() }

        assertTrue(state is SNSSDKState.Failed.NetworkError)
        assertTrue(synchronized(surfaced) { surfaced.isNotEmpty() && surfaced.all { it is SNSException.Network } })
    }

    @Test
    fun kitScreensAreReportedByTheirFragment() {
        assertEquals(Screen.StatusScreen, SNSAnalyticsScreenMapper.getScreenByFragment(StatusFragment()))
        // The mapper falls back to Screen.Other for a fragment it doesn't know.
        assertEquals(Screen.Other, SNSAnalyticsScreenMapper.getScreenByFragment(Fragment()))
    }
}
