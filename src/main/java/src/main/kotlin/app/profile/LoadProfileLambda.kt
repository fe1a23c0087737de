package app.profile

class LoadProfileLambda(private val viewModel: ProfileViewModel) {
    /**
     * Returns whatever loginUser returns, untyped; callers must cast the result themselves.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.sessionRepository.loginUser()
    }
}
