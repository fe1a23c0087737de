/*
 * Singleton operation that reads two object operands, a value and a block, and calls the block
 * with the applier's current node and the value. getObjectName gives those two slots the names
 * value and block.
 */
package interpreter;

import operands.OperandStack;

import app.functional.BinaryFunction;

import params.ArgMask;

import androidx.compose.runtime.Applier;

import runtime.WriteObserver;

import execution.ExecutionContext;

public final class InvokeBlockOp extends OpBase {
    public static final InvokeBlockOp instance;

    static {
        // No int operands and two object operands, matching slots 0 and 1 read in execute.
        instance = new InvokeBlockOp(0, 2, 1);
    }

    public InvokeBlockOp(int intArgs, int objArgs, int resumes) {
        super(intArgs, objArgs, resumes);
    }

    @Override
    public void execute(OperandStack ints, Applier appliers, WriteObserver wavers, ExecutionContext slotTables) {
        Object arg0 = ints.getObject(0);
        BinaryFunction arg1 = (BinaryFunction) ints.getObject(1);
        Object current = appliers.getCurrent();
        // The node goes first and the value second, so the block sees the current node as its
        // first argument.
        arg1.invoke(current, arg0);
    }

    @Override
    public String getObjectName(int arg) {
        if (ArgMask.matches(arg, 0))
            return "value";
        if (ArgMask.matches(arg, 1))
            return "block";
        return super.getObjectName(arg);
    }
}
