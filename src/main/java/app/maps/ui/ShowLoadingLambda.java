/*
 * Suspend lambda launched in a scope that passes true to a boolean sink and then scrolls the
 * layout to a fixed index. Both the index and the target were captured at construction, and the
 * scope argument is ignored.
 */
package app.maps.ui;

import app.coroutines.LaunchScope;
import app.map.BooleanSink;
import app.state.LayoutSpec;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShowLoadingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onResult;
    /**
     * The position passed to scrollTo. It is fixed for the life of this instance and copied into
     * each new one.
     */
    public final int index;
    public final LayoutSpec $scrollState;

    public ShowLoadingLambda(BooleanSink booleanSink, int i, LayoutSpec layoutSpec, Continuation continuation) {
        super(2, continuation);
        this.$onResult = booleanSink;
        this.index = i;
        this.$scrollState = layoutSpec;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The cast succeeds because the constructor only accepts a BooleanSink for this field.
        return new ShowLoadingLambda((BooleanSink) this.$onResult, this.index, this.$scrollState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowLoadingLambda showLoadingLambda = (ShowLoadingLambda) create((LaunchScope) obj, (Continuation) obj2);
        showLoadingLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The sink gets true before the scroll starts, so a receiver reacts before the position
        // changes.
        this.$onResult.invoke(Boolean.TRUE);
        this.$scrollState.scrollTo(this.index);
        return Unit.INSTANCE;
    }
}
