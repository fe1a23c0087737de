package app.component;

/**
 * Wires the first eight group-0 bindings as providers. Each one is wrapped with tf.c_2.c, which
 * decides whether the built instance is reused.
 */
public final class AppComponentImpl implements qf.a_2, qf.e_2, sf.a_2 {
    public final AppComponent appComponent;
    public final AppComponentImpl self;
    public final tf.i_2 provider0;
    public final tf.i_2 provider1;
    public final tf.i_2 provider2;
    public final tf.i_2 provider3;
    public final tf.i_2 provider4;
    public final tf.i_2 provider5;
    public final tf.i_2 provider6;
    public final tf.i_2 provider7;

    public AppComponentImpl(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        // The ProviderSwitch constructor takes index before group, so these are indexes 0–7 within
        // group 0, the repository bindings.
        this.provider0 = tf.c_2.c(new ProviderSwitch(this.appComponent, 0, 0));
        this.provider1 = tf.c_2.c(new ProviderSwitch(this.appComponent, 1, 0));
        this.provider2 = tf.c_2.c(new ProviderSwitch(this.appComponent, 2, 0));
        this.provider3 = tf.c_2.c(new ProviderSwitch(this.appComponent, 3, 0));
        this.provider4 = tf.c_2.c(new ProviderSwitch(this.appComponent, 4, 0));
        this.provider5 = tf.c_2.c(new ProviderSwitch(this.appComponent, 5, 0));
        this.provider6 = tf.c_2.c(new ProviderSwitch(this.appComponent, 6, 0));
        this.provider7 = tf.c_2.c(new ProviderSwitch(this.appComponent, 7, 0));
    }

    public static tf.i_2 getProvider2(AppComponentImpl component) {
        return component.provider2;
    }
}
