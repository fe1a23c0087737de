package encoders;

/** An encoder that writes one value's fields into its context ([handle] = encode). */
public interface Registrar {
    void handle(Object value, Object context);
}
