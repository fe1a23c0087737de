package execution;

/**
 * What an operation may hand work to while a change list runs (remembered values to forget,
 * side effects to dispatch). The operations of interpreter/ pass it along unused.
 */
public interface ExecutionContext {
}
