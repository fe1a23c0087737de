/*
 * Each shared instance is a one-argument function whose id picks its behaviour. Ids 0 to 3 take an
 * AnimatedContentTransitionScope over back-stack entries and return a slide. The rest take a
 * SubscriptionViewState and return a copy with some flags changed. The companion holds one
 * instance for each id from 0 to 10; id 10 has no branch of its own and uses the default.
 */
@file:Suppress("UNCHECKED_CAST")

package app.tormevan.subscriptions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry
import app.navigation3.matchesQuery
import kotlin.jvm.internal.Lambda

/**
 * Navigation transitions of the subscription screens and updates of their view state, selected by [id].
 */
class SubscriptionRouteLambda(
    arity: Int,
    val id: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Passing the wrong kind of argument for an id fails at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> return (p1 as AnimatedContentTransitionScope<NavBackStackEntry>).slideIntoContainer(SlideDirection.Up)
            1 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // Only a move to the FAQ route slides out towards Start; leaving for any other
                // route yields null.
                return if (scope.targetState.destination.matchesQuery("subscriptionsFaqRoute")) scope.slideOutOfContainer(SlideDirection.Start) else null
            }
            2 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // Same check as id 1 but on the initial state, not the target; any other route
                // yields null.
                return if (scope.initialState.destination.matchesQuery("subscriptionsFaqRoute")) scope.slideIntoContainer(SlideDirection.End) else null
            }
            3 -> return (p1 as AnimatedContentTransitionScope<NavBackStackEntry>).slideOutOfContainer(SlideDirection.Down)
            // copy keeps every field not named, so the selected subscription and the other dialogs
            // are untouched.
            4 -> return with(p1 as SubscriptionViewState) {
                copy(isSubscriptionsForAreaLoading = true)
            }
            5 -> return with(p1 as SubscriptionViewState) {
                copy(showPurchaseSuccessDialog = false)
            }
            6 -> return with(p1 as SubscriptionViewState) {
                copy(showValidForDialog = true)
            }
            7 -> return with(p1 as SubscriptionViewState) {
                copy(showValidForDialog = false)
            }
            8 -> return with(p1 as SubscriptionViewState) {
                copy(showValidInDialog = true)
            }
            9 -> return with(p1 as SubscriptionViewState) {
                copy(showValidInDialog = false)
            }
            else -> return with(p1 as SubscriptionViewState) {
                // One update turns on isLoading and the success dialog while clearing the
                // area-loading flag set by id 4.
                copy(isLoading = true, isSubscriptionsForAreaLoading = false, showPurchaseSuccessDialog = true)
            }
        }
    }

    companion object {
        /**
         * The instances hold nothing but their id, so one shared copy per id serves every caller.
         */
        @JvmField
        val ENTER_TRANSITION = SubscriptionRouteLambda(1, 0)

        @JvmField
        val EXIT_FROM_FAQ_TRANSITION = SubscriptionRouteLambda(1, 1)

        @JvmField
        val ENTER_TO_FAQ_TRANSITION = SubscriptionRouteLambda(1, 2)

        @JvmField
        val EXIT_TRANSITION = SubscriptionRouteLambda(1, 3)

        @JvmField
        val START_AREA_LOADING = SubscriptionRouteLambda(1, 4)

        @JvmField
        val HIDE_PURCHASE_SUCCESS = SubscriptionRouteLambda(1, 5)

        @JvmField
        val SHOW_VALID_FOR = SubscriptionRouteLambda(1, 6)

        @JvmField
        val HIDE_VALID_FOR = SubscriptionRouteLambda(1, 7)

        @JvmField
        val SHOW_VALID_IN = SubscriptionRouteLambda(1, 8)

        @JvmField
        val HIDE_VALID_IN = SubscriptionRouteLambda(1, 9)

        @JvmField
        val SHOW_PURCHASE_SUCCESS = SubscriptionRouteLambda(1, 10)
    }
}
