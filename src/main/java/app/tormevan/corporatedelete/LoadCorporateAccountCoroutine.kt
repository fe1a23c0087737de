package app.tormevan.corporatedelete

import flows.awaitResult

// Loads the corporate account for the id passed in the screen arguments.
fun loadCorporateAccountCoroutine(
    viewModel: DeleteCorporateAccountViewModel
): suspend () -> Any? = {
    val repository = viewModel.repository
    awaitResult(repository.loadCorporateAccount(viewModel.args.id))
}
