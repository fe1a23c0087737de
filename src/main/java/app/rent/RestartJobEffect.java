/*
 * Restarts the view model's loading work. It cancels the job held in loadJob, if there is one, and
 * launches a new RestartLoadBlock in the given scope. The new job is stored back in loadJob, so
 * the next restart can cancel it.
 */
package app.rent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class RestartJobEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final RentMapViewModel owner;

    public RestartJobEffect(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = rentMapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RestartJobEffect restartJobEffect = new RestartJobEffect(this.owner, continuation);
        restartJobEffect.scope = obj;
        return restartJobEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RestartJobEffect effect = (RestartJobEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RentMapViewModel rentMapViewModel = this.owner;
        Job job = rentMapViewModel.loadJob;
        if (job != null) {
            // A null cause gives the default cancellation; on the first run loadJob is null and
            // this step is skipped.
            job.cancel((CancellationException) null);
        }
        // The new job replaces the old reference right after cancel, without waiting for the old
        // job to finish.
        rentMapViewModel.loadJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestartLoadBlock(rentMapViewModel, null));
        return Unit.INSTANCE;
    }
}
