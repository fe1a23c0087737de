package app.booking

import app.calendar.ui.CalendarMonth
import app.lifecycle.ui.ButtonState
import lifecycle.ViewState

/**
 * dialog defaults to null, so states built without it carry no dialog.
 */
data class RentVehicleViewState(
    val showAvailableCarsButton: ButtonState,
    val months: List<CalendarMonth>,
    val startDay: Uf.g_2?,
    val endDay: Uf.g_2?,
    val currentDay: Uf.g_2?,
    val maxDay: Uf.g_2?,
    val isConfirmButtonLoading: Boolean,
    val dialog: Any? = null
) : ViewState
