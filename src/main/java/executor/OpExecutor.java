/*
 * Collects operations with their int and object arguments, then applies them in one pass to an
 * applier, passing a write observer and an execution context to each operation. push checks each
 * argument count against the operation and copies the arrays. run empties the queue afterwards,
 * even when an operation throws, so the operations after a failing one are dropped.
 */
package executor;

import androidx.compose.runtime.Applier;

import execution.ExecutionContext;
import interpreter.OpBase;
import operands.OperandStack;
import runtime.WriteObserver;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A queue of operations with their arguments. run executes them in the order they were pushed and
 * empties the queue.
 */
public final class OpExecutor {
    private final ArrayList<OpBase> ops = new ArrayList<>();
    private final ArrayList<OperandStack> args = new ArrayList<>();

    /** Queues op; the argument arrays must hold as many values as op takes. */
    public void push(OpBase op, int[] ints, Object[] objects) {
        // For example, an op with intArgs 1 and objArgs 0 that is pushed with two ints is rejected
        // here, before anything is queued.
        if (ints.length != op.intArgs || objects.length != op.objArgs) {
            throw new IllegalArgumentException(op + " takes " + op.intArgs + " int and " + op.objArgs
                    + " object arguments, got " + ints.length + " and " + objects.length);
        }
        // The copies let callers reuse their arrays after push without changing the queued
        // arguments.
        final int[] intValues = Arrays.copyOf(ints, ints.length);
        final Object[] objectValues = Arrays.copyOf(objects, objects.length);
        this.ops.add(op);
        this.args.add(new OperandStack() {
            @Override
            public int getInt(int index) {
                return intValues[index];
            }

            @Override
            public Object getObject(int index) {
                return objectValues[index];
            }
        });
    }

    public int size() {
        return this.ops.size();
    }

    public void run(Applier appliers, WriteObserver wavers, ExecutionContext slotTables) {
        try {
            for (int i = 0; i < this.ops.size(); i++) {
                this.ops.get(i).execute(this.args.get(i), appliers, wavers, slotTables);
            }
        } finally {
            this.ops.clear();
            this.args.clear();
        }
    }
}
