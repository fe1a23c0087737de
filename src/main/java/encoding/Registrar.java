package encoding;

/** An object encoder under the name the chain registrars implement. */
public interface Registrar extends ObjectEncoder {
}
