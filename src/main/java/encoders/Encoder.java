package encoders;

/** Writes one value into an encoder context (an object encoder under the name these encoders use). */
public interface Encoder extends encoding.ObjectEncoder {
}
