package app.checkout;

import android.os.SystemClock;

import app.camera.compose.Durations;

import java.util.LinkedHashMap;

import timing.Duration;
import timing.TimeUnit2;

public final class CheckoutTimer implements Timer {
  public final LinkedHashMap<CheckoutStep, Long> startTimes = new LinkedHashMap<>();
  public static final CheckoutTimer INSTANCE = new CheckoutTimer();

  /** Removes the start time of the step and returns the time elapsed since then, or null. */
  public final Duration finish(CheckoutStep step) {
    // Removing the entry means a second finish for the same step returns null until the step is
    // started again.
    Long uptimeMs = startTimes.remove(step);
    if (uptimeMs != null) {
      final long startTimeMs = uptimeMs;
      // The uptime clock pauses in deep sleep, so sleep is not counted; start 1000 and now 1250
      // gives 250 ms.
      final long durationMs = SystemClock.uptimeMillis() - startTimeMs;
      return new Duration(Durations.durationOf(durationMs, TimeUnit2.MILLISECONDS));
    }
    return null;
  }
}
