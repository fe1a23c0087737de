/*
 * SignedInRider supplies the application context, the preferences dispatcher and the server state.
 * ChatSessionTask is started against a hand-driven LifecycleOwner that represents the process. The
 * rider's side then talks through the Chat SDK's providers, and the agents' side is read and
 * answered through ChatArea. Moving the owner from STARTED down to CREATED puts the app in the
 * background before the agent answers. Each asynchronous step is polled with awaitUntil, and
 * notifications are read from the Robolectric shadow of NotificationManager.
 */
package app.chat.ui

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.functional.StringProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ChatArea
import subscription.SignedInRider
import subscription.awaitUntil
import tormevan.rider.data.user.User
import zendesk.chat.Chat

/**
 * The support chat as the app starts it: the rider's message reaches the chat's agents (the
 * stand-in chat server), and an agent's answer that arrives while the app is in the background
 * is shown as a notification with the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatStartTest {
    private lateinit var rider: SignedInRider
    private lateinit var application: Application

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread checks, so the test can change states
         * from its own thread.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        rider = SignedInRider()
        application = rider.context as Application
        // Granted so that posting the answer's notification is not refused for want of this
        // permission.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun anAgentsAnswerInTheBackgroundBecomesANotification() {
        val process = Owner()
        // The task starts while the owner is STARTED, the foreground state of this test.
        process.registry.currentState = Lifecycle.State.STARTED
        val strings = MutableStateFlow(StringProvider(mapOf("menu.support" to "Support")))
        // The user flow holds null, and the strings hold only the "menu.support" title.
        ChatSessionTask(process, application, strings, MutableStateFlow<User?>(null), rider.preferences.dispatcher, 4).invoke()
        val chat = Chat.INSTANCE.providers()
        val conversations = ChatArea.conversations(rider.state)

        // The message is sent before connect, and the wait below shows it still reaches the agents
        // once connected.
        chat.chatProvider().sendMessage("My scooter does not unlock")
        chat.connectionProvider().connect()
        awaitUntil("the message at the agents") { conversations.visitors("").isNotEmpty() }
        val visitor = conversations.visitors("").single()
        assertEquals("My scooter does not unlock", conversations.messages("", visitor).single().text)

        // Dropping to CREATED, below STARTED, puts the app in the background before the answer is
        // sent.
        process.registry.currentState = Lifecycle.State.CREATED
        conversations.answer("", visitor, "Agent", "Please scan the code again")
        chat.connectionProvider().connect()

        val notifications = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        awaitUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        // single() also checks that the answer produced exactly one notification.
        val shown = notifications.allNotifications.single()
        assertEquals("Please scan the code again", shadowOf(shown).contentText)
        // The title comes from the "menu.support" string passed to the task.
        assertEquals("Support", shadowOf(shown).contentTitle)
    }
}
