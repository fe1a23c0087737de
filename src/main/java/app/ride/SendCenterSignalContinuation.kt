/*
 * Sends the dismiss event instance into the view model's event channel.
 */
package app.ride

suspend fun sendCenterSignal(viewModel: RideViewModel2) {
                    viewModel.eventChannel.send(DismissEvent.INSTANCE)
                }
