package encoding;

/** The context a chain registrar writes an event's fields into. */
public interface Event {
}
