/*
 * Suspend lambda launched in a scope that first passes false to a boolean sink and then sets the
 * map view model's comment to an empty string. The scope argument plays no part.
 */
package app.maps.ui;

import app.coroutines.LaunchScope;
import app.map.BooleanSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onResult;
    public final MapViewModel $searchField;

    public SearchResetLambda(BooleanSink booleanSink, MapViewModel mapViewModel, Continuation continuation) {
        super(2, continuation);
        this.$onResult = booleanSink;
        this.$searchField = mapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Keeps the same sink and view model in the new instance. The cast is valid because the
        // constructor only takes a BooleanSink.
        return new SearchResetLambda((BooleanSink) this.$onResult, this.$searchField, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResetLambda searchResetLambda = (SearchResetLambda) create((LaunchScope) obj, (Continuation) obj2);
        searchResetLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The sink is told false before the comment is cleared, so a receiver of the flag runs
        // while the old comment is still set.
        this.$onResult.invoke(Boolean.FALSE);
        // Clears with an empty string, not null.
        this.$searchField.setComment("");
        return Unit.INSTANCE;
    }
}
