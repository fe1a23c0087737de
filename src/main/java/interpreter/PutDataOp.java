/*
 * Singleton operation that reads one object operand and passes it to the write observer; the
 * applier and context are unused. getObjectName names slot 0 data.
 */
package interpreter;

import operands.OperandStack;

import params.ArgMask;

import androidx.compose.runtime.Applier;

import runtime.WriteObserver;

import execution.ExecutionContext;

public final class PutDataOp extends OpBase {
    public static final PutDataOp instance;

    static {
        // One object operand, the one execute reads from slot 0.
        instance = new PutDataOp(0, 1, 1);
    }

    public PutDataOp(int intArgs, int objArgs, int resumes) {
        super(intArgs, objArgs, resumes);
    }

    @Override
    public void execute(OperandStack ints, Applier appliers, WriteObserver wavers, ExecutionContext slotTables) {
        Object newData = ints.getObject(0);
        wavers.write(newData);
    }

    @Override
    public String getObjectName(int arg) {
        if (ArgMask.matches(arg, 0)) {
            return "data";
        }
        return super.getObjectName(arg);
    }
}
