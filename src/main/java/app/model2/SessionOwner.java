package app.model2;

/**
 * What a Session belongs to.
 */
public interface SessionOwner {
}
