/*
 * Identifies a User to Intercom and keeps their profile current. Only a call that finds
 * ChatFlags.loggedIn false logs in with user id and email, and then sets the flag. Every call
 * sends email, name, phone and the email-unsubscribe flag.
 */
package app.support

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import tormevan.rider.data.user.User

class RegisterIntercomUser : suspend (User) -> Unit {

    override suspend operator fun invoke(user: User) {
        // Log the user in to Intercom only once per process
        if (!ChatFlags.loggedIn) {
            Intercom.client().loginIdentifiedUser(
                Registration.create()
                    .withUserId(user.userId.toString())
                    .withEmail(user.email)
            )
            ChatFlags.loggedIn = true
        }
        Intercom.client().updateUser(
            UserAttributes.Builder()
                .withEmail(user.email)
                .withName(user.name)
                .withPhone(user.phone)
                .withUnsubscribedFromEmails(!user.agreeMarketing)
                .build()
        )
    }
}
