package modules;

/** The module of the app's server interfaces (each made from a Retrofit instance of the graph). */
public final class ApiModule {
}
