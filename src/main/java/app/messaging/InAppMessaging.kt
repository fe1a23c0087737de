package app.messaging

/** The same in-app messages of the push SDK as [InAppMessagingProvider] (get().addTrigger(key, value)). */
typealias InAppMessaging = InAppMessagingProvider
