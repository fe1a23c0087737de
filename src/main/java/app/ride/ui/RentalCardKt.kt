/*
 * Builds the bottom-sheet card for a rental. rideCard hosts a draggable sheet whose body is
 * rideActions (image, title, subtitle and action buttons) above rentalDetails (locations and
 * dates), with a fixed header surface laid over the bottom. rideCard turns the sheet's swipe state
 * into one 0..1 openness value. That value drives a dimming scrim and collapse on an outside tap
 * or back press, and, once ramped to full by 30 percent, the image and title scaling in
 * rideActions. The header's measured height sets the sheet's peek height, which is reported upward
 * in pixels through onSheetHeightChange, and buttons and the return-date link forward clicks to
 * the ViewModelActionAdapter.
 */
package app.ride.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.activity.compose.BackHandler
import androidx.appcompat.widget.T0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch.ViewModelActionAdapter
import app.format.formatRentDate
import app.rent.RentCardHeader
import app.rent.RentMapViewModel
import app.rent.RentalDates
import app.tormevan.theme.Palette
import app.settings.LocalRiderSettings
import app.strings.Strings
import app.strings.compose.rememberString
import app.strings.local.LocalStrings
import app.ui.sheet.RentSheetScaffold
import app.ui.sheet.rememberRentSheetState
import coil.compose.AsyncImage
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * Stacks a one-line label over a value of up to two lines, taking an equal weighted share of the
 * row. isFullWidth only picks which side gets the 4dp gutter: true pads the end, for the left item
 * of a pair, and false pads the start, for the right item, so two items side by side end up 8dp
 * apart.
 */
@Composable
fun RowScope.labeledText(key: String, value: String, isFullWidth: Boolean = true) = Column(
    modifier = Modifier
        .weight(1f)
        .then(
            if (isFullWidth) Modifier.padding(end = 4.dp)
            else Modifier.padding(start = 4.dp)
        )
) {
    Text(
        key,
        color = Palette.Label,
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 16.sp,
        maxLines = 1
    )

    Text(
        value,
        color = Palette.Body,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 19.sp,
        maxLines = 2
    )
}

/**
 * Arguments are passed on by position, so names change across calls. In rideActions, dropoff
 * becomes the image URL, rider the title, price the description, vehicle the badge, expand
 * showReport, spotCurrent isLockable, isBooking isLocked and rentCount lockState. In
 * rentalDetails, rentState, paidDeposit, payData and mode become pickup, dropOff, dueDate and
 * paymentStatus.
 */
