package rentmap

/** The pick-up and return time of a rental as the calendar hands them to the rental map. */
typealias DateRange = app.rent.RentalDates
