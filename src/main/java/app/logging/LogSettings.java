/*
 * Contract for reading and replacing the alert level and the log level.
 */
package app.logging;

public interface LogSettings {
    LogLevel getAlertLevel();

    LogLevel getLogLevel();

    void setAlertLevel(LogLevel logLevel);

    void setLogLevel(LogLevel logLevel);
}
