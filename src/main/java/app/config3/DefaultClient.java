/*
 * Holds one static LazyBinding, built at class initialization around the ClientInitializer
 * singleton.
 */
package app.config3;

import binding.LazyBinding;

public abstract class DefaultClient {
    public static final LazyBinding client;

    static {
        ClientInitializer respFn = ClientInitializer.INSTANCE;
        client = new LazyBinding(respFn);
    }
}
