/*
 * Renders the rider's ride history as a paged list. RideHistoryScreen reads uiState and
 * riderSettings from a Hilt-provided RideHistoryListViewModel and hands them, the paged rides flow
 * and the view model's callbacks to RideHistoryContent. That content collects the pages and shows
 * either EmptyState with the view model's texts and placeholder image, or a LazyColumn of
 * RideHistoryItem rows whose clicks report the ride's id back to the view model.
 */
package app.ride.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import historystate.RideHistoryUiState
import imageloading.RemoteImage
import kotlinx.coroutines.flow.Flow
import tormevan.rider.data.ridehistory.RideHistory
import app.history.RideHistoryListViewModel
import ui.ScreenEffects
import ui.SetSystemBarsColor
import theme.DividerColor
import theme.TextPrimary

object RideHistoryScreens2 {

    @Composable
    fun RideHistoryItem(history: RideHistory, onClick: (Int) -> Unit) {
        // Modifier order matters: the white background covers the outer 8dp padding, clip comes
        // after it so the rounded corners and the clickable ripple apply to the inner area, and
        // the 16dp padding inside clickable keeps the touch area around the text.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 8.dp, end = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable { onClick(history.id) }
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // The text block takes weight 1, so the trailing icon is measured first and keeps its
            // place at the row's end.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // as the first commit's history row: the ride and its date, then its price and the price's note
                Row(modifier = Modifier.weight(1f).padding(top = 14.dp, bottom = 13.dp)) {
                    // Weight here lets the price column keep its full width and leaves the ride
                    // info and date the rest, where they wrap.
                    Column(modifier = Modifier.weight(1f).padding(end = 8.dp)) {
                        Text(text = history.info, color = TextPrimary)
                        Text(text = history.date, color = Color.Gray)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(text = history.price, color = TextPrimary)
                        // The second price line is left out when priceInfo is null.
                        history.priceInfo?.let { Text(text = it, color = Color.Gray) }
                    }
                }
                // With a null description the icon adds no content description semantics.
                IconComposables.Icon(
                    painterResource(2131231142),
                    null,
                    Modifier.padding(start = 20.dp),
                    Alignment.Center
                )
            }
            // Each row, the last included, ends with its own divider.
            Divider(color = DividerColor)
        }
    }

    @Composable
    fun RideHistoryContent(
        state: RideHistoryUiState,
        rides: Flow<PagingData<RideHistory>>,
        onNoRidesYetButtonClick: () -> Unit,
        onRideHistoryItemClick: (Int) -> Unit,
        onBackButtonPressed: () -> Unit,
        historyPlaceholderImageLink: String?,
    ) {
        Surface(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            color = Color.White
        ) {
            // While this content is composed, the system back action goes to onBackButtonPressed
            // instead of the default back behavior.
            BackHandler(onBack = onBackButtonPressed)
            val rideItems = rides.collectAsLazyPagingItems()
            Column(modifier = Modifier.fillMaxSize()) {
                // itemCount is also zero while the first page is still loading, so the empty state
                // waits until that load has finished.
                if (rideItems.itemCount == 0 && rideItems.loadState.refresh !is LoadState.Loading) {
                    // A failed first load also counts as finished: with refresh in LoadState.Error
                    // and no items, the empty state shows rather than an error.
                    EmptyState(
                        state.emptyTitle,
                        state.emptySubtitle,
                        state.emptyButtonText,
                        onNoRidesYetButtonClick,
                        historyPlaceholderImageLink
                    )
                } else {
                    // Reading rideItems[index] tells paging which position is shown, which lets it
                    // load further pages; null placeholders render nothing.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        items(rideItems.itemCount) { index ->
                            rideItems[index]?.let { RideHistoryItem(it, onRideHistoryItemClick) }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun RideHistoryScreen(viewModel: RideHistoryListViewModel = hiltViewModel()) {
        // Both flows are collected as state, so any new emission recomposes the content; a null
        // riderSettings passes a null image link, which EmptyState replaces with its bundled
        // drawable.
        val state by viewModel.uiState.collectAsState()
        val riderSettings by viewModel.riderSettings.collectAsState()
        RideHistoryContent(
            state,
            viewModel.rides,
            viewModel::onNoRidesYetButtonClick,
            viewModel::onRideHistoryItemClick,
            viewModel::onBackButtonPressed,
            riderSettings?.historyPlaceholderImageLink,
        )
        SetSystemBarsColor(Color.Cyan, true)
        ScreenEffects()
    }

    /**
     * Declared on ColumnScope because its root uses weight, so it can only be called inside a
     * Column, where it takes the height left over by its siblings.
     */
    @Composable
    fun ColumnScope.EmptyState(
        title: String,
        subtitle: String,
        buttonText: String,
        onButtonClick: () -> Unit,
        image: String?
    ) {
        // verticalScroll comes after weight, so the area keeps its weighted height and its
        // contents scroll when they are taller than that.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .weight(1.0f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1.0f))
            // Falls back to the bundled drawable when no image link is set
            RemoteImage(image ?: 2131231215, Modifier.weight(2.0f), null)
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(top = 45.dp),
                color = TextPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Spacer(Modifier.weight(1.0f))
            StyledButton(
                onButtonClick,
                Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 30.dp),
                text = buttonText
            )
        }
    }
}
