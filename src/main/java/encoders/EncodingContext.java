package encoders;

/** Where an encoder writes the fields of one value (an object encoder context under this name). */
public interface EncodingContext extends encoding.ObjectEncoderContext {
}
