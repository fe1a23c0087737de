/*
 * Wraps one Service in a public final field set by the constructor.
 */
package app.ui.logout;

import services.Service;

public final class ServiceHolder {
    public final Service service;

    public ServiceHolder(Service service) {
        this.service = service;
    }
}
