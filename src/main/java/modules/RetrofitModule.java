package modules;

/** The module of the app's two Retrofit instances (the app's server and the payments server). */
public final class RetrofitModule {
}