@Composable
fun rideCard(
    headerType: Int,
    onSheetHeightChange: (Float) -> Unit,
    mode: String,
    dropoff: String,
    rider: String,
    price: String,
    eta: String,
    distance: String,
    rentalType: List<Any>,
    rentCount: Int,
    vehicle: String?,
    spotCurrent: Boolean,
    isBooking: Boolean,
    rentState: String,
    paidDeposit: String,
    depositPending: String,
    payData: String?,
    expand: Boolean,
    onState: ViewModelActionAdapter,
    date: RentalDates,
    vm: RentMapViewModel
) {
    val strings = LocalStrings.current
    val settings = LocalRiderSettings.current
    val scope = rememberCoroutineScope()
    val rentDetails = vm.rentDetails.collectAsState()
    val rentOptions = vm.rentOptions.collectAsState()
    // The sheet starts expanded only when mode is "BOOK"; every other mode starts collapsed, and
    // this same state object is shared by the scaffold, the scrim, the back handler and the
    // auto-expand effects.
    val sheetState = rememberRentSheetState(
        if (mode == "BOOK") BottomSheetValue.Expanded else BottomSheetValue.Collapsed
    )
    // Half the header surface's measured pixel height, written by its onGloballyPositioned
    // callback; it starts at 1px, so the first frame uses a near-zero header before measurement.
    var cardHeight by remember { mutableFloatStateOf(1f) }
    val cardHeightDp = with(LocalDensity.current) { cardHeight.toDp() }
    val peekHeight = remember(cardHeightDp, mode) {
        // Example: a 200px header at density 2 gives cardHeight 100px, i.e. 50dp, so mode "BOOKED"
        // peeks at 164 + 50 + 64 = 278dp and any other mode at 164 + 50 + 9 = 223dp.
        164.dp + cardHeightDp + (if (mode == "BOOKED") 64.dp else 9.dp)
    }
    // Pixel form of the peek height, which the LaunchedEffect below reports upward; at density 2
    // the 278dp case becomes 556px.
    val peekHeightPx = with(LocalDensity.current) { peekHeight.toPx() }
    // How far the sheet is expanded: 0 when collapsed, 1 when fully expanded
    val startProgress = remember(sheetState.progress, sheetState.swipeState.currentValue) {
        val fraction = sheetState.progress
        // While the sheet rests expanded, swipe progress grows as the sheet moves toward
        // collapsed, so it is inverted: progress 0.25 gives 0.75. A progress of exactly 1 is
        // ambiguous, so the target value decides between fully open (1) and fully closed (0).
        if (sheetState.swipeState.currentValue == BottomSheetValue.Expanded) {
            if (fraction == 1f) {
                if (sheetState.swipeState.targetValue == BottomSheetValue.Expanded) 1f else 0f
            } else {
                1 - sheetState.progress
            }
        } else if (fraction == 1f) {
            if (sheetState.swipeState.targetValue != BottomSheetValue.Collapsed) 1f else 0f
        } else {
            sheetState.progress
        }
    }
    val contentAlpha = remember(startProgress) {
        // Reaches full opacity a third of the way open: 0.15 gives 0.5, and anything from 0.3 up
        // gives 1. It is handed to rideActions as its progress, so the image and title finish
        // animating early in the drag.
        if (startProgress >= .3f) 1f else startProgress * 3.33333f
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (startProgress > .5f) Modifier.clickable(
                    interactionSource = null,
                    indication = null
                ) {
                    scope.launch { sheetState.collapse() }
                } else Modifier
            )
            .background(Color.Black.copy(alpha = 0.3f * startProgress), RectangleShape)
    ) {
        // Keeps the card content below the status bar.
        Spacer(Modifier.statusBarsPadding())
        // Children are stacked in order, so the header Surface declared after the scaffold draws
        // on top of it, pinned to the bottom center.
        Box(contentAlignment = Alignment.BottomCenter) {
            // Sheet body places rideActions before rentalDetails; peekHeight, derived from the
            // measured header, is the last positional value and the trailing lambda is empty.
            RentSheetScaffold(
                {
                    rideActions(
                        strings,
                        mode,
                        dropoff,
                        rider,
                        price,
                        vehicle,
                        contentAlpha,
                        expand,
                        spotCurrent,
                        isBooking,
                        rentCount,
                        onState
                    )
                    rentalDetails(
                        rentState,
                        paidDeposit,
                        date,
                        payData,
                        mode,
                        onState
                    )
                },
                sheetState,
                false,
                null,
                0.dp,
                Color.Transparent,
                Color.Transparent,
                peekHeight
            ) {}
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .onGloballyPositioned { cardHeight = it.size.height / 2f },
                shape = RectangleShape,
                color = Color.White,
                elevation = 8.dp
            ) {
                // RentCardHeader draws the header content and receives the same mode, strings and
                // action adapter as the sheet body.
                RentCardHeader(headerType, mode, strings, onState, rentCount, eta)
            }
        }
    }

    // Back presses are intercepted only while the sheet is more than half open; otherwise they
    // pass on to other handlers.
    BackHandler(enabled = startProgress > .5f) {
        scope.launch { sheetState.collapse() }
    }
    // Reports the peek height in pixels whenever it changes, including the first value computed
    // before the header has been measured.
    LaunchedEffect(peekHeightPx) {
        onSheetHeightChange(peekHeightPx)
    }
    // Saved through configuration changes and recreation, so the auto-expand below is not repeated
    // after the card is rebuilt.
    val autoExpanded = rememberSaveable { mutableStateOf(false) }
    // Keyed on mode, so a later switch into "BOOK" also expands the sheet. Because the flag is
    // never cleared, this happens at most once for the life of the saved state.
    LaunchedEffect(mode) {
        if (mode == "BOOK" && !autoExpanded.value) {
            autoExpanded.value = true
            sheetState.expand()
        }
    }
    // Runs only on first composition, and checks the same saved flag, so in "BOOK" mode the sheet
    // expands automatically at most once, even after recreation.
    LaunchedEffect(Unit) {
        if (mode == "BOOK" && !autoExpanded.value) {
            autoExpanded.value = true
            sheetState.expand()
        }
    }
}

/**
 * Draws the sheet's top block: an image (left out in "RIDE" mode), a centered title, an optional
 * badge with a bullet before the description, and, for "BOOKED" or "RIDE", a row of buttons.
 * progress drives the motion: at 0 the image and title shrink and shift up, and at 1 they sit at
 * natural size and position.
 */
