/*
 * Coroutine body that moves focus to the FocusRequester at the index an IndexHolder carries.
 * create stores the incoming value in holder, so each invoke works on a fresh copy that holds its
 * own IndexHolder and runs invokeSuspend at once.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import androidx.compose.ui.focus.FocusRequester;

import app.camera.compose.ResultUtils;

import java.util.List;

public final class IndexActionHandler extends SuspendLambda implements BinaryFunction {
    public Object holder;
    /**
     * Elements are cast to FocusRequester, and the index must lie between 0 and size minus one, or
     * get throws IndexOutOfBoundsException.
     */
    public final List actions;

    public IndexActionHandler(List actions, Continuation completion) {
        super(2, completion);
        this.actions = actions;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IndexActionHandler handler = new IndexActionHandler(this.actions, completion);
        handler.holder = value;
        return handler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        IndexActionHandler handler = (IndexActionHandler) create((IndexHolder) o, (Continuation) o1);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        IndexHolder holder = (IndexHolder) this.holder;
        // A null holder fails this check, so nothing gets focus.
        if (holder instanceof IndexHolder) {
            int index = holder.index;
            ((FocusRequester) this.actions.get(index)).requestFocus();
        }
        return Unit.INSTANCE;
    }
}
