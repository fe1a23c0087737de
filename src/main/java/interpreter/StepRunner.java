/*
 * Owns one OpExecutor and forwards each execute call, with its applier, observer and context, to
 * that executor's run.
 */
package interpreter;

import executor.OpExecutor;

import androidx.compose.runtime.Applier;

import runtime.WriteObserver;

import execution.ExecutionContext;

public final class StepRunner {
    public final OpExecutor executor = new OpExecutor();

    public final void execute(Applier appliers, WriteObserver wavers, ExecutionContext slotTables) {
        executor.run(appliers, wavers, slotTables);
    }


}
