package calendarsheet

/** The taxi calendar sheet was closed without a choice. */
object TaxiCalendarClosed
