package app.registration;

import registry.Registrant;

/**
 * Accepts {@link Registrant}s for registration.
 */
public interface Registrar {
  /**
   * Takes one registrant; what registering means is left to each implementation.
   */
  void register(Registrant registrant);
}
