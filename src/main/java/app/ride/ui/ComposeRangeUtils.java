/*
 * Clamps numbers into closed ranges, builds stepped and half-open integer ranges, and draws a
 * Compose dialog that asks for an identity document. Each coerce helper first rejects a range
 * whose minimum exceeds its maximum with IllegalArgumentException, then returns the bound that the
 * value passes. The dialog resolves its IdVerificationRequiredViewModel from the current
 * ViewModelStoreOwner, reads its localized texts and loading flag as state, and hands them to
 * LocationDialogs.showLocationAlertWithOptions. On recomposition the restart scope calls the
 * dialog again with the resolved view model and bit 1 of changed set, so the same instance is
 * reused.
 */
package app.ride.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import app.idverification.IdVerificationRequiredViewModel;

import app.functional.StringProvider;

/**
 * Alert Document Required dialog content and numeric range helpers.
 */
public abstract class ComposeRangeUtils {
    /**
     * Worked example: coerceInInt(15, 0, 10) returns 10, coerceInInt(-2, 0, 10) returns 0, and
     * coerceInInt(5, 10, 0) throws because the range is empty.
     */
    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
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
     * Compares only through the range's lessThanOrEquals, so the range decides the ordering; a
     * value strictly below start becomes start, one strictly above endInclusive becomes
     * endInclusive, and anything else comes back as the same boxed value.
     */
    public static Comparable coerceInRange(Float value, ClosedFloatingPointRange<Float> range) {
        Comparable result = value;
        if (range.isEmpty()) {
            String message = "Cannot coerce value to an empty range: " + range + '.';
            throw new IllegalArgumentException(message);
        }
        // Both directions are tested, so a value equal to start under the range's ordering is not
        // replaced.
        if (range.lessThanOrEquals(value, range.getStart()) && !range.lessThanOrEquals(range.getStart(), value)) {
            result = range.getStart();
        } else if (range.lessThanOrEquals(range.getEndInclusive(), value) && !range.lessThanOrEquals(value, range.getEndInclusive())) {
            result = range.getEndInclusive();
        }

        return result;
    }

