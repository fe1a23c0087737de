/*
 * Builds the screen where a rider picks a rental period, plus a small helper that appends a
 * character. RentalCalendarScreen collects the view model's state, strings and settings. It keeps
 * the pick-up and drop-off times in local state seeded from the dialog arguments, and passes
 * derived day ranges and callbacks to RentalCalendarDialogContent. The content composable holds no
 * state of its own and reads the settings that the screen provides through LocalRiderSettings.
 * Confirming hands the two locally held times back to the view model, while one-off effects are
 * collected in a coroutine tied to the screen.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.BookingExtendedViewModel
import app.booking.collectEffects
import app.booking.confirm
import app.booking.isExtension
import app.booking.navigator
import app.booking.onDaySelected
import app.booking.strings
import app.calendar.ui.CalendarContent
import app.calendar.ui.CalendarMonth
import app.theme.DayClickHandler
import app.effects.EffectCallback
import app.navigation.Navigator
import app.navigation3.PopBackStackUpToCommand
import app.booking.RentVehicleViewState
import app.ride.ui.StyledButton
import theme.Palette
import app.settings.LocalRiderSettings
import app.functional.StringProvider
import app.ui.compose.SystemBarColor
import app.lifecycle.ui.localizedString
import app.ui.compose2.ComposeActionRow
import app.ui.time.TimePickerField
import app.ui.time.timePickerFormat
import app.ui.time.timePickerInterval
import java.io.IOException
import java.time.LocalDateTime

/**
 * Rental calendar screen: lets the rider pick the rental period.
 */
@Composable
fun RentalCalendarScreen(
    viewModel: BookingExtendedViewModel = hiltViewModel(),
    contextEffectCallback: EffectCallback,
) {
    // The State object itself is kept rather than delegated, and its value is only read inside the
    // Surface content, where it is cast to RentVehicleViewState.
    val state = viewModel.uiState.state.collectAsStateWithLifecycle()
    val strings by viewModel.strings.collectAsStateWithLifecycle()
    val settings by viewModel.cancelUseCase.settings().collectAsStateWithLifecycle()

    val dialogArgs = viewModel.dialogArgs
    // With no remember keys, both times are parsed from the dialog arguments once on entry and
    // keep user edits across recompositions. LocalDateTime.parse expects ISO local date-time text
    // and throws DateTimeParseException on anything else.
    val pickUpTime = remember { mutableStateOf(LocalDateTime.parse(dialogArgs.startDate)) }
    val dropOffTime = remember { mutableStateOf(LocalDateTime.parse(dialogArgs.endDate)) }

    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // The ranges are derived here. With a start day but no end day, selectedRange is null,
        // which hides the time pickers, while highlightedRange is start to null. Only when both
        // days exist does selectedRange become a pair.
        val uiState = state.value as RentVehicleViewState
        CompositionLocalProvider(LocalRiderSettings provides settings) {
        // The extension id passed below is the dialog's end date string. The content only checks
        // it for null to pick the title and to drop the pick-up column.
        RentalCalendarDialogContent(
            strings = strings,
            months = uiState.months,
            navigator = viewModel.navigator,
            // An extension keeps its pick-up day; as for a new rental, the days from today to the last one can be chosen.
            selectedRange = uiState.endDay?.let { end -> uiState.startDay?.let { it to end } },
            highlightedRange = uiState.startDay?.let { it to uiState.endDay },
            blockedRange = uiState.currentDay to uiState.maxDay,
            onDaySelected = viewModel::onDaySelected,
            onConfirm = { viewModel.confirm(pickUpTime.value, dropOffTime.value) },
            isLoading = uiState.isConfirmButtonLoading,
            extendBookingId = if (viewModel.isExtension) viewModel.dialogArgs.endDate else null,
            pickUpTime = pickUpTime.value,
            onPickUpTimeChange = { pickUpTime.value = it },
            onPickUpTimeSelected = { pickUpTime.value = it },
            dropOffTime = dropOffTime.value,
            onDropOffTimeChange = { dropOffTime.value = it },
            onDropOffTimeSelected = { dropOffTime.value = it },
        )
        }
    }
    // Runs on every composition of this screen, alongside the Surface.
    SystemBarColor(Color.Transparent, true)

    // A Unit key starts the collection once when the screen enters composition and cancels it when
    // the screen leaves. Effects are delivered to contextEffectCallback.
    LaunchedEffect(Unit) {
        viewModel.collectEffects(contextEffectCallback)
    }
}

/**
 * Draws the calendar, the time pickers and the confirm button from parameters only. Every change
 * flows out through the callbacks, so the caller owns all state. Both the change and the selected
 * callbacks of each picker may update the same value.
 */
