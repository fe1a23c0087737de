package camera;

import device.Config;

/**
 * Both configs are null until assigned.
 */
public final class CameraConfigPair {

  public Config primary;

  public Config secondary;
}
