/*
 * Builds the taxi scheduling sheet in Compose. TaxiScheduleScreen resolves the calendar view model
 * and the scheduled dates and times, keeps the chosen date, the chosen time and a loading flag in
 * remembered state, and hands them to ScheduleTimePicker, which lays them out in a titled sheet.
 * Confirming runs the action from bookingAction, which requests taxi classes for the selection and
 * closes the calendar through nav. With no scheduled data, the screen only closes itself. Both
 * composables register themselves again in their restart scopes, and the two helpers at the end
 * convert a nullable Boolean to and from a byte.
 */
package app.ui2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import app.functional.StringProvider;
import app.map.NavGraphRegistrar;
import app.maps.ui.ScheduleSelection;
import app.maps.ui.TaxiMapViewModel;
import app.maps.ui.TaxiViewModel;
import app.navigation3.CompositionLocals;
import app.ride.ui.HiltViewModels;
import app.ride.booking.NearestTimeSelectorKt;
import app.ride.booking.ScheduleContentKt;
import app.ride.booking.TaxiCalendarViewModel;
import calendarsheet.TaxiCalendarClosed;
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarArgs;
import tormevan.rider.data.taxi.ScheduledData;
import tormevan.rider.data.taxi.ScheduledDate;
import tormevan.rider.data.taxi.ScheduledTime;
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess;

