/*
 * Immutable lens settings copied once from a RecordBuilder's five slots, with value equality and a
 * matching hash.
 */
package app.camera.compose;

import static app.objects.ObjectUtils.equal;

import app.builders.RecordBuilder;

import java.util.Arrays;

/** Immutable values copied from a {@link RecordBuilder}. */
public final class LensConfig {
  public final LensType type;

  public final Boolean enabled;

  public final LensRange range;

  public final Integer width;

  public final Integer height;

  /**
   * Constructs a LensConfig from the given builder.
   *
   * @param builder the builder holding the values
   */
  public LensConfig(RecordBuilder builder) {
    // Each slot is cast to its field type, so a builder value of another type makes construction
    // fail with ClassCastException; null slots stay null.
    type = (LensType) builder.first;
    enabled = (Boolean) builder.second;
    range = (LensRange) builder.third;
    width = (Integer) builder.fourth;
    height = (Integer) builder.fifth;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof LensConfig)) {
      return false;
    }
    LensConfig that = (LensConfig) other;
    return equal(type, that.type)
        && equal(enabled, that.enabled)
        && equal(null, null)
        && equal(range, that.range)
        && equal(width, that.width)
        && equal(height, that.height);
  }

  @Override
  public final int hashCode() {
    // Hashes the fields that equals compares, in the same order, so equal configs give equal
    // hashes.
    return Arrays.hashCode(new Object[] {
        type, enabled, null, range, width, height });
  }
}
