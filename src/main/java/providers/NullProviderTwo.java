/*
 * Provider implementation with no members of its own, so Provider can have no abstract methods
 * left for it to fill.
 */
package providers;

import contracts.Provider;

public class NullProviderTwo implements Provider {
}
