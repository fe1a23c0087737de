package app.camera.compose;

/** Immutable values read from an {@link ObjectHolder}. */
public final class CameraDescriptor {
  public final LensConfig lensConfig;

  public final Integer sensorId;

  public final StreamSpec stream;

  /**
   * Constructs a CameraDescriptor from the given holder.
   *
   * @param holder the holder containing the values
   */
  public CameraDescriptor(ObjectHolder holder) {
    // Casts each holder slot; a slot holding another type throws ClassCastException.
    this.lensConfig = (LensConfig) holder.payload;
    this.sensorId = (Integer) holder.extra;
    this.stream = (StreamSpec) holder.extra2;
  }
}
