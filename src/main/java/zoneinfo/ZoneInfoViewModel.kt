/*
 * Computes the time of day at which a zone's current or next work-hours interval closes. It uses
 * route arguments decoded once from saved state and a clock read from preferences. The close
 * action pops this screen off the back stack.
 */
package zoneinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import zoneinfo.toRoute
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.preferences.getDispatcher
import app.navigation3.PopBackStackUpToCommand
import app.time.calibratedNow
import java.time.Duration
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.rider.database.zone.ZoneEntity
import tormevan.rider.database.zone.secondOfWeek

internal class ZoneInfoViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationManager,
    private val dataSource: PreferencesStore,
    val dispatcher: NavigationChannel,
) : ViewModel() {

    /**
     * Lazy, so the route is parsed only on first access.
     */
    val zoneInfoState: ZoneInfoArgs by lazy { savedStateHandle.toRoute<ZoneInfoArgs>() }

    suspend fun formatUtcOffset(args: ZoneInfoArgs): String {
        if (args.workHours.isEmpty()) return ""

        val timeSource = dataSource.getDispatcher().first()

        val now = timeSource.calibratedNow()

        val secondOfWeek = ZoneEntity.secondOfWeek(args.timezone, now)

        // Each interval is a start and end second counted from the week's start, and sorting by
        // start makes the search below find the earliest match.
        val sortedHours = args.workHours.sortedBy { it[0] }

        // If no interval ends after now, this wraps to next week's first interval, so the result
        // may be a future closing time.
        val current = sortedHours.firstOrNull { it[1] > secondOfWeek } ?: sortedHours.first()

        var closingSecond = current[1]

        // An interval ending at the end of the week continues into the one starting at zero.
        if (closingSecond == 7 * 24 * 3600 && sortedHours.first()[0] == 0) {
            closingSecond = sortedHours.first()[1]
        }

        // Keeps only the time of day: 64800 gives 18:00, and an unmerged week end of 604800 gives
        // 00:00.
        val duration = Duration.ofSeconds((closingSecond % (24 * 3600)).toLong())

        val hours = duration.toHours()
        val minutes = (duration.toMinutes() % 60)
        return String.format("%02d:%02d", hours, minutes)
    }

    /** The closing time of the zone of this route's arguments, or of [args]. */
    suspend fun loadZoneName(args: ZoneInfoArgs = zoneInfoState): String = formatUtcOffset(args)

    /** Closes the zone info screen. */
    fun onCloseButtonClick() {
        dispatcher.navigate(PopBackStackUpToCommand("zoneInfoRoute/{argumentPlaceholder}", inclusive = true))
    }
}
