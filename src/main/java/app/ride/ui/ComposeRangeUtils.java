package app.ride.ui;

import alerts.AlertAction;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.chars.FloatRange;
import app.chars.IntProgression;
import app.chars.IntRange;

import app.idverification.IdVerificationRequiredViewModel;

import app.rent.ClickActionLambda;

import app.viewmodel.factory.ViewModelFactory;

import dialogs.DialogRestartBlock;

import extras.EmptyExtras;
import extras.ViewModelExtras;

import localization.StringProvider;

import platform.AndroidLocals;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RestartScope;
import runtime.SlotMarkers;
import runtime.State;

import strings.StringsRepositoryKt;

import support.Outlines;

import viewmodelcompose.LocalViewModelOwner;

/**
 * Alert Document Required dialog content and numeric range helpers.
 */
public abstract class ComposeRangeUtils {
    /**
     * Clamps value into [minimum, maximum]; an inverted range throws instead of picking a bound.
     */
    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            String message = "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.';
            throw new IllegalArgumentException(message);
        } else if (value < minimumValue) {
            return minimumValue;
        } else {
            // Example: value 15 in range 0..10 gives 10; value -3 gives 0.
            return value > maximumValue ? maximumValue : value;
        }
    }

    /**
     * Clamps using the range's own ordering, returning the original boxed value when it already
     * lies inside.
     */
    public static Comparable coerceInRange(Float value, FloatRange range) {
        Comparable result = value;
        if (range.isEmpty()) {
            String message = "Cannot coerce value to an empty range: " + range + '.';
            throw new IllegalArgumentException(message);
        }
        // Strictly below the start is required, so a value equal to the start is returned
        // unchanged.
        if (range.lessThanOrEqual(value, range.getStart()) && !range.lessThanOrEqual(range.getStart(), value)) {
            result = range.getStart();
        } else if (range.lessThanOrEqual(range.getEndInclusive(), value) && !range.lessThanOrEqual(value, range.getEndInclusive())) {
            result = range.getEndInclusive();
        }

        return result;
    }

    /**
     * Same clamping rule as the int version; NaN compares false both ways and is returned
     * unchanged.
     */
    public static float coerceInFloat(float value, float minimumValue, float maximumValue) {
        if (minimumValue > maximumValue) {
            String message = "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.';
            throw new IllegalArgumentException(message);
        } else if (value < minimumValue) {
            return minimumValue;
        } else {
            return value > maximumValue ? maximumValue : value;
        }
    }

    /**
     * Re-steps a range while keeping its bounds; the step argument is a magnitude and must be
     * positive.
     */
    public static IntProgression withStep(IntRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // The progression keeps the direction of the original range.
        int signedStep = range.step <= 0 ? -step : step;
        return new IntProgression(range.first, range.last, signedStep);
    }

    /**
     * On NaN the comparison is false, so a is returned.
     */
    public static float minFloat(float a, float b) {
        return a > b ? b : a;
    }

    public static long minLong(long a, long b) {
        return a > b ? b : a;
    }

    /**
     * Same clamping rule as the int version; NaN is returned unchanged.
     */
    public static double coerceInDouble(double value, double minimumValue, double maximumValue) {
        if (minimumValue > maximumValue) {
            String message = "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.';
            throw new IllegalArgumentException(message);
        } else if (value < minimumValue) {
            return minimumValue;
        } else {
            return value > maximumValue ? maximumValue : value;
        }
    }

    /**
     * Negative values become zero; others pass through.
     */
    public static long nonNegativeLong(long value) {
        return value < 0L ? 0L : value;
    }

    /**
     * On NaN the comparison is false, so a is returned.
     */
    public static float maxFloat(float a, float b) {
        return a < b ? b : a;
    }

    /**
     * Half-open start..endExclusive becomes the closed range start..endExclusive-1.
     */
    public static IntRange toExclusiveRange(int start, int endExclusive) {
        // Integer.MIN_VALUE minus 1 would overflow, so that case yields the empty range.
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, endExclusive - 1, 1);
    }

    /**
     * Same clamping rule as the int version, for longs.
     */
    public static long coerceInLong(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException(Outlines.appendTail(
                    new StringBuilder("Cannot coerce value to an empty range: maximum ").append(maximumValue)
                            .append(" is less than minimum "), minimumValue, '.'));
        }
        return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
    }

    /**
     * Shows the document-required bottom sheet, resolving the view model from the current store
     * owner when none is supplied.
     */
    public static final void AlertDocumentRequired(IdVerificationRequiredViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-881083745);
        IdVerificationRequiredViewModel resolvedViewModel;
        // Bit 2 forced on means skipping depends only on the composer's skipping flag.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // With bit 1 set and valid defaults, the passed-in view model is kept and no lookup
            // happens.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelOwner.current(composerImpl);
                // A view model cannot be created without a store owner, so absence fails fast.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }

                ViewModelFactory factory = ViewModelFactories.create(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners supplying default creation extras pass them on; others get empty extras.
                ViewModelExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
                ViewModel created = ViewModelLoader.load(IdVerificationRequiredViewModel.class, owner, null, factory, extras, composerImpl);
                // Closes the two replaceable groups opened above, in reverse order.
                composerImpl.end(false);
                composerImpl.end(false);
                resolvedViewModel = (IdVerificationRequiredViewModel) created;
            }

            composerImpl.endDefaults();
            // Strings are read from collected state, so labels update when the string source
            // changes.
            State state = StateCollectors.collectAsState(resolvedViewModel.stringsUseCase.getState(), composerImpl);
            String title = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "alert.document.required.title", composerImpl);
            String description = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "alert.document.required.description", composerImpl);
            String buttonTitle = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "alert.document.required.confirm", composerImpl);
            String closeTitle = StringsRepositoryKt.buttonLabel((StringProvider) state.getValue(), "close.button", composerImpl);
            State isLoading = StateCollectors.collectAsState(resolvedViewModel.isLoadingState, composerImpl);
            Activity activity = ContextUtils.findActivity((Context) composerImpl.consume(AndroidLocals.LOCAL_CONTEXT));
            composerImpl.startReplaceableGroup(-1700720584);
            Object remembered = composerImpl.rememberedValue();
            // The icon is chosen once per composition and remembered afterwards.
            if (remembered == SlotMarkers.EMPTY) {
                // The icon emoji depends on the API level.
                if (Build.VERSION.SDK_INT >= 32) {
                    remembered = "\ud83e\udeaa";
                } else {
                    remembered = "\ud83d\udd16";
                }
                composerImpl.updateRememberedValue(remembered);
            }

            String icon = (String) remembered;
            composerImpl.end(false);
            // Dismissal and the close button both route to onDismissRequest; the confirm button
            // uses the activity.
            AlertAction onDismiss = new AlertAction(0, resolvedViewModel, IdVerificationRequiredViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 8);
            boolean loading = (Boolean) isLoading.getValue();
            CommonBottomSheetUI.showLocationAlertWithOptions(onDismiss, icon, null, title, 0L, description, 0L, null, closeTitle,
                    new AlertAction(0, resolvedViewModel, IdVerificationRequiredViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 9), buttonTitle,
                    new ClickActionLambda(14, resolvedViewModel, activity), 0L, loading, false, null, null, null, null, null, null, 0L, composerImpl,
                    48, 0, 0, 4182228);
        }

        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Lets the runtime recompose with the resolved view model rather than the original
            // argument.
            scope.updateBlock = new DialogRestartBlock(resolvedViewModel, changed, 1);
        }

    }
}
