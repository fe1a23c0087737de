/*
 * Registers a DelegatingHandler wrapping itself when configured; enabled is always false.
 */
package app.text.linkify;

import app.DelegatingHandler;

import plugins.BaseConfigurator;
import plugins.PluginRegistry;

import app.payment.PaymentHandler;

public final class ViewConfigurator extends BaseConfigurator {
    public final boolean enabled;

    public ViewConfigurator() {
        this.enabled = false;
    }

    /**
     * The registry must be a PaymentHandler or the cast throws ClassCastException.
     */
    @Override // plugins.BaseConfigurator
    public final void configure(PluginRegistry handler) {
        ((PaymentHandler) handler).requirePlugin(new DelegatingHandler(this));
    }
}
