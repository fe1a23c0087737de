/*
 * Singleton operation that moves the applier up as many times as its one int operand says.
 * getIntName names that slot count.
 */
package interpreter;

import operands.OperandStack;

import params.ArgCountMask;

import androidx.compose.runtime.Applier;

import runtime.WriteObserver;

import execution.ExecutionContext;

public final class RepeatOp extends OpBase {
    public static final RepeatOp instance;

    static {
        instance = new RepeatOp(1, 0, 2);
    }

    public RepeatOp(int intArgs, int objArgs, int resumes) {
        super(intArgs, objArgs, resumes);
    }

    @Override
    public void execute(OperandStack ints, Applier appliers, WriteObserver wavers, ExecutionContext slotTables) {
        int arg0 = ints.getInt(0);
        // A count of 3 calls up three times; a count of zero or below skips the loop entirely.
        for (int i = 0; i < arg0; i++) {
            appliers.up();
        }
    }

    @Override
    public String getIntName(int arg) {
        if (ArgCountMask.matches(arg, 0))
            return "count";
        return super.getIntName(arg);
    }
}
