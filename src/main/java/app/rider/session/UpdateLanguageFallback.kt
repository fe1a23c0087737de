/*
 * A callable wrapper whose suspend invoke runs the repository's navigateToHome.
 */
package app.rider.session

internal class UpdateLanguageFallback(private val repository: UserRepository) {
    suspend operator fun invoke() {
        // Only calls navigateToHome.
        repository.navigateToHome()
    }
}
