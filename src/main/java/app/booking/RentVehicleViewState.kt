/*
 * Immutable screen state: the months to show, optional start, end, current and max days each held
 * as a string paired with a CalendarMonth, the confirm button's loading flag, and a dialog that
 * defaults to null.
 */
package app.booking

import app.calendar.ui.CalendarMonth
import app.lifecycle.ui.ButtonState
import app.core.ViewState

data class RentVehicleViewState(
    val showAvailableCarsButton: ButtonState,
    val months: List<CalendarMonth>,
    val startDay: Pair<String, CalendarMonth>?,
    val endDay: Pair<String, CalendarMonth>?,
    val currentDay: Pair<String, CalendarMonth>?,
    val maxDay: Pair<String, CalendarMonth>?,
    val isConfirmButtonLoading: Boolean,
    val dialog: Any? = null
) : ViewState
