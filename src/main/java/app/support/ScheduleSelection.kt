package app.support

import app.chat.ChatConfigBuilder

/**
 * What the support chat's notifier (ChatNotifier) remembers between chat updates: the last chat
 * entry it saw, whether a notification may be posted, and the builder of the chat screen's intent
 * that a notification opens.
 */
object ScheduleSelection {
    @JvmField
    var lastLogId: String? = null

    /**
     * Set while the app is in the background (the chat start watches the process lifecycle) and
     * cleared when a notification is posted, so one notification waits for the rider at a time.
     */
    @JvmField
    var notifyPending: Boolean = false

    @JvmField
    var chatIntentFactory: ChatConfigBuilder = ChatEngineConfig.createConfig()
}
