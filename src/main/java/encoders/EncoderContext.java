package encoders;

/** The context a value encoder writes into. */
public interface EncoderContext {
}
