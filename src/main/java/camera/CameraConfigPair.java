/*
 * Groups two use-case configurations, primary and secondary, as mutable public fields.
 */
package camera;

import androidx.camera.core.impl.UseCaseConfig;

public final class CameraConfigPair {

  public UseCaseConfig<?> primary;

  public UseCaseConfig<?> secondary;
}
