/*
 * Suspend lambda that sets a MutableState from a permission controller and a Boolean input, and
 * launches a permission request when the permission is not granted, no rationale is needed, and
 * the input is false.
 */
package app.camera.preview;

import androidx.compose.runtime.MutableState;

import permission.NavigationController;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateUpdater extends SuspendLambda implements BinaryFunction {
    public final Boolean input;
    public final NavigationController controller;
    public final MutableState stateFlow;

    public ToggleStateUpdater(Boolean input, NavigationController controller, MutableState stateFlow,
                              Continuation continuation) {
        super(2, continuation);
        this.input = input;
        this.controller = controller;
        this.stateFlow = stateFlow;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the copy carries only the input, the controller and the
        // state.
        return new ToggleStateUpdater(input, controller, stateFlow, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ToggleStateUpdater) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        Unit unit = Unit.INSTANCE;

        Boolean input = this.input;
        // A null input means nothing is known yet, so neither the state nor the controller is
        // touched.
        if (input == null) {
            return unit;
        }

        // Example: not granted, no rationale and input false gives notGranted true, so the state
        // becomes false and a request is launched; if any one of these differs, the state becomes
        // true.
        boolean notGranted = !controller.isGranted()
                && !controller.shouldShowRationale()
                && !input;
        Boolean newState = !notGranted;
        stateFlow.setValue(newState);

        // The request is launched only after the state has been set to false.
        if (notGranted) {
            controller.launchRequest();
        }

        return unit;
    }
}