@Composable
fun rideActions(
    strings: Strings,
    mode: String,
    imageUrl: String,
    title: String,
    description: String,
    badge: String?,
    progress: Float,
    showReport: Boolean,
    isLockable: Boolean,
    isLocked: Boolean,
    lockState: Int,
    viewModelActionAdapter: ViewModelActionAdapter
) {
    // Action buttons exist only in these two modes; the bottom padding tightens from 24dp to 16dp
    // when they are shown.
    val showActions = mode == "BOOKED" || mode == "RIDE"
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomEnd = 18.dp, bottomStart = 18.dp))
            .background(Color.White, RectangleShape)
            .padding(
                start = 24.dp,
                top = 20.dp,
                end = 24.dp,
                bottom = if (showActions) 16.dp else 24.dp
            )
    ) {
        // Pulls content up by as much as 42dp as the sheet closes: progress 0 gives -42dp, 0.5
        // gives -21dp and 1 gives 0. In "RIDE" there is no image, so nothing moves.
        val translationY =
            if (mode != "RIDE") -((1 - progress) * 42).dp
            else 0.dp
        if (mode != "RIDE") {
            // Linear, from about 0.59 at progress 0 to 1.0 at progress 1; 0.5 gives about 0.79.
            val imageScale = remember(progress) { 0.41176468f * progress + 0.5882353f }
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp)
                    .height(102.dp)
                    .scale(imageScale)
                    .offset(y = translationY)
            )
        }
        val titleScale = remember(progress) {
            // Linear, from 0.8 at progress 0 to 1.0 at progress 1.
            0.19999999f * progress + 0.8f
        }
        // Last measured pixel height of the title text; it stays 1 until the first layout pass
        // reports the real height.
        var titleHeight by remember { mutableIntStateOf(1) }
        val titleHeightDp = with(LocalDensity.current) { titleHeight.toDp() }
        // Half of the height lost by scaling, so the scaled title stays below the image
        val gap = remember(titleScale, titleHeightDp) {
            (titleHeightDp - titleHeightDp * titleScale) / 2f
        }
        // Example: a 40dp title at scale 0.8 gives a gap of 4dp, so at progress 0 outside "RIDE"
        // the column moves by -4 - 42 = -46dp, and the button row inside moves with it.
        Column(modifier = Modifier.offset(y = -gap + translationY)) {
            Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (mode == "RIDE") 6.dp else 2.dp)
                    .scale(titleScale)
                    .onGloballyPositioned { titleHeight = it.size.height },
                color = Palette.Title,
                fontSize = 20.sp,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
                maxLines = 1
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .heightIn(min = 21.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The badge chip and its bullet separator appear only for a non-null badge; the
                // description is always drawn.
                if (badge != null) {
                    Text(
                        badge,
                        modifier = Modifier
                            .background(Palette.ChipBackground, RoundedCornerShape(6.dp))
                            .padding(start = 5.dp, top = 3.dp, end = 5.dp, bottom = 3.dp),
                        color = Palette.Body,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 16.sp,
                        maxLines = 1
                    )
                    Text(
                        " \u2022 ",
                        color = Palette.Body,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        letterSpacing = (-0.07).sp,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
                Text(
                    description,
                    color = Palette.Body,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    letterSpacing = (-0.07).sp,
                    lineHeight = 19.sp,
                    maxLines = 1
                )
            }
            if (showActions) {
                Row(
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // In "BOOKED" the leading button is Cancel. Otherwise, in "RIDE", a lock
                    // toggle appears only when isLockable. Each leading button is followed by a
                    // 10dp spacer.
                    if (mode == "BOOKED") {
                        val cancelText = remember(strings) { strings.get("prompt_cancel") }
                        ActionButton(
                            onClick = { viewModelActionAdapter.onCancelClick() },
                            modifier = Modifier
                                .height(34.dp)
                                .weight(1f),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Palette.ChipBackground),
                            contentPadding = PaddingValues(4.dp),
                            text = cancelText,
                            textColor = Palette.Body,
                            icon = { Icon(Icons.Default.Close, contentDescription = null) },
                            fontSize = 14.sp,
                            fontWeight = 800
                        )
                        Spacer(Modifier.width(10.dp))
                    } else if (isLockable) {
                        val lockText = remember(strings, isLocked) {
                            // The label offers the opposite of the current state, unlock when
                            // locked and lock when unlocked; the icon and the muted background
                            // follow the same flag.
                            strings.get(if (isLocked) "rent.card.unlock" else "rent.card.lock")
                        }
                        ActionButton(
                            onClick = { viewModelActionAdapter.onLockClick() },
                            modifier = Modifier
                                .height(34.dp)
                                .weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (isLocked) Palette.Muted else Palette.ChipBackground
                            ),
                            contentPadding = PaddingValues(4.dp),
                            text = lockText,
                            loading = lockState == 2,
                            textColor = Palette.Body,
                            icon = {
                                Icon(
                                    if (isLocked) Icons.Default.LockOpen else Icons.Default.Lock,
                                    contentDescription = null
                                )
                            },
                            fontSize = 14.sp,
                            fontWeight = 800
                        )
                        Spacer(Modifier.width(10.dp))
                    }
                    // Navigate is always present in the action row.
                    val navigateText = remember(strings) { strings.get("navigate") }
                    ActionButton(
                        onClick = { viewModelActionAdapter.onNavigateClick() },
                        modifier = Modifier
                            .height(34.dp)
                            .then(
                                if (mode == "RIDE" && !isLockable && !showReport) Modifier.width(160.dp)
                                else Modifier.weight(1f)
                            ),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Palette.ChipBackground),
                        contentPadding = PaddingValues(4.dp),
                        text = navigateText,
                        textColor = Palette.Body,
                        icon = { Icon(Icons.Default.Navigation, contentDescription = null) },
                        fontSize = 14.sp,
                        fontWeight = 800
                    )
                    // Report goes last, after its own 10dp spacer, and only when showReport is
                    // true.
                    if (showReport) {
                        Spacer(Modifier.width(10.dp))
                        val reportText = remember(strings) { strings.get("report") }
                        ActionButton(
                            onClick = { viewModelActionAdapter.onReportClick() },
                            modifier = Modifier
                                .height(34.dp)
                                .weight(1f),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Palette.ChipBackground),
                            contentPadding = PaddingValues(4.dp),
                            text = reportText,
                            textColor = Palette.Body,
                            icon = { Icon(Icons.Default.Warning, contentDescription = null) },
                            fontSize = 14.sp,
                            fontWeight = 800
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the lower card: pickup and return locations side by side, a divider, then pickup and
 * return dates when rider settings are present. The return date becomes an underlined accent link
 * that calls onReturnDateClick only when dueDate is non-null and paymentStatus is "BOOKED";
 * otherwise it renders like the other fields.
 */
@Composable
fun rentalDetails(
    pickup: String,
    dropOff: String,
    date: RentalDates,
    dueDate: String?,
    paymentStatus: String,
    onAction: ViewModelActionAdapter
) {
    val strings = LocalStrings.current
    val settings = LocalRiderSettings.current
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White, RectangleShape)
            .padding(24.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            labeledText(
                key = rememberString(strings, "rent.card.pickup.location"),
                value = pickup
            )

            labeledText(
                key = rememberString(strings, "rent.card.return.location"),
                value = dropOff,
                isFullWidth = false
            )
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = Palette.Muted
        )

        // The date row needs settings.dateFormat, so it is skipped entirely when settings is null.
        if (settings != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // The result of is24HourFormat is part of the cache keys below, so changing it
                // re-formats both dates.
                val is24Hour = is24HourFormat()
                val pickupDateTitle = remember(strings) { strings.get("rent.card.pickup.date") }
                // LocalDateTime.parse expects ISO-8601 local date-time text without a zone or
                // offset and throws DateTimeParseException otherwise. The formatted text is cached
                // until the date string, clock flag or date format changes.
                val pickupDateText = remember(date.pickupDate, is24Hour, settings.dateFormat) {
                    formatRentDate(LocalDateTime.parse(date.pickupDate), strings, is24Hour, settings.dateFormat)
                }
                labeledText(
                    key = pickupDateTitle,
                    value = pickupDateText
                )
                val returnDateTitle = remember(strings) { strings.get("rent.card.return.date") }
                val returnDateText = remember(date.returnDate, is24Hour, settings.dateFormat) {
                    formatRentDate(LocalDateTime.parse(date.returnDate), strings, is24Hour, settings.dateFormat)
                }
                if (dueDate != null && paymentStatus == "BOOKED") {
                    // Mirrors labeledText's layout, with weight 1 and a 4dp start gutter, so the
                    // link sits where the plain field would. clickable comes first in the chain,
                    // so the tap area includes the padding.
                    Column(
                        modifier = Modifier
                            .clickable(
                                interactionSource = null,
                                indication = null,
                                onClick = { onAction.onReturnDateClick() }
                            )
                            .weight(1f)
                            .padding(start = 4.dp)
                    ) {
                        Text(
                            returnDateTitle,
                            color = Palette.Label,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 16.sp,
                            maxLines = 1
                        )
                        Text(
                            returnDateText,
                            color = Palette.Accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 19.sp,
                            maxLines = 2
                        )
                    }
                } else {
                    // This is the right-hand item of the pair, hence isFullWidth = false for the
                    // start gutter.
                    labeledText(
                        key = returnDateTitle,
                        value = returnDateText,
                        isFullWidth = false
                    )
                }
            }
        }
    }
}

/**
 * Returns whatever the call chain below yields for the given context and id; the result may be
 * null.
 */
fun loadDrawable(context: Context, id: Int): Drawable? =
    T0_2.d().f(context, id)
