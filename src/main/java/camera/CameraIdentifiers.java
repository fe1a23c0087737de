/*
 * Records the camera ids of a set of cameras in iteration order. Two instances are equal when they
 * list the same ids in the same order.
 */
package camera;

import androidx.camera.core.impl.CameraInternal;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CameraIdentifiers {
  public final ArrayList cameraIds = new ArrayList<>();

  public CameraIdentifiers(LinkedHashSet cameraInfos) {
    for (CameraInternal cameraInfo : (LinkedHashSet<CameraInternal>) cameraInfos) {
      cameraIds.add(cameraInfo.getCameraInfoInternal().getCameraId());
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof CameraIdentifiers) {
      return cameraIds.equals(((CameraIdentifiers) o).cameraIds);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Scaling by 53 keeps equal id lists on equal hashes.
    return cameraIds.hashCode() * 53;
  }
}
