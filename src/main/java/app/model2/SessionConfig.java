package app.model2;

/**
 * The settings a Session is opened with.
 */
public interface SessionConfig {
}
