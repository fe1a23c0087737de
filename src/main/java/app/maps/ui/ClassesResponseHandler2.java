/*
 * Reacts to a taxi-classes response inside a coroutine. An error becomes a warning dialog sent
 * through the view model's navigator. A success stores the chosen schedule selection as the draft,
 * hands the class list and the response to the view model, and then runs the completion callback.
 * The view model, schedule selection, class list and callback are captured once; create copies
 * them into each fresh instance and stores the response that invokeSuspend later reads.
 */
package app.maps.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import dialogs.DialogFactory;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import rides.TaxiClassesResponse;
import app.camera.compose.ResultUtils;

import java.util.List;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.taxi.TaxiClassesResponseError;
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess;

public final class ClassesResponseHandler2 extends SuspendLambda implements BinaryFunction {

    /**
     * Set only by create from the first argument of invoke; invokeSuspend casts it to
     * TaxiClassesResponse.
     */
    public Object response;
    public final TaxiViewModel presenter;
    public final ScheduleSelection screen;
    public final List classes;
    public final NullaryFunction onComplete;

    public ClassesResponseHandler2(
            TaxiViewModel p0,
            ScheduleSelection p1,
            List p2,
            NullaryFunction p3,
            Continuation p4
    ) {
        super(2, p4);
        this.presenter = p0;
        this.screen = p1;
        this.classes = p2;
        this.onComplete = p3;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var v0 = new ClassesResponseHandler2(this.presenter, this.screen, this.classes, this.onComplete, p2);
        v0.response = p1;
        return v0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke always builds a new instance through create rather than reusing this one, and it
        // returns Unit whatever invokeSuspend yields.
        var v0 = (ClassesResponseHandler2)this.create((TaxiClassesResponse) p1, (Continuation) p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = (TaxiClassesResponse) response;
        // A response that is neither the error type nor the success type falls through, and
        // nothing happens.
        if (v0 instanceof TaxiClassesResponseError) {
            TaxiViewModel v1 = presenter;
            DialogArgs dialogArgs = new DialogArgs(((TaxiClassesResponseError)v0).getMessage(), null, new DialogIcon$EmojiDialogIcon("EMOJI", "\u26A0\uFE0F", 40), ((TaxiClassesResponseError)v0).getTitle(), null, null, null, null, false, null, true, null);
            v1.navigator.send(DialogFactory.build(dialogArgs, null, false, 6));
        } else if (v0 instanceof TaxiClassesResponseSuccess) {
            TaxiViewModel v1 = presenter;
            // The draft is written before applyClasses and the callback run, so both already see
            // the new selection.
            v1.draft.setValue(screen);
            presenter.applyClasses(classes, (TaxiClassesResponseSuccess)v0);
            onComplete.invoke();
        }
        return Unit.INSTANCE;
    }

}
