package encoding;

/** The context a type binding writes fields into. */
public interface EncodingContext {
}
