/*
 * Resume state for ZoneInfoViewModel.formatUtcOffset, keeping a ZoneInfoArgs reference, the step
 * label and the last result across suspensions.
 */
package zoneinfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs;

public final class ZoneInfoLoadContinuation extends ContinuationImpl {
    public ZoneInfoArgs argsRef;
    public int label;
    public Object result;
    public final ZoneInfoViewModel viewModel;

    public ZoneInfoLoadContinuation(ZoneInfoViewModel zoneInfoViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = zoneInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters formatUtcOffset with a null args argument; argsRef is this object's separate
        // field for args.
        return this.viewModel.formatUtcOffset(null, this);
    }
}
