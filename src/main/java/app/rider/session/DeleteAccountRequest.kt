/*
 * Sends the account deletion request through the repository's user API client.
 */
package app.rider.session

class DeleteAccountRequest(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.userApi.deleteUser()
}
