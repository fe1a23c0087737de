/*
 * A no-argument callback that calls handleRentAction with the permission check's result and
 * whether branch equals 0.
 */
package app.rent

import app.permission.PermissionCheck

internal class FlagSetterAction(
    private val viewModel: RentViewModel,
    private val check: PermissionCheck,
    private val branch: Int
) : () -> Unit {
    override operator fun invoke() {
        viewModel.handleRentAction(
            hasVideo = check.isGranted(),
            isStart = branch == 0
        )
    }
}
