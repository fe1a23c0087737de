/*
 * Each method forwards one platform call added in API level 26, so callers must check the SDK
 * version before using them.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.StrictMode;
import android.util.Size;

/**
 * Static wrappers around platform API calls.
 */
public abstract class SdkCompat {

  /**
   * Always passes true, as does the vibration wrapper; neither can turn the feature off.
   */
  public static void enableChannelLights(NotificationChannel channel) {
    channel.enableLights(true);
  }

  public static void enableChannelVibration(NotificationChannel channel) {
    channel.enableVibration(true);
  }

  public static void detectUnbufferedIo(
      StrictMode.ThreadPolicy.Builder threadPolicyBuilder
  ) {
    threadPolicyBuilder.detectUnbufferedIo();
  }

  public static void requireStorageNotLow(JobInfo.Builder builder, boolean requireStorageNotLow) {
    builder.setRequiresStorageNotLow(requireStorageNotLow);
  }

  public static void requireBatteryNotLow(JobInfo.Builder builder, boolean requireBatteryNotLow) {
    builder.setRequiresBatteryNotLow(requireBatteryNotLow);
  }

  /**
   * Creates a configuration that has no surface yet, for output of the given consumer class at the
   * given size.
   */
  public static OutputConfiguration createOutputConfiguration(
      Size size,
      Class klass
  ) {
    return new OutputConfiguration(size, klass);
  }
}
