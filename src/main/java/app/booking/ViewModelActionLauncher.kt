/*
 * Given a coroutine context, passes tg.C_2.b of it to tg.C_2.z, together with a fresh
 * LaunchBookingCollector for kind 0 or a fresh LoadRentSettingsSuspend for any other kind.
 */
package app.booking

class ViewModelActionLauncher(val viewModel: BookingExtendedViewModel, val kind: Int) : Function1<kotlin.coroutines.CoroutineContext, Unit> {
    override operator fun invoke(p1: kotlin.coroutines.CoroutineContext) {
        when (kind) {
            0 -> tg.C_2.z(tg.C_2.b(p1), null, 0, LaunchBookingCollector(viewModel, null), 3)
            else -> tg.C_2.z(tg.C_2.b(p1), null, 0, LoadRentSettingsSuspend(viewModel), 3)
        }
    }
}