public abstract class TaxiScheduleUiKt {
    /**
     * The close action arrives as title and the confirm action as callback; both go to
     * ScheduleContent with the lists, the current selection, the change handlers and isLoading,
     * and title also goes to TitledSheet itself.
     */
    public static final void ScheduleTimePicker(List dates, List times, ScheduledDate date, ScheduledTime time,
            Function1 onDateChange, Function1 onTimeChange, Function0 title, Function0 callback,
            boolean isLoading, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-128624803);
        // Strings come from the StringProvider in the composition; the sheet heading uses the key
        // taxi.scheduled.ride.choose.time.
        StringProvider provider = (StringProvider) composerImpl.consume(CompositionLocals.LocalStringProvider);
        // The body lambda receives its own Composer as its second parameter, and ScheduleContent
        // draws into that composer rather than into composerImpl.
        TitledSheetKt.TitledSheet(title,
                provider.get("taxi.scheduled.ride.choose.time"),
                (Function3) ComposableLambdaKt.rememberComposableLambda(-1950230942, true,
                        (Function3<ColumnScope, Composer, Integer, Unit>) (column, content, contentChanged) -> {
                            ScheduleContentKt.ScheduleContent(provider, callback,
                                    isLoading, title, date, onDateChange, dates, time, times, onTimeChange, content, 0);
                            return Unit.INSTANCE;
                        }, composerImpl, 54),
                composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // On recomposition this function is called again with the same arguments and the
            // lowest bit of changed set.
            scope.updateScope((nextComposer, ignored) -> {
                ScheduleTimePicker(dates, times, date, time, onDateChange, onTimeChange, title, callback,
                        isLoading, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Resolves the calendar view model. It then either closes the calendar at once when there is
     * no scheduled data, or builds the date and time lists and the selection state and shows
     * ScheduleTimePicker. Both paths end the restart group and register a lambda that calls this
     * function again with the resolved view model.
     */
    public static final void TaxiScheduleScreen(TaxiMapViewModel mapViewModel, NavGraphRegistrar nav,
            TaxiCalendarViewModel calendarViewModel, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-2049820181);
        composerImpl.startReplaceGroup(1890788296);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
        // Without a ViewModelStoreOwner in the composition no view model can be resolved, so
        // composition stops with IllegalStateException.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // A factory is built only when the view model must be looked up; a view model passed in
        // needs none.
        ViewModelProvider.Factory factory = calendarViewModel != null ? null : HiltViewModels.createFactory(owner, composerImpl);
        composerImpl.startReplaceGroup(1729797275);
        // Owners that supply default creation extras have them used; otherwise empty extras are
        // passed.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // A view model passed in is used; null stands for the graph's (the entry's own).
        ViewModel viewModel = calendarViewModel != null ? calendarViewModel
                : ViewModelKt.viewModel(TaxiCalendarViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
        composerImpl.endReplaceGroup();
        composerImpl.endReplaceGroup();
        // Both restart lambdas pass this resolved view model back in, so recomposition uses it
        // directly instead of looking it up again.
        TaxiCalendarViewModel nullBinder = (TaxiCalendarViewModel) viewModel;
        StringProvider provider = (StringProvider) composerImpl.consume(CompositionLocals.LocalStringProvider);
        composerImpl.startReplaceGroup(913702112);
        TaxiViewModel taxiViewModel = mapViewModel.taxiViewModel;
        // The scheduled data is read from the current taxi classes only when taxiViewModel changes
        // or nothing is remembered yet; while the same view model stays, a later taxi classes
        // value is not read here. Null classes give null data.
        boolean isChanged = composerImpl.changed(taxiViewModel);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (isChanged || remembered == empty) {
            TaxiClassesResponseSuccess value =
                    (TaxiClassesResponseSuccess) taxiViewModel.getTaxiClasses().getValue();
            if (value != null) {
                remembered = value.getScheduledData();
            } else {
                remembered = null;
            }
            composerImpl.updateRememberedValue(remembered);
        }
        ScheduledData data = (ScheduledData) remembered;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(913702252);
        // Without scheduled data nothing is shown: an effect keyed on Unit launches once while
        // this branch stays composed and asks nav to close the calendar, after which the open
        // groups are closed and the function returns.
        if (data == null) {
            Unit unit = Unit.INSTANCE;
            composerImpl.startReplaceGroup(913702310);
            // Decides whether nav must be compared: changed 0 gives (0 ^ 0x30) = 48 > 32, so the
            // composer is asked; 0x20 passes through the second test; 0x10 gives 32 and 16, so the
            // remembered action is kept.
            boolean navChanged = (changed & 0x70 ^ 0x30) > 32 && composerImpl.changed(nav)
                    || (changed & 0x30) == 32;
            Object action = composerImpl.rememberedValue();
            if (navChanged || action == empty) {
                action = (Function2<CoroutineScope, Object, Object>) (effectScope, continuation) -> {
                    nav.invoke(TaxiCalendarClosed.INSTANCE);
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(action);
            }
            Function2 effect = (Function2) action;
            composerImpl.endReplaceGroup();
            EffectsKt.LaunchedEffect(unit, effect, composerImpl, 6);
            composerImpl.endReplaceGroup();
            ScopeUpdateScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                scope.updateScope((nextComposer, ignored) -> {
                    TaxiScheduleScreen(mapViewModel, nav, nullBinder, nextComposer, changed | 1);
                    return Unit.INSTANCE;
                });
            }
            return;
        }
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(773894976);
        composerImpl.startReplaceGroup(-492369756);
        Object rememberedScope = composerImpl.rememberedValue();
        // The scope holder is created only on the first composition and reused after that.
        // The booking action therefore always launches in the same scope.
        Object scopeHolder = rememberedScope == empty
                ? new CompositionScopedCoroutineScopeCanceller(
                        EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl))
                : rememberedScope;
        if (rememberedScope == empty) {
            composerImpl.updateRememberedValue(scopeHolder);
        }
        composerImpl.endReplaceGroup();
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
        composerImpl.endReplaceGroup();
        TaxiCalendarArgs args = nullBinder.args;
        boolean showNow = args.getShowAsap();
        composerImpl.startReplaceGroup(913702475);
        List dateItems = data.getDates();
        // The date list is rebuilt when the scheduled dates, the showNow flag or the string
        // provider change, since each of them feeds into the list.
        boolean datesChanged = composerImpl.changed(dateItems) | composerImpl.changed(showNow)
                | composerImpl.changed(provider);
        Object rememberedDates = composerImpl.rememberedValue();
        if (datesChanged || rememberedDates == empty) {
            // With showNow the "now" entry goes first. When nothing was scheduled yet,
            // the first entry below is picked.
            if (args.getShowAsap()) {
                // The "now" entry has an empty value and no times.
                dateItems = CollectionsKt.plus((Collection) Collections.singletonList(new ScheduledDate(
                        provider.getString("taxi.scheduled.ride.now"), "", null)), (Iterable) dateItems);
            }
            composerImpl.updateRememberedValue(dateItems);
            rememberedDates = dateItems;
        }
        List dateList = (List) rememberedDates;
        composerImpl.endReplaceGroup();
        StateFlow scheduledState = taxiViewModel.draft;
        composerImpl.startReplaceGroup(913702884);
        // Rebuilt when the draft flow or the date list changes, starting at the draft's date when
        // there is one and otherwise at the list's first entry; an empty list makes
        // CollectionsKt.first throw NoSuchElementException.
        boolean dateChanged = composerImpl.changed(scheduledState) | composerImpl.changed(dateList);
        Object rememberedDate = composerImpl.rememberedValue();
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        StateFlow scheduled = taxiViewModel.draft;
        if (dateChanged || rememberedDate == empty) {
            ScheduleSelection value = (ScheduleSelection) scheduled.getValue();
            ScheduledDate initialDate;
            if (value == null || (initialDate = value.date) == null) {
                initialDate = (ScheduledDate) CollectionsKt.first(dateList);
            }
            rememberedDate = SnapshotStateKt.mutableStateOf(initialDate, policy);
            composerImpl.updateRememberedValue(rememberedDate);
        }
        MutableState dateState = (MutableState) rememberedDate;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(913703112);
        boolean viewModelChanged = composerImpl.changed(taxiViewModel);
        Object rememberedTime = composerImpl.rememberedValue();
        // Reset only when taxiViewModel changes, starting at the draft's time or null, so a date
        // change alone does not reset it here.
        if (viewModelChanged || rememberedTime == empty) {
            ScheduleSelection value = (ScheduleSelection) scheduled.getValue();
            rememberedTime = SnapshotStateKt.mutableStateOf(value != null ? value.time : null, policy);
            composerImpl.updateRememberedValue(rememberedTime);
        }
        MutableState timeState = (MutableState) rememberedTime;
        composerImpl.endReplaceGroup();
        ScheduledDate selectedDate = (ScheduledDate) dateState.getValue();
        boolean showNowForTimes = args.getShowAsap();
        composerImpl.startReplaceGroup(913703268);
        List timeItems = data.getTimes();
        boolean timeItemsChanged = composerImpl.changed(timeItems);
        // The time list depends on the selected date, so a new pick recomputes it on the next
        // composition.
        boolean timesChanged = composerImpl.changed(selectedDate) | timeItemsChanged
                | composerImpl.changed(showNowForTimes);
        Object rememberedTimes = composerImpl.rememberedValue();
        if (timesChanged || rememberedTimes == empty) {
            // The now entry, recognized by its empty value, offers no times: with showAsap set and
            // now selected, the list is empty, which later makes bookingAction send a null
            // selection and expand the places panel. Otherwise the date's own times are used when
            // present, else the common times from the scheduled data.
            if (args.getShowAsap() && ((ScheduledDate) dateState.getValue()).getValue().length() == 0) {
                timeItems = CollectionsKt.emptyList();
            } else {
                List dateTimes = ((ScheduledDate) dateState.getValue()).getTimes();
                if (dateTimes != null) {
                    timeItems = dateTimes;
                }
            }
            composerImpl.updateRememberedValue(timeItems);
            rememberedTimes = timeItems;
        }
        List timeList = (List) rememberedTimes;
        composerImpl.endReplaceGroup();
        // Relaunched whenever the time list, the selected time or the draft flow changes,
        // cancelling the previous run; NearestTimeSelector receives the time list, mapViewModel
        // and the time state.
        EffectsKt.LaunchedEffect(timeList, (ScheduledTime) timeState.getValue(), scheduled,
                (Function2<CoroutineScope, Object, Object>) (effectScope, continuation) ->
                        NearestTimeSelectorKt.NearestTimeSelector(timeList, mapViewModel, timeState,
                                (kotlin.coroutines.Continuation) continuation), composerImpl, 0);
        composerImpl.startReplaceGroup(913704864);
        // The loading flag starts false and is created only once, so it keeps its value across the
        // recompositions between the request's callbacks.
        Object rememberedLoading = composerImpl.rememberedValue();
        if (rememberedLoading == empty) {
            rememberedLoading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
            composerImpl.updateRememberedValue(rememberedLoading);
        }
        State loadingState = (MutableState) rememberedLoading;
        composerImpl.endReplaceGroup();
        ScheduledDate currentDate = (ScheduledDate) dateState.getValue();
        ScheduledTime currentTime = (ScheduledTime) timeState.getValue();
        composerImpl.startReplaceGroup(913705075);
        // The setter lambdas are rebuilt only when their state object changes, so the picker gets
        // the same callbacks across recompositions.
        boolean dateStateChanged = composerImpl.changed(dateState);
        Object rememberedDateSetter = composerImpl.rememberedValue();
        if (dateStateChanged || rememberedDateSetter == empty) {
            rememberedDateSetter = (Function1<Object, Unit>) picked -> {
                dateState.setValue(picked);
                return Unit.INSTANCE;
            };
            composerImpl.updateRememberedValue(rememberedDateSetter);
        }
        Function1 onDateChange = (Function1) rememberedDateSetter;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(913705143);
        boolean timeStateChanged = composerImpl.changed(timeState);
        Object rememberedTimeSetter = composerImpl.rememberedValue();
        if (timeStateChanged || rememberedTimeSetter == empty) {
            rememberedTimeSetter = (Function1<Object, Unit>) picked -> {
                timeState.setValue(picked);
                return Unit.INSTANCE;
            };
            composerImpl.updateRememberedValue(rememberedTimeSetter);
        }
        Function1 onTimeChange = (Function1) rememberedTimeSetter;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(913705215);
        // Computed once and reused by the back and dismiss actions below, both of which close the
        // calendar.
        int navFlags = changed & 0x70 ^ 0x30;
        boolean backChanged = navFlags > 32 && composerImpl.changed(nav) || (changed & 0x30) == 32;
        Object rememberedBack = composerImpl.rememberedValue();
        if (backChanged || rememberedBack == empty) {
            rememberedBack = (Function0<Unit>) () -> {
                nav.invoke(TaxiCalendarClosed.INSTANCE);
                return Unit.INSTANCE;
            };
            composerImpl.updateRememberedValue(rememberedBack);
        }
        Function0 onBack = (Function0) rememberedBack;
        composerImpl.endReplaceGroup();
        // bookingAction runs on every composition, so the picker gets a new confirm action each
        // time, capturing the current lists and states; the back action is passed in the picker's
        // title position.
        ScheduleTimePicker(dateList, timeList, currentDate, currentTime, onDateChange, onTimeChange, onBack,
                bookingAction(mapViewModel, coroutineScope, timeList, dateState, timeState,
                        (MutableState) loadingState, nav),
                (Boolean) loadingState.getValue(), composerImpl, 4680);
        composerImpl.startReplaceGroup(913706472);
        boolean dismissChanged = navFlags > 32 && composerImpl.changed(nav) || (changed & 0x30) == 32;
        Object rememberedDismiss = composerImpl.rememberedValue();
        if (dismissChanged || rememberedDismiss == empty) {
            rememberedDismiss = (Function0<Unit>) () -> {
                nav.invoke(TaxiCalendarClosed.INSTANCE);
                return Unit.INSTANCE;
            };
            composerImpl.updateRememberedValue(rememberedDismiss);
        }
        Function0 onDismiss = (Function0) rememberedDismiss;
        composerImpl.endReplaceGroup();
        // The dismiss action, which closes the calendar, is handed to BackPressHandler.
        ModalKt.BackPressHandler(false, onDismiss, composerImpl, 0, 1);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> {
                TaxiScheduleScreen(mapViewModel, nav, nullBinder, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The picker's choose button: asks the server for the classes at the chosen date and time (a
     * date without times: as soon as possible, with the places panel expanded). The sheet shows
     * loading from the start of the request and closes once the classes are in; a failure ends
     * the loading.
     */
    private static Function0<Unit> bookingAction(TaxiMapViewModel mapViewModel, CoroutineScope scope,
            List timeList, MutableState dateState, MutableState timeState, MutableState loadingState,
            NavGraphRegistrar nav) {
        // The date and time are read when the action runs, not when it is built, because getValue
        // is called on the states at that moment.
        return () -> {
            TaxiViewModel placesState = mapViewModel.placesState;
            ScheduleSelection selection;
            if (timeList.isEmpty()) {
                placesState.getExpandedState().setValue(true);
                selection = new ScheduleSelection(null, null);
            } else {
                selection = new ScheduleSelection((ScheduledDate) dateState.getValue(),
                        (ScheduledTime) timeState.getValue());
            }
            List places = placesState.getPlaces().getValue();
            // Without places there is nothing to book yet, and nothing is asked.
            if (places != null) {
                placesState.getTaxiClasses(scope, places, selection, Boolean.TRUE,
                        () -> {
                            loadingState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        },
                        () -> {
                            nav.invoke(TaxiCalendarClosed.INSTANCE);
                            return Unit.INSTANCE;
                        },
                        () -> {
                            loadingState.setValue(Boolean.FALSE);
                            return Unit.INSTANCE;
                        });
            }
            return Unit.INSTANCE;
        };
    }

    // null maps to -1, false to 0, true to 1
    public static byte booleanToByte(Boolean value) {
        int result;
        if (value != null) {
            if (value) {
                return 1;
            }
            result = 0;
        } else {
            result = -1;
        }
        return (byte) result;
    }

    /**
     * Reverses booleanToByte: 1 gives TRUE, 0 gives FALSE, and any other byte, -1 included, gives
     * null; e.g. 2 gives null, so only the three mapped values round-trip.
     */
    public static Boolean byteToBoolean(byte value) {
        if (value != 0) {
            if (value != 1) {
                return null;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
