/*
 * Pairs a StripeScope with a coroutine dispatcher; PaymentConfigInitializer casts a handler field
 * to this type when it builds the request registry.
 */
package payment2;

import concurrent.CoroutineDispatcher;
import stripe.StripeScope;

public final class EphemeralKeyContext {
    public final StripeScope scope;
    public final CoroutineDispatcher config;

    public EphemeralKeyContext(StripeScope scope, CoroutineDispatcher config) {
        super();
        this.scope = scope;
        this.config = config;
    }
}
