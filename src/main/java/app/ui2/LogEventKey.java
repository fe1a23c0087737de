package app.ui2;

/** The kind of an inference log event. */
public enum LogEventKey {
    UNKNOWN_EVENT,
    ON_DEVICE_INFERENCE,
    REMOTE_MODEL_DOWNLOAD,
    REMOTE_MODEL_LOAD
}
