package handlers;

/** An encoder that writes one message's fields into its context ([handle] = encode). */
public interface Handler {
    void handle(Object message, Object context);
}
