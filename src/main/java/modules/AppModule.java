package modules;

/** The module of the app's JSON reader and analytics router. */
public final class AppModule {
}
