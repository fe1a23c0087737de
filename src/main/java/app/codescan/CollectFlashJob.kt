/*
 * Passes each value from navController.F to onBackStackChanged while suspended.
 */
package app.codescan

suspend fun CollectFlashJob(viewModel: ScanCodeViewModel) {
    val state = viewModel.eventChannel
    val navController = state.navController
    navController.F.collect { viewModel.onBackStackChanged(it) }
}