@Composable
fun RentalCalendarDialogContent(
    strings: StringProvider,
    months: List<CalendarMonth>,
    navigator: Navigator,
    selectedRange: Pair<*, *>?,
    highlightedRange: Pair<Pair<String, CalendarMonth>?, Pair<String, CalendarMonth>?>?,
    blockedRange: Pair<Pair<String, CalendarMonth>?, Pair<String, CalendarMonth>?>?,
    onDaySelected: DayClickHandler,
    onConfirm: () -> Unit,
    isLoading: Boolean,
    extendBookingId: String?,
    pickUpTime: LocalDateTime,
    onPickUpTimeChange: (LocalDateTime) -> Unit,
    onPickUpTimeSelected: (LocalDateTime) -> Unit,
    dropOffTime: LocalDateTime,
    onDropOffTimeChange: (LocalDateTime) -> Unit,
    onDropOffTimeSelected: (LocalDateTime) -> Unit,
) {
    // Null settings leave the picker row empty, because the apply block below is skipped.
    val riderSettings = LocalRiderSettings.current

    Column(modifier = Modifier.statusBarsPadding()) {
        // The title is keyed only on extendBookingId, so a different strings provider does not
        // refresh it until that id changes.
        val title = remember(extendBookingId) {
            strings.getString(if (extendBookingId != null) "rent.extend.booking.title" else "rent.calendar.title")
        }
        // Back pops the back stack up to the calendar route pattern instead of a single step.
        ComposeActionRow(title = title, onBack = { navigator.navigate(PopBackStackUpToCommand("calendarRoute/{argumentPlaceholder}", true)) })

        // Weight makes the calendar take all leftover height, which keeps the pickers and the
        // button pinned to the bottom.
        Box(Modifier.weight(1f)) {
            // The calendar receives highlightedRange, which can have an open end, rather than
            // selectedRange.
            CalendarContent(highlightedRange, months, blockedRange, onDaySelected)
        }

        // Separates the scrollable calendar area from the fixed controls below it.
        Divider(color = Palette.divider)

        // Time pickers stay invisible until a range is selected.
        Row(
            Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .alpha(if (selectedRange == null) 0f else 1f),
        ) {
            // Both columns use weight 1f, so they split the row evenly. When only the return
            // column is shown, it takes the full width.
            riderSettings?.apply {
                // Extending a booking only changes the return time.
                if (extendBookingId == null) {
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            localizedString(strings, "rent.calendar.pickup"),
                            color = Palette.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                            maxLines = 1,
                        )
                        // The white clipped box frames the picker. Box stacks its children, so the
                        // rounded 40 dp field background is drawn first and the picker sits on top
                        // of it.
                        Box(
                            Modifier
                                .padding(top = 10.dp)
                                .background(Color.White, RectangleShape)
                                .clip(RectangleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Box(
                                Modifier
                                    .background(Palette.fieldBackground, RoundedCornerShape(8.dp))
                                    .fillMaxWidth()
                                    .height(40.dp),
                            )
                            // Uses the shared interval and format, so pick-up and return times
                            // step and display the same way.
                            TimePickerField(
                                pickUpTime,
                                timePickerInterval,
                                onPickUpTimeChange,
                                onPickUpTimeSelected,
                                timePickerFormat,
                            )
                        }
                    }
                    // The gap exists only alongside the pick-up column, so the return column is
                    // not offset in extension mode.
                    Spacer(Modifier.width(16.dp))
                }

                // The return column is always rendered when settings exist, whether or not the
                // booking is an extension.
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        localizedString(strings, "rent.calendar.return"),
                        color = Palette.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                        maxLines = 1,
                    )
                    Box(
                        Modifier
                            .padding(top = 10.dp)
                            .background(Color.White, RectangleShape)
                            .clip(RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            Modifier
                                .background(Palette.fieldBackground, RoundedCornerShape(8.dp))
                                .fillMaxWidth()
                                .height(40.dp),
                        )
                        // Feeds dropOffTime back through the caller's callbacks, so the displayed
                        // value changes only when the caller updates its state.
                        TimePickerField(
                            dropOffTime,
                            timePickerInterval,
                            onDropOffTimeChange,
                            onDropOffTimeSelected,
                            timePickerFormat,
                        )
                    }
                }
            }
        }

        // The top padding adds space between the pickers and the button area.
        Divider(modifier = Modifier.padding(top = 20.dp), color = Palette.divider)

        // The label is looked up again on each recomposition, unlike the remembered title.
        val confirmText = localizedString(strings, "rent.calendar.confirm")
        // onConfirm reads the caller's current times at click time. isLoading is passed to the
        // button while confirmation is pending.
        StyledButton(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(24.dp, 20.dp, 24.dp, 20.dp),
            text = confirmText,
            isLoading = isLoading,
        )
    }
}

/**
 * Appendable.append declares IOException, so the call must handle it even though targets like
 * StringBuilder never throw it.
 */
fun appendChar(appendable: Appendable, char: Char) {
    try {
        appendable.append(char)
    } catch (e: IOException) {
        // Wraps the checked exception in an unchecked one, with the IOException as its cause, so
        // callers need not declare it.
        throw RuntimeException(e)
    }
}
