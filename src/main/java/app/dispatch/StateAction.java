/*
 * Coroutine body that, when run in a scope, starts two child jobs sharing one repository and
 * callback: one running LoadBlock and one running ProcessBlock. create copies the captured fields
 * into a new instance and records the scope. invoke runs that instance at once, and invokeSuspend
 * launches both jobs, returning the result of the second launch.
 */
package app.dispatch;

import coroutines.internal.SuspendLambda;
import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import state.Repository;
import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateAction extends SuspendLambda implements BinaryFunction {
    public final Repository repository;
    public final PlaybackCallback loader;
    public Object scope;

    public StateAction(Repository legacyTextFieldState, PlaybackCallback calendarComponentCallback, Continuation continuation) {
        super(2, continuation);
        this.repository = legacyTextFieldState;
        this.loader = calendarComponentCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateAction stateAction = new StateAction(this.repository, this.loader, continuation);
        stateAction.scope = obj;
        return stateAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure passed in as the resume value is rethrown before either launch happens.
        ResultUtils.rethrowFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Repository repository1 = this.repository;
        PlaybackCallback calendarComponentCallback = this.loader;
        // Both launches use the same scope, and neither job is awaited here.
        CoroutineBuilders.launch(coroutineScope, null, 4, new LoadBlock(repository1, calendarComponentCallback, null), 1);
        Object launch = CoroutineBuilders.launch(coroutineScope, null, 4, new ProcessBlock(repository1, calendarComponentCallback, null), 1);
        return launch;
    }
}
