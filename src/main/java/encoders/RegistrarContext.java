package encoders;

/** Where a {@link Registrar} writes the fields of its value. */
public interface RegistrarContext extends encoding.ObjectEncoderContext {
}