    /**
     * Same clamping as coerceInInt; a NaN value makes both comparisons false and is returned
     * unchanged, and a NaN bound also makes the empty-range check false.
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
     * Example: the range 1..10 with step 3 gives fromClosedRange(1, 10, 3), which yields 1, 4, 7,
     * 10; with 1..9 the last element is 7, because fromClosedRange trims the end to the last
     * reachable value. A zero or negative step is rejected before any progression is built.
     */
    public static IntProgression withStep(IntRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // The progression keeps the direction of the original range.
        int signedStep = range.getStep() <= 0 ? -step : step;
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), signedStep);
    }

    /**
     * On a tie, or when either argument is NaN, the comparison is false and a is returned.
     */
    public static float minFloat(float a, float b) {
        return a > b ? b : a;
    }

    /**
     * On a tie a is returned.
     */
    public static long minLong(long a, long b) {
        return a > b ? b : a;
    }

    /**
     * Double counterpart of coerceInFloat, with the same empty-range check and the same
     * pass-through of a NaN value.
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
     * Clamps only from below: nonNegativeLong(-3) is 0 and nonNegativeLong(7) is 7.
     */
    public static long nonNegativeLong(long value) {
        return value < 0L ? 0L : value;
    }

    /**
     * Mirror of minFloat: on a tie, or when either argument is NaN, a is returned.
     */
    public static float maxFloat(float a, float b) {
        return a < b ? b : a;
    }

    /**
     * Builds start..endExclusive-1, so toExclusiveRange(0, 5) covers 0 to 4; when endExclusive is
     * Integer.MIN_VALUE the subtraction would wrap to Integer.MAX_VALUE, so the empty range is
     * returned instead.
     */
    public static IntRange toExclusiveRange(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, endExclusive - 1);
    }

    /**
     * Same rule as coerceInInt for longs, written as one nested conditional after the empty-range
     * check.
     */
    public static long coerceInLong(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException(
                    new StringBuilder("Cannot coerce value to an empty range: maximum ").append(maximumValue)
                            .append(" is less than minimum ").append(minimumValue).append('.').toString());
        }
        return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
    }

    /**
     * Bit 1 of changed, set by the restart scope, tells the defaults block to keep the passed view
     * model instead of looking one up.
     */
    public static final void AlertDocumentRequired(IdVerificationRequiredViewModel viewModel, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-881083745);
        IdVerificationRequiredViewModel resolvedViewModel;
        // Skips the whole body when the composer reports that nothing relevant changed, keeping
        // the passed view model for the restart lambda.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            // When the call comes from the restart scope with bit 1 set and the defaults are still
            // valid, the passed view model is kept; otherwise one is fetched from the owner.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedViewModel = viewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                // Without a ViewModelStoreOwner in the composition there is nowhere to scope the
                // view model, so composition fails with IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }

                ViewModelProvider.Factory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that provide default creation extras pass them on to the factory; other
                // owners get the empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Returns the instance the owner already holds for this class, or creates one
                // through the factory from HiltViewModels.hiltViewModelFactory, so compositions
                // under the same owner share it.
                ViewModel created = ViewModelKt.viewModel(IdVerificationRequiredViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                resolvedViewModel = (IdVerificationRequiredViewModel) created;
            }

            composerImpl.endDefaults();
            // Reading these State values subscribes this composition, so new strings or a change
            // in the loading flag recompose the dialog.
            State<StringProvider> state = LifecycleCollectors.collectStateWithLifecycle(resolvedViewModel.strings(), composerImpl);
            String title = state.getValue().get("alert.document.required.title");
            String description = state.getValue().get("alert.document.required.description");
            String buttonTitle = state.getValue().get("alert.document.required.confirm");
            String closeTitle = state.getValue().get("close.button");
            State isLoading = LifecycleCollectors.collectStateWithLifecycle(resolvedViewModel.isLoadingState, composerImpl);
            Activity activity = AppUtils.findActivity((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            composerImpl.startReplaceableGroup(-1700720584);
            // The icon is computed once and stored in the composition slot, so later
            // recompositions reuse it without checking the API level again.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // The icon emoji depends on the API level.
                if (Build.VERSION.SDK_INT >= 32) {
                    remembered = "\ud83e\udeaa";
                } else {
                    remembered = "\ud83d\udd16";
                }
                composerImpl.updateRememberedValue(remembered);
            }

            String icon = (String) remembered;
            composerImpl.endReplaceableGroup();
            IdVerificationRequiredViewModel shownViewModel = resolvedViewModel;
            // The same dismiss action is passed as the dialog's first callback and again beside
            // the close label.
            kotlin.jvm.functions.Function0<Unit> onDismiss = () -> {
                shownViewModel.onDismissRequest();
                return Unit.INSTANCE;
            };
            boolean loading = (Boolean) isLoading.getValue();
            // The confirm button runs a FlagToggleAction bound to the view model, and the loading
            // flag read above is passed through with the texts and the remembered icon.
            LocationDialogs.showLocationAlertWithOptions(onDismiss, icon, null, title, 0L, description, 0L, null, closeTitle,
                    onDismiss, buttonTitle,
                    new app.idverification.FlagToggleAction(shownViewModel, 0), 0L, loading, false, null, null, null, null, null, null, 0L, composerImpl,
                    48, 0, 0, 4182228);
        }

        // endRestartGroup returns null when nothing read in this group can trigger a restart;
        // otherwise the lambda reruns the dialog with changed | 1, so the defaults block keeps
        // restartViewModel instead of fetching again.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            IdVerificationRequiredViewModel restartViewModel = resolvedViewModel;
            scope.updateScope((nextComposer, ignored) -> {
                AlertDocumentRequired(restartViewModel, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }

    }
}
