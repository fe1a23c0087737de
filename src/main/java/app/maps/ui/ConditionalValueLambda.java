/*
 * Reports an int to a callback. The int is a fixed value while the bottom sheet is collapsed, and
 * otherwise the current value of a layout spec. The sheet state and the spec are read when the
 * body runs, not when the lambda is built, so each run reports the values at that moment. The
 * launch scope it is invoked with is not used.
 */
package app.maps.ui;

import app.coroutines.LaunchScope;
import app.state.LayoutSpec;
import app.ui.compose2.BottomSheetState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConditionalValueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final BottomSheetState $condition;
    public final int valueWhenTrue;
    public final LayoutSpec $stateWhenFalse;

    public ConditionalValueLambda(Function1 function1, BottomSheetState bottomSheetState, int i, LayoutSpec layoutSpec, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$condition = bottomSheetState;
        this.valueWhenTrue = i;
        this.$stateWhenFalse = layoutSpec;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument, the scope, is dropped. Only the four captured values and the
        // continuation go into the new instance.
        return new ConditionalValueLambda(this.$callback, this.$condition, this.valueWhenTrue, this.$stateWhenFalse, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalValueLambda conditionalValueLambda = (ConditionalValueLambda) create((LaunchScope) obj, (Continuation) obj2);
        conditionalValueLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: collapsed with valueWhenTrue 0 gives callback(0); not collapsed with
        // $stateWhenFalse.value() at 320 gives callback(320).
        this.$callback.invoke(new Integer(this.$condition.isCollapsed() ? this.valueWhenTrue : this.$stateWhenFalse.value()));
        return Unit.INSTANCE;
    }
}
