/*
 * Resumes a suspended MappingCollector.emit call: invokeSuspend stores the value it is resumed
 * with, sets the sign bit of state, and calls emit again with this continuation so emit can pick
 * up from result and state.
 */
package app.endride;

import app.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CollectorContinuation extends ContinuationImpl {
	public Object result;
	public final MappingCollector collector;
	public int state;

	public CollectorContinuation(MappingCollector collector, Continuation continuation) {
		super(continuation);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		state |= Integer.MIN_VALUE;
		return collector.emit(null, this);
	}
}
