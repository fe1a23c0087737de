/*
 * Coroutine body that turns a loading flag off once a photo file exists. It captures the file and
 * the MutableState at construction. invokeSuspend sets the state to false only when the file is
 * non-null; with a null file the flag is left as it was.
 */
package app.proof.ui;

import androidx.compose.runtime.MutableState;

import app.camera.compose.ResultUtils;

import java.io.File;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class LoadingResetCollector extends SuspendLambda implements BinaryFunction {

    public final File photoFile;
    public final MutableState loadingState;

    public LoadingResetCollector(File file, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.photoFile = file;
        this.loadingState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The passed value is ignored; the copy only needs the captured file and state.
        return new LoadingResetCollector(this.photoFile, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The body never suspends, so it finishes before invoke returns Unit.
        LoadingResetCollector loadingResetCollector = (LoadingResetCollector) create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        loadingResetCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.rethrowFailure(object);
        // A null file means nothing was captured, so the loading flag stays on.
        if (this.photoFile != null) {
            this.loadingState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
