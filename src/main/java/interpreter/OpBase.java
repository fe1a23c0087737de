package interpreter;

import androidx.compose.runtime.Applier;

import execution.ExecutionContext;
import operands.OperandStack;
import runtime.WriteObserver;

/**
 * One kind of change-list operation: how many int and object arguments it takes, and what it does
 * to the applier and the slots when executed with them.
 */
public abstract class OpBase {
    public final int intArgs;
    public final int objArgs;
    public final int resumes;

    public OpBase(int intArgs, int objArgs, int resumes) {
        this.intArgs = intArgs;
        this.objArgs = objArgs;
        this.resumes = resumes;
    }

    public abstract void execute(OperandStack ints, Applier appliers, WriteObserver wavers, ExecutionContext slotTables);

    /** Name of int argument arg, for printing; operations override it for the ones they use. */
    public String getIntName(int arg) {
        return "IntParameter(" + arg + ")";
    }

    /** Name of object argument arg, for printing; operations override it for the ones they use. */
    public String getObjectName(int arg) {
        return "ObjectParameter(" + arg + ")";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
