/*
 * Converts audio frame counts to nanoseconds and byte counts to whole frames, checking that the
 * rate and frame size are positive.
 */
package app.camera.compose;

import java.util.concurrent.TimeUnit;

import app.ride.ui.Assertions;

public abstract class AudioTimeUtils {
    public static long framesToNanos(int sampleRate, long frames) {
        Assertions.checkArgument("sampleRate must be greater than 0.", sampleRate > 0);
        // For example, 48,000 frames at 48,000 Hz give 1,000,000,000 ns.
        return TimeUnit.SECONDS.toNanos(1L) * frames / sampleRate;
    }

    public static long bytesToFrames(int bytesPerFrame, long bytes) {
        Assertions.checkArgument("bytesPerFrame must be greater than 0.", bytesPerFrame > 0);
        return bytes / bytesPerFrame;
    }
}
