package runtime;

/** Receives the data an operation writes into the slot it is at. */
public interface WriteObserver {
    void write(Object data);
}
