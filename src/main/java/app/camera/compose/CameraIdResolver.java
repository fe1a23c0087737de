package app.camera.compose;

import android.hardware.camera2.CameraCharacteristics;

import app.cameracompat.CameraAccessCompatException;
import app.cameracompat.CameraManagerWrapper;
import app.navgraph.NavBackStackEntry;
import app.navgraph.NavigationGraph;
import app.navgraph.StartDestinationStep;
import app.sequences.Sequences;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Camera id and navigation lookups. */
public abstract class CameraIdResolver {

  /**
   * Resolves a camera id from the requested lens facing when both ids "0" and "1" are available.
   *
   * @param characteristicsProvider provider for camera characteristics
   * @param lensFacing requested lens facing
   * @param allCameraIds list of available camera ids
   * @return the resolved camera id, or null if none applies
   * @throws CameraAccessCompatException if reading camera characteristics fails
   */
  public static String resolveCameraId(
      CameraManagerWrapper characteristicsProvider, Integer lensFacing, List<String> allCameraIds)
      throws CameraAccessCompatException {
    String resolved = null;
    // No requested facing gives no id.
    if (lensFacing == null) {
      return null;
    }
    // Only applies when both ids "0" and "1" exist; otherwise the result is null.
    if (allCameraIds.contains("0") && allCameraIds.contains("1")) {
      if (lensFacing.intValue() == 1) {
        // Facing 1 maps to id "1" only if camera "0" reports facing 1; a missing LENS_FACING value
        // throws NullPointerException on unboxing.
        if (((Integer) characteristicsProvider.getCharacteristics("0")
                .get(CameraCharacteristics.LENS_FACING)).intValue() == 1) {
          resolved = "1";
        }
      } else if (lensFacing.intValue() == 0
          && ((Integer) characteristicsProvider.getCharacteristics("1")
              .get(CameraCharacteristics.LENS_FACING)).intValue() == 0) {
        resolved = "0";
      }
    }
    return resolved;
  }

  /** Gets the last element of the sequence that starts at the graph's start node. */
  public static NavBackStackEntry lastElement(NavigationGraph navigationBackStack) {
    NavBackStackEntry previous =
        navigationBackStack.findNode(navigationBackStack.startDestinationId, true);
    Object found = null;
    boolean hasNext = false;
    // Walks the whole sequence keeping the last element; hasNext records whether any element was
    // seen.
    for (Iterator iterator = Sequences.generate(StartDestinationStep.NEXT, previous).iterator();
        iterator.hasNext(); ) {
      Object value = iterator.next();
      found = value;
      hasNext = true;
    }
    if (hasNext) {
      return (NavBackStackEntry) found;
    }
    // Reached only when the sequence had no elements.
    throw new NoSuchElementException("Sequence is empty.");
  }
}
