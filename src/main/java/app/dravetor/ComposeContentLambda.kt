/*
 * Composable function object that renders one of many screens chosen by `kind`, casting the
 * captured `target` to the type that screen's composable takes; a target of the wrong type fails
 * with ClassCastException when invoked. Kinds 10, 18 and 22 instead render a single item of a lazy
 * list, lazy grid or staggered grid. For these, the provider's interval content finds the interval
 * holding index `changed`, the index is made local to that interval, and the interval's item
 * lambda is called with a scope, that local index and the composer. Any `kind` outside 0 to 28
 * renders the QR scanner screen.
 */
package app.dravetor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

// Shared content/restart block; `kind` selects the composable, `changed` is the item index for list content.
class ComposeContentLambda(
    private val target: Any,
    private val changed: Int,
    private val kind: Int
) : kotlin.Function2<Composer, Int, Unit> {
    /**
     * Only `kind`, `target` and, for the lazy kinds, `changed` decide what is drawn; p1 is passed
     * on only as the composer of the lazy item lambdas.
     */
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> app.ride.ui.CameraComposables.CameraRoute(target as RouteHost)
            1 -> app.viewmodel4.SettingsRoute(target as app.viewmodel4.SettingsViewModel)
            2 -> app.ride.ui.ReservationDialog.ReservationDialogContent(target as app.reservation.ReservationViewModel)
            3 -> app.ride.ui.PricingComposables.PricingLifecycleEffect(target as app.navigation3.NavigationState)
            4 -> app.ride.ui.PhotoPreviewRoute(target as app.payments2.PhotoPreviewState)
            5 -> app.ride.ui.RideHistoryScreens.MapPreview(target as com.google.android.gms.maps.model.LatLng)
            6 -> app.ride.ui.RideHistoryScreens.RideHistoryRoute(target as app.invoice.ui.RideHistoryDetailsViewModel)
            7 -> app.ride.ui.RideHistoryScreens2.RideHistoryScreen(target as app.history.RideHistoryListViewModel)
            8 -> app.camera.compose.AddonInfoComposables.AddonInfoRoute(target as app.payments2.AddonInfoState)
            9 -> app.camera.compose.ProfileScreens.showProfileRoute(target as app.invite.InviteViewModel)
            10 -> {
                val provider = target as app.lazylist.ListItemProvider
                // This is the interval looked up for the absolute index `changed`; its startIndex
                // is the absolute index of its first item.
                val interval = provider.intervalContent.intervals.get(changed)
                // Converts to an index within the interval, e.g. an interval starting at 5 with
                // `changed` 7 gives item 2.
                val localIndex = changed - interval.startIndex
                (interval.value as app.lazylist.ListInterval).item.invoke(provider.itemScope, localIndex, p1, 0)
            }
            // Here the target is a ComposeView, and its own Content composable is drawn.
            11 -> (target as ComposeView).Content()
            12 -> app.camera.compose.PanelComposables.PanelRoute(target as app.panel.PanelState)
            13 -> app.camera.compose.PanelComposables.PanelActions(target as app.payments2.ActionDispatcher)
            14 -> app.camera.compose.SheetComposables.SheetRoute(target as app.sheet.SheetState)
            15 -> app.camera.compose.CardComposables.CardRoute(target as app.card.CardState)
            16 -> app.camera.compose.FormComposables.FormRoute(target as app.form.FormState)
            17 -> app.camera.compose.BannerComposables.BannerRoute(target as app.banner.BannerState)
            18 -> {
                // Same lookup as kind 10, but the grid item lambda takes the shared GridItemScope
                // instead of a scope from the provider.
                val intervals = (target as app.lazygrid.GridItemProvider).intervalContent.intervals
                val interval = intervals.get(changed)
                val localIndex = changed - interval.startIndex
                (interval.value as app.lazygrid.GridInterval).item.invoke(app.lazygrid.GridItemScope, localIndex, p1, 6)
            }
            19 -> app.camera.compose.DetailComposables.DetailRoute(target as app.detail.DetailState)
            20 -> app.camera.compose.SummaryComposables.SummaryRoute(target as app.summary.SummaryState)
            21 -> app.camera.compose.PromptComposables.PromptRoute(target as app.prompt.PromptState)
            22 -> {
                // Staggered grid intervals come from a function call rather than a property; the
                // index arithmetic is the same as for lists.
                val intervals = (target as app.staggeredgrid.StaggeredItemProvider).intervalContent.intervals()
                val interval = intervals.get(changed)
                val localIndex = changed - interval.startIndex
                (interval.value as app.staggeredgrid.StaggeredInterval).item.invoke(app.staggeredgrid.StaggeredItemScope, localIndex, p1, 0)
            }
            23 -> app.camera.compose.MenuComposables.MenuRoute(target as app.menu.MenuState)
            24 -> app.camera.compose.TabsComposables.TabsRoute(target as app.tabs.TabsState)
            25 -> app.sections.SectionComposables.SectionRoute(target as app.section.SectionState)
            26 -> app.tiles.TileComposables.TileRoute(target as app.tile.TileState)
            27 -> app.codescan.ScannerHeader(target as app.header.HeaderState)
            28 -> app.codescan.ScannerFooter(target as app.footer.FooterState)
            else -> app.codescan.QrScannerScreen(target as app.codescan.ScanCodeViewModel)
        }
    }
}
