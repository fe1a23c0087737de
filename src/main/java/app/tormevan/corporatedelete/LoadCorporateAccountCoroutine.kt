package app.tormevan.corporatedelete

import app.cache3.CacheBuilder
import app.payment2.DeleteCorporateAccountCall
import app.payment2.FlushEventsCall
import kotlinx.coroutines.flow.first

// Removes the corporate account of the id passed in the screen arguments.
fun loadCorporateAccountCoroutine(
    viewModel: DeleteCorporateAccountViewModel
): suspend () -> Any? = {
    val repository = viewModel.resultStore
    CacheBuilder(DeleteCorporateAccountCall(repository, viewModel.args.corporateAccountId), repository.dispatcher, null, FlushEventsCall(repository)).dataState.first()
}
