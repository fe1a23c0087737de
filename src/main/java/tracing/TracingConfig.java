package tracing;

/** The settings a TracingBundle is made with; it declares no settings of its own yet. */
public final class TracingConfig {
}
