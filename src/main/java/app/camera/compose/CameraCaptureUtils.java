/*
 * Static helpers for capture wrappers: a comparison that tolerates null, and unwrapping a holder
 * type to its camera2 object.
 */
package app.camera.compose;

import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureResult;

import app.append.CaptureFailureImpl;
import app.append.CaptureResultImpl;
import app.capture.CaptureFailureHolder;
import app.capture.CaptureResultHolder;

public abstract class CameraCaptureUtils {
    /**
     * Null sorts before any non-null value, and two identical references, including two nulls,
     * compare equal; e.g. (null, 5) gives -1 and (5, null) gives 1.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static CaptureFailure asCaptureFailure(CaptureFailureHolder captureFailureHolder) {
        if (captureFailureHolder instanceof CaptureFailureImpl) {
            ((CaptureFailureImpl) captureFailureHolder).getClass();
            return null;
        }
        return null;
    }

    /**
     * Only CaptureResultImpl holders expose a platform CaptureResult; every other holder type
     * gives null.
     */
    public static CaptureResult getCaptureResult(CaptureResultHolder captureResultHolder) {
        if (captureResultHolder instanceof CaptureResultImpl) {
            return ((CaptureResultImpl) captureResultHolder).captureResult;
        }
        return null;
    }
}
