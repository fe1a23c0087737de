/*
 * Composable callback that redraws MapOverlayContent from arguments frozen when it was built.
 * These include the map controller, two view models, screen settings, many lists of map and sheet
 * content, nullable callbacks and six Compose changed-flag words. invoke forwards all 51 content
 * fields in declaration order, then the composer, then each flag word after updateChangedFlags,
 * with bit 0 of the first word set. The constructor, the fields and the call list these values in
 * the same order. Adding or removing one means changing all three together with the
 * MapOverlayContent signature.
 */
package app.ride

import Uf.g_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.ScreenContext
import app.map.MapController
import app.ride.options.RideOption
import app.ride.ui.MapOverlayContent
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.Vehicle

class VehicleSheetLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Many neighbouring parameters share a type, like the List<Any?> run ids, sections, extras
        // or the nullable (Any?) -> Unit callbacks. A reordering still compiles but hands data to
        // the wrong slot.
        MapOverlayContent(
            screenContext,
            header,
            settings,
            screenId,
            onRetry,
            map,
            viewState,
            scaffoldState,
            topBar,
            ids,
            sections,
            extras,
            hasMap,
            isDark,
            markers,
            count,
            polylines,
            circles,
            chips,
            sheet,
            bottomBar,
            fab,
            snackbar,
            tags,
            dialog,
            toast,
            showLegend,
            showHints,
            tooltip,
            vehicle,
            badgeCount,
            onPrimary,
            searchState,
            onDismiss,
            rows,
            filters,
            isActive,
            isBusy,
            drawerState,
            onClose,
            viewModel,
            title,
            footer,
            subtitle,
            description,
            footerText,
            actions,
            onSelect,
            options,
            info,
            host,
            composer,
            updateChangedFlags(changedFlags0 or 1),
            updateChangedFlags(changedFlags1),
            updateChangedFlags(changedFlags2),
            updateChangedFlags(changedFlags3),
            updateChangedFlags(changedFlags4),
            updateChangedFlags(changedFlags5)
        )
    }

    private val screenContext: ScreenContext
    /**
     * Nullable callbacks such as header, onRetry and topBar are forwarded as null when absent; any
     * meaning of null is decided inside MapOverlayContent.
     */
    private val header: (() -> Unit)?
    private val settings: RiderSettings?
    private val screenId: Int
    private val onRetry: (() -> Unit)?
    private val map: MapController?
    private val viewState: LayoutSpec
    private val scaffoldState: ((Any?) -> Unit)?
    private val topBar: (() -> Unit)?
    private val ids: List<Any?>
    private val sections: List<Any?>
    private val extras: List<Any?>
    /**
     * hasMap and isDark are forwarded as given; nothing here ties hasMap to whether map is null.
     */
    private val hasMap: Boolean
    private val isDark: Boolean
    private val markers: List<Any?>
    /**
     * count and screenId are the only non-null Int inputs, and badgeCount is the nullable one.
     */
    private val count: Int
    private val polylines: List<Any?>
    private val circles: List<Any?>
    private val chips: List<Any?>
    /**
     * sheet has the same (Composer, Int) -> Unit shape as this class, so any such composable
     * lambda fits here.
     */
    private val sheet: (Composer, Int) -> Unit
    private val bottomBar: () -> Unit
    private val fab: ((Any?) -> Unit)?
    private val snackbar: ((Any?) -> Unit)?
    private val tags: List<Any?>
    private val dialog: ((Any?) -> Unit)?
    private val toast: ((Any?) -> Unit)?
    private val showLegend: Boolean
    private val showHints: Boolean
    private val tooltip: ((Any?) -> Unit)?
    private val vehicle: Vehicle?
    private val badgeCount: Int?
    private val onPrimary: (() -> Unit)?
    private val searchState: g_2<*>
    private val onDismiss: (() -> Unit)?
    private val rows: List<Any?>
    /**
     * filters is the only Set among the inputs; every other collection is a List.
     */
    private val filters: Set<Any?>
    private val isActive: Boolean
    private val isBusy: Boolean
    private val drawerState: ((Any?) -> Unit)?
    private val onClose: (() -> Unit)?
    private val viewModel: RideViewModel
    private val title: String?
    private val footer: (() -> Unit)?
    private val subtitle: String?
    private val description: String?
    private val footerText: String?
    private val actions: List<Any?>
    private val onSelect: (Any?) -> Unit
    private val options: List<Any?>
    private val info: RideOption?
    private val host: RideViewModel2
    /**
     * Six flag words reach MapOverlayContent as Compose changed flags. Only the first gets bit 0
     * forced, e.g. 8 becomes 9 while 9 stays 9.
     */
    private val changedFlags0: Int
    private val changedFlags1: Int
    private val changedFlags2: Int
    private val changedFlags3: Int
    private val changedFlags4: Int
    private val changedFlags5: Int

    /**
     * Stores each argument by reference in its matching field, in the same order as the field list
     * and the MapOverlayContent call.
     */
    constructor(
        screenContext: ScreenContext,
        header: (() -> Unit)?,
        settings: RiderSettings?,
        screenId: Int,
        onRetry: (() -> Unit)?,
        map: MapController?,
        viewState: LayoutSpec,
        scaffoldState: ((Any?) -> Unit)?,
        topBar: (() -> Unit)?,
        ids: List<Any?>,
        sections: List<Any?>,
        extras: List<Any?>,
        hasMap: Boolean,
        isDark: Boolean,
        markers: List<Any?>,
        count: Int,
        polylines: List<Any?>,
        circles: List<Any?>,
        chips: List<Any?>,
        sheet: (Composer, Int) -> Unit,
        bottomBar: () -> Unit,
        fab: ((Any?) -> Unit)?,
        snackbar: ((Any?) -> Unit)?,
        tags: List<Any?>,
        dialog: ((Any?) -> Unit)?,
        toast: ((Any?) -> Unit)?,
        showLegend: Boolean,
        showHints: Boolean,
        tooltip: ((Any?) -> Unit)?,
        vehicle: Vehicle?,
        badgeCount: Int?,
        onPrimary: (() -> Unit)?,
        searchState: g_2<*>,
        onDismiss: (() -> Unit)?,
        rows: List<Any?>,
        filters: Set<Any?>,
        isActive: Boolean,
        isBusy: Boolean,
        drawerState: ((Any?) -> Unit)?,
        onClose: (() -> Unit)?,
        viewModel: RideViewModel,
        title: String?,
        footer: (() -> Unit)?,
        subtitle: String?,
        description: String?,
        footerText: String?,
        actions: List<Any?>,
        onSelect: (Any?) -> Unit,
        options: List<Any?>,
        info: RideOption?,
        host: RideViewModel2,
        changedFlags0: Int,
        changedFlags1: Int,
        changedFlags2: Int,
        changedFlags3: Int,
        changedFlags4: Int,
        changedFlags5: Int
    ) {
        this.screenContext = screenContext
        this.header = header
        this.settings = settings
        this.screenId = screenId
        this.onRetry = onRetry
        this.map = map
        this.viewState = viewState
        this.scaffoldState = scaffoldState
        this.topBar = topBar
        this.ids = ids
        this.sections = sections
        this.extras = extras
        this.hasMap = hasMap
        this.isDark = isDark
        this.markers = markers
        this.count = count
        this.polylines = polylines
        this.circles = circles
        this.chips = chips
        this.sheet = sheet
        this.bottomBar = bottomBar
        this.fab = fab
        this.snackbar = snackbar
        this.tags = tags
        this.dialog = dialog
        this.toast = toast
        this.showLegend = showLegend
        this.showHints = showHints
        this.tooltip = tooltip
        this.vehicle = vehicle
        this.badgeCount = badgeCount
        this.onPrimary = onPrimary
        this.searchState = searchState
        this.onDismiss = onDismiss
        this.rows = rows
        this.filters = filters
        this.isActive = isActive
        this.isBusy = isBusy
        this.drawerState = drawerState
        this.onClose = onClose
        this.viewModel = viewModel
        this.title = title
        this.footer = footer
        this.subtitle = subtitle
        this.description = description
        this.footerText = footerText
        this.actions = actions
        this.onSelect = onSelect
        this.options = options
        this.info = info
        this.host = host
        this.changedFlags0 = changedFlags0
        this.changedFlags1 = changedFlags1
        this.changedFlags2 = changedFlags2
        this.changedFlags3 = changedFlags3
        this.changedFlags4 = changedFlags4
        this.changedFlags5 = changedFlags5
    }
}
