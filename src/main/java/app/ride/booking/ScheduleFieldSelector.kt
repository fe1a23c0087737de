/*
 * Label functions that show a scheduled date or time by its title.
 */
package app.ride.booking

import tormevan.rider.data.taxi.ScheduledDate
import tormevan.rider.data.taxi.ScheduledTime

val dateSelector: (ScheduledDate) -> String = { it.title }
val timeSelector: (ScheduledTime) -> String = { it.title }
