package operands;

/**
 * The arguments of one queued operation: its int arguments and its object arguments, each read
 * by position.
 */
public interface OperandStack {
    int getInt(int index);

    Object getObject(int index);
}
