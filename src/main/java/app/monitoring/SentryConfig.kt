package app.monitoring

/**
 * What the graph hands the view models' error sinks as their configuration (ErrorSink kind 14):
 * the repository of ProviderSwitch case 35 (backend.BackendRepository).
 */
interface SentryConfig
