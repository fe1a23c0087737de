/*
 * Issues the card deletion call on the user API and returns its decoded response.
 */
package app.rider.session

import tormevan.rider.data.user.DeleteCardResponse

class DeleteCardRequest(private val repository: UserRepository) {
    suspend operator fun invoke(): DeleteCardResponse =
            repository.userApi.deleteCard()
}
