package handlers;

/** Where a {@link Handler} writes the fields of its message. */
public interface HandlerContext extends encoding.ObjectEncoderContext {
}
