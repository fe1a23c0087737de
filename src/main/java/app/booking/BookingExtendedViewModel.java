/*
 * Builds the state and event plumbing for a calendar dialog screen from its navigation argument.
 * The constructor decodes the saved argument into dialogArgs, creates a buffered event channel
 * exposed as eventFlow, and wraps an initial RentVehicleViewState in an ObjectHolder tied to the
 * view-model scope. The handler classes in this package call setLoading, which changes the loading
 * flag through runAction. toCalendarDay turns a date into the pair of day label and month that the
 * calendar uses.
 */
package app.booking;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;

import app.calendar.ui.CalendarMonth;

import app.camera.compose.ObjectHolder;

import app.init.AppSettingsManager;
import app.init.LocalizationManager;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;

import java.net.URLDecoder;

import kotlin.Pair;

import app.preferences.PreferencesStore;

import rental.RentalClient;

import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs;

import app.booking.StateUpdateLambda;

import app.lifecycle.ui.BaseActionViewModel;
import app.lifecycle.ui.ButtonState;

import wg.C0_2;

public final class BookingExtendedViewModel extends BaseActionViewModel {

    public final LocalizationManager extendUseCase;
    public final AppSettingsManager cancelUseCase;
    public final PreferencesStore loadUseCase;
    public final RentalClient dateUseCase;
    public final DispatchAdapter analytics;
    public final CalendarDialogArgs dialogArgs;
    public final kotlinx.coroutines.channels.Channel eventChannel3;
    public final wg.e_2 eventFlow;
    public final ObjectHolder uiState;

    public BookingExtendedViewModel(SavedStateHandle savedStateHandle, LocalizationManager extendUseCase, AppSettingsManager cancelUseCase, PreferencesStore loadUseCase, RentalClient dateUseCase, DispatchAdapter analytics) {
        try {
            this.extendUseCase = extendUseCase;
            this.cancelUseCase = cancelUseCase;
            this.loadUseCase = loadUseCase;
            this.dateUseCase = dateUseCase;
            this.analytics = analytics;
            Xb.z_2 argumentCollector = new Xb.z_2(0);
            Xb.C_2 moshi = new Xb.C_2(argumentCollector);
            // The argument arrives URL-encoded. A missing key aborts construction with a plain
            // Throwable, which the catch below rethrows unchanged.
            String ap = (String) savedStateHandle.get("argumentPlaceholder");
            if (ap != null) {
                String str = URLDecoder.decode(ap, "utf-8");
                // Decoding and parsing failures, including UnsupportedEncodingException, also
                // reach the catch, so a bad argument fails construction instead of leaving
                // dialogArgs unset.
                this.dialogArgs = (CalendarDialogArgs) moshi.a(CalendarDialogArgs.class).b(str);
                // Capacity -2 is the kotlinx BUFFERED setting. With SUSPEND, a sender waits while
                // the buffer is full instead of dropping events.
                this.eventChannel3 = kotlinx.coroutines.channels.ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
                wg.e_2 eventFlow = C0_2.D(this.eventChannel3);
                this.eventFlow = eventFlow;
                // The state starts from an empty list, nulls and false. The two launchers receive
                // this view model with the tags 0 and 1.
                this.uiState = new ObjectHolder(ViewModelKt.getViewModelScope(this), new RentVehicleViewState(new ButtonState(), java.util.Collections.emptyList(), null, null, null, null, false, null), new ViewModelActionLauncher(this, 0), new ViewModelActionLauncher(this, 1));
            } else {
                throw new Throwable("argumentPlaceholder not set");
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Example: a time on day 7 of month 3 gives ("7", CalendarMonth("", year, 0, 3, MONDAY)). The
     * day label has no leading zero, and the time zone is not converted.
     */
    public static final Pair<String, CalendarMonth> toCalendarDay(BookingExtendedViewModel extendRentalViewModel, ZonedDateTime zonedDateTime) {
        // Throws NullPointerException for a null view model, although the view model is not used
        // otherwise.
        extendRentalViewModel.getClass();
        CalendarMonth calendarMonth = new CalendarMonth("", zonedDateTime.getYear(), 0, zonedDateTime.getMonthValue(), DayOfWeek.MONDAY);
        return new Pair<>(String.valueOf(zonedDateTime.getDayOfMonth()), calendarMonth);
    }

    /**
     * Applies a StateUpdateLambda carrying the flag and tag 8 through runAction with a null first
     * argument. All four loading and error handlers route their changes here.
     */
    public static final void setLoading(BookingExtendedViewModel viewModel, boolean loading) {
        viewModel.runAction(null, new StateUpdateLambda(loading, 8));
    }

    @Override
    public final ObjectHolder getStateSource() {
        return uiState;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
