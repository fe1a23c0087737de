/*
 * DetectorEngine is the contract for a face detection backend: per-frame detection, an operational
 * check, and release.
 */
package vision.face;

import android.util.Pair;

import errors.DetectionException;

import image.InputFrame;

public interface DetectorEngine {

    Pair detect(InputFrame input) throws DetectionException;

    boolean isOperational() throws DetectionException;

    void release();
}
