package app.encoders;

/** The context a link handler writes its fields into. */
public interface EncoderContext {
}
