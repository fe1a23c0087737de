/*
 * Coroutine body that walks a list of characters next to a parallel list of FocusRequesters and
 * focuses the requester at the position of the first null character. create stores the scope
 * argument, but invokeSuspend only casts it. Each invoke builds a fresh copy and runs it
 * synchronously.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.focus.FocusRequester;

import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ListCheckHandler extends SuspendLambda implements BinaryFunction {
    public Object scope;
    public final List items;
    /**
     * The same index reads both lists, so this list needs an entry at every position of items up
     * to the first null.
     */
    public final List actions;

    public ListCheckHandler(List items, List actions, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.actions = actions;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ListCheckHandler handler = new ListCheckHandler(this.items, this.actions, completion);
        handler.scope = value;
        return handler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ListCheckHandler handler = (ListCheckHandler) create((CoroutineScope) o, (Continuation) o1);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        List itemList = items;
        // 비어 있는 첫 칸에 포커스를 준다.
        int index = 0;
        for (Object item : itemList) {
           int nextIndex = index + 1;
           // index can only go negative after int overflow past Integer.MAX_VALUE elements, and
           // that case throws.
           if(index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
           }
           // Example: items '1', null, '3' focuses actions.get(1) and stops. If items holds no
           // null, nothing gets focus.
           if (((Character) item ) == null) {
               ((FocusRequester)actions.get(index)).requestFocus();
               break;
           }
           index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
