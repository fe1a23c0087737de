/*
 * LocationPermissionContent gets a LocationPermissionViewModel, unless the passed one is kept, and
 * reads localized labels and the settings-required flag from it. It then wires a result launcher
 * and a fine-location permission state, and shows an alert whose buttons call back into the view
 * model. ShowAlertDialog packs its arguments' change bits and forwards everything to D0.g2_2.a.
 * Each function stores a restart lambda in the composer's scope once it has run.
 */
package app.camera.compose;

import android.content.Context;
import callbacks.ViewModelMethodRef;
import clicks.PositiveButtonHandler;
import contracts.ResultContract;
import control.NavigationController;
import app.ride.ui.LocationDialogs;
import handlers.LaunchResultHandler;
import lambdas.ViewModelAction;
import permissions.PermissionStates;
import app.dravetor.ComposeContentLambda;
import strings.StringProvider;
import viewmodels.LocationPermissionViewModel;
import app.lifecycle.ui.ButtonsKt;

public abstract class LocationPermissionScreen {
    public static final void LocationPermissionContent(LocationPermissionViewModel viewModel, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-565417685);
        LocationPermissionViewModel resolvedViewModel;
        // This is the skip check: bit 2 is forced on and the mask is ANDed with 0xb, which must
        // equal 2. For example, changed 0 gives 2 and may skip, while changed 1 gives 3 and runs
        // the body. Skipping also needs G() to be true, and it keeps the passed view model.
        if (((changed | 2) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
            resolvedViewModel = viewModel;
        } else {
            composerImpl.W();
            // When bit 1 of changed is set and E() is false, the passed view model is kept;
            // otherwise a new one is obtained from the store owner.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                resolvedViewModel = viewModel;
            } else {
                // Resolves the view model from the current store owner
                composerImpl.a0(1890788296);
                androidx.lifecycle.K0_2 owner = S2.b_2.a(composerImpl);
                // A null owner stops here with IllegalStateException, before any factory or
                // creation extras are looked up.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                pf.e_2 factory = d7.j3_2.b(owner, composerImpl);
                composerImpl.a0(1729797275);
                R2.c_2 defaultViewModelCreationExtras = owner instanceof androidx.lifecycle.w_2
                        ? ((androidx.lifecycle.w_2) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                androidx.lifecycle.E0_2 createdViewModel = app.ride.ui.W3_2.b(LocationPermissionViewModel.class, owner, null, factory, defaultViewModelCreationExtras, composerImpl);
                // These two t(false) calls pair with the two a0 calls earlier in this branch, so
                // keep them matched if either group is changed.
                composerImpl.t(false);
                composerImpl.t(false);
                resolvedViewModel = (LocationPermissionViewModel) createdViewModel;
            }
            composerImpl.u();
            L0.T0_2 stringsState = app.ride.ui.E3_2.c(resolvedViewModel.localization.strings(), composerImpl);
            String title = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.location.title", composerImpl);
            String message = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert_use_current_location", composerImpl);
            String cancelLabel = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.location.cancel", composerImpl);
            String settingsLabel = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "action_settings", composerImpl);
            String okLabel = ButtonsKt.buttonLabel((StringProvider) stringsState.getValue(), "alert.ok", composerImpl);
            L0.T0_2 settingsState = app.ride.ui.E3_2.c((wg.N0_2) resolvedViewModel.settingsRequired.getValue(), composerImpl);
            Context context = (Context) composerImpl.m(t1.P_2.b);
            // The launcher is built from ResultContract(13) and a LaunchResultHandler that holds
            // the context and the view model. It is later handed to PositiveButtonHandler.
            f.h_2 settingsLauncher = app.ui2.V4_2.b(new ResultContract(13), new LaunchResultHandler(4, context, resolvedViewModel), composerImpl, 8);
            // Sets up the ACCESS_FINE_LOCATION permission state, wired to the view model's
            // setNeverAskAgainLocationPermission and resetNeverAskAgainLocationPermission plus
            // ViewModelAction(25).
            NavigationController navigationController = PermissionStates.rememberPermission("android.permission.ACCESS_FINE_LOCATION",
                    new ViewModelMethodRef(0, resolvedViewModel, LocationPermissionViewModel.class, "setNeverAskAgainLocationPermission",
                    "setNeverAskAgainLocationPermission()V", 0, 21),
                    new ViewModelMethodRef(0, resolvedViewModel, LocationPermissionViewModel.class, "resetNeverAskAgainLocationPermission",
                    "resetNeverAskAgainLocationPermission()V", 0, 22), new ViewModelAction(25, resolvedViewModel), composerImpl, 6);
            // When settingsState holds true, the positive button shows the settings label;
            // otherwise it shows the OK label.
            String positiveLabel = ((Boolean) settingsState.getValue()).booleanValue() ? settingsLabel : okLabel;
            // The negative button calls onNegativeButtonClick. The positive button goes to
            // PositiveButtonHandler, which gets the launcher, the context, the permission
            // controller and settingsState.
            LocationDialogs.showLocationAlertWithOptions(null, "📡", null, title, 0L, message, 0L, null, cancelLabel,
                    new ViewModelMethodRef(0, resolvedViewModel, LocationPermissionViewModel.class, "onNegativeButtonClick", "onNegativeButtonClick()V", 0, 20), positiveLabel,
                    new PositiveButtonHandler(settingsLauncher, context, navigationController, settingsState, 6), 0L, false, false, null, null, null, null, null, null, 0L, composerImpl,
                    48, 0, 0, 4190421);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            // The stored lambda carries resolvedViewModel, not the argument, together with the
            // original changed mask.
            scope.d = new ComposeContentLambda(resolvedViewModel, changed, 24);
        }
    }

    public static final void ShowAlertDialog(a6.h_2 dialog, X0.m_2 modifier, app.lambda.T_2 shape, float elevation, long backgroundColor, long contentColor,
            long scrimColor, T0.a_2 content, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(46058684);
        int dirty;
        // For each parameter whose 3-bit slot in changed is zero, the slot is filled from the
        // composer's check. For dialog that is 4 when g returns true and 2 otherwise; each later
        // slot uses the same pair shifted up by 3 bits, so modifier gets 32 or 16.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.g(dialog) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.g(shape) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImpl.d(elevation) ? 2048 : 1024;
        }
        if ((changed & 57344) == 0) {
            dirty |= composerImpl.f(backgroundColor) ? 16384 : 8192;
        }
        if ((changed & 458752) == 0) {
            dirty |= composerImpl.f(contentColor) ? 131072 : 65536;
        }
        if ((changed & 3670016) == 0) {
            dirty |= composerImpl.f(scrimColor) ? 1048576 : 524288;
        }
        if ((changed & 29360128) == 0) {
            dirty |= composerImpl.i(content) ? 8388608 : 4194304;
        }
        // 4793490 is the sum of each slot's lower value: 2 + 16 + 128 + 1024 + 8192 + 65536 +
        // 524288 + 4194304. The body is therefore skipped only when every slot holds its lower
        // value and G() is true.
        if ((23967451 & dirty) == 4793490 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
            }
            composerImpl.u();
            T0.a_2 sheetContent = dialog.e;
            // Shifting by 6 moves each slot up two places to match the callee, where dialog.c and
            // false come before shape. For example, shape's 896 bits land on 57344 and content's
            // 29360128 bits land on 1879048192.
            int shifted = dirty << 6;
            D0.g2_2.a(sheetContent, modifier, dialog.c, false, shape, elevation, backgroundColor, contentColor, scrimColor, content, composerImpl,
                    (dirty & 112) | 512 | (shifted & 57344) | (shifted & 458752) | (shifted & 3670016) | (shifted & 29360128)
                    | (shifted & 234881024) | (shifted & 1879048192), 8);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new a6.a_2(dialog, modifier, shape, elevation, backgroundColor, contentColor, scrimColor, content, changed, 0);
        }
    }
}
