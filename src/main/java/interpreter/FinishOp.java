/*
 * Singleton operation that casts the applier's current node to ComposeNode and disposes it; it
 * reads no operands and ignores the observer and context.
 */
package interpreter;

import operands.OperandStack;

import androidx.compose.runtime.Applier;

import runtime.ComposeNode;

import runtime.WriteObserver;

import execution.ExecutionContext;

public final class FinishOp extends OpBase {
    public static final FinishOp instance;

    static {
        instance = new FinishOp(0, 0, 3);
    }

    public FinishOp(int intArgs, int objArgs, int resumes) {
        super(intArgs, objArgs, resumes);
    }

    @Override
    public void execute(OperandStack ints, Applier appliers, WriteObserver wavers, ExecutionContext slotTables) {
        // Throws ClassCastException if the current node is not a ComposeNode.
        ComposeNode current = (ComposeNode) appliers.getCurrent();
        current.dispose();
    }
}
