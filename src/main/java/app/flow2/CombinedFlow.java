/*
 * Flow that, when collected, merges several source flows through FlowCombiner using the given
 * transform. The mode chosen at construction picks the setup: mode 0 uses buffered sources with
 * builder variant 0, and any other mode uses Selectors.DEFAULT with variant 1.
 */
package app.flow2;

import app.functional.QuinaryFunction;

import app.paging.BufferedFlows;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flowcombine.FlowCombiner;

import flows.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import flows.Selectors;

public final class CombinedFlow implements Flow {
    public final int mode;
    public final Flow[] flows;
    public final QuinaryFunction transform;

    public CombinedFlow(Flow[] flows, QuinaryFunction quinaryFunction, int mode) {
        this.mode = mode;
        this.flows = flows;
        this.transform = quinaryFunction;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object combine = FlowCombiner.combine(continuation, new BufferedFlows(this.flows, 16), new RetainedComponentBuilder(null, this.transform, 0), flowCollector, this.flows);
                // Any result other than a suspension is replaced by Unit, so the caller sees
                // either COROUTINE_SUSPENDED or Unit.
                if (combine != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combine = Unit.INSTANCE;
                }
                return combine;
            // Covers every mode other than 0, for example 1 or 5.
            default:
                Object combine2 = FlowCombiner.combine(continuation, Selectors.DEFAULT, new RetainedComponentBuilder(null, this.transform, 1), flowCollector, this.flows);
                if (combine2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combine2 = Unit.INSTANCE;
                }
                return combine2;
        }
    }
}
