package app.calendar

import app.json.JsonConfig
import app.json.JsonSerializer
import app.navigation.NavigationOptions
import app.navigation3.NavigateToCommand
import java.net.URLEncoder
import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs

/** Opens the rental calendar (calendarRoute) on the dates of [CalendarDialogArgs]. */
object CalendarDialogNavigation {
    const val ROUTE = "calendarRoute/{argumentPlaceholder}"

    fun createCommand(args: CalendarDialogArgs): NavigateToCommand {
        // The JSON is escaped before URL encoding, as the graph decodes it.
        val json = JsonSerializer(JsonConfig(0)).adapter(CalendarDialogArgs::class.java).toJson(args)
            .replace("%", "%25")
            .replace("+", "%2B")
        val route = ROUTE.replace("{argumentPlaceholder}", URLEncoder.encode(json, "utf-8"))
        return NavigateToCommand(route, NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1), null)
    }
}
