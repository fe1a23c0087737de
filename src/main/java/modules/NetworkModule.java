package modules;

/** The module of the app's HTTP client (the dependency graph checks it is given, then builds the client). */
public final class NetworkModule {
}
