/*
 * Suspend lambda run in a coroutine scope. From a permission controller and the saved app
 * preferences, it decides whether to request the permissions or to run the captured
 * onRequestPermissions callback. It keeps nothing besides the three captured values, which create
 * copies into each new run.
 */
package app.map;

import app.camera.compose.ResultUtils;
import app.preferences.AppPreferencesData;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;
import app.functional.NullaryFunction;

import kotlinx.coroutines.CoroutineScope;

import snapshots.ComposeState;
import snapshots.SnapshotState;

import permissions.NavigationController;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

// Requests location permission while it is missing and may still be asked for; otherwise runs the callback.
public final class PermissionCheckContinuation extends SuspendLambda
        implements BinaryFunction {
    public final NavigationController permissions;
    public final NullaryFunction onRequestPermissions;
    public final ComposeState settingsState;

    public PermissionCheckContinuation(NavigationController $permissionState, NullaryFunction $onRequestPermissions, SnapshotState $settingsState, Continuation completion) {
        super(2, completion);
        permissions = $permissionState;
        onRequestPermissions = $onRequestPermissions;
        settingsState = $settingsState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not used; settingsState is cast back to the constructor's
        // SnapshotState.
        return new PermissionCheckContinuation(permissions, onRequestPermissions, (SnapshotState) settingsState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PermissionCheckContinuation continuation = (PermissionCheckContinuation) create((CoroutineScope) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        NavigationController controller = permissions;
        // The request needs all three to hold: not everything granted, not blocked, and the
        // never-ask-again flag unset. With hasAll false, isBlocked false and the flag true, the
        // callback runs instead. The checks short-circuit, so preferences are read only when the
        // first two pass.
        if (!controller.hasAll() && !controller.isBlocked()
                && !((AppPreferencesData) settingsState.getValue()).neverAskAgainLocationPermission) {
            controller.request();
        } else {
            // This branch also covers the case where every permission is already granted.
            onRequestPermissions.invoke();
        }
        return Unit.INSTANCE;
    }
}
