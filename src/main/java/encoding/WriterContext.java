package encoding;

/** The context a value writer writes fields into. */
public interface WriterContext {
}
