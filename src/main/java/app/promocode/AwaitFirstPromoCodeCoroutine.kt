/*
 * Suspending block that asks the view model's user repository for the ride count and returns that
 * result.
 */
package app.promocode

import kotlin.coroutines.Continuation

internal class AwaitFirstPromoCodeCoroutine(private val viewModel: PromoCodeViewModel, continuation: Continuation<Unit>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val userRepository = viewModel.userRepository
        return userRepository.fetchRideCount()
    }
}
