/*
 * Builds and reads back crash-style report records. Both factory methods stamp a report with the
 * app version and seconds since the epoch, then name its file as a type prefix plus that timestamp
 * plus ".json". readReportFile reverses this by deriving the type from the file-name prefix and
 * filling the other fields from ReportParser metadata, so the prefixes written and the prefixes
 * checked must stay in step. applyActivityTransition sets the activity animation, choosing the API
 * by platform level.
 */
package app.ride.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import core.AppContextHolder;
import reports.CrashReportData;
import reports.ReportType;
import text.StringOps;
import transition.TransitionHelper;

public abstract class ReportFactory {
    /**
     * ANR reports take their reason and call stack as ready-made strings rather than from a
     * throwable.
     */
    public static final CrashReportData createAnrReport(String reason, String callstack) {
        CrashReportData report = new CrashReportData();
        report.type = ReportType.AnrReport;
        Context context = AppContextHolder.getContext();
        String packageName = context.getPackageName();
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                // If the package lookup throws or returns null, appVersion stays null.
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        report.appVersion = versionName;
        report.reason = reason;
        report.callstack = callstack;
        // Seconds, not milliseconds; for example, 42000 ms gives 42 and the file name
        // anr_log_42.json.
        Long timestamp = Long.valueOf(System.currentTimeMillis() / 1000);
        report.timestamp = timestamp;
        report.fileName = "anr_log_" + timestamp + ".json";
        return report;
    }

    /**
     * Fills reason, call stack, timestamp and file name from the throwable and type; a null
     * throwable leaves reason and callstack null.
     */
    public static final CrashReportData createReport(Throwable throwable, ReportType type) {
        CrashReportData report = new CrashReportData();
        report.type = type;
        Context context = AppContextHolder.getContext();
        String packageName = context.getPackageName();
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = null;
            }
        } catch (PackageManager.NameNotFoundException unused) {
            versionName = null;
        }
        report.appVersion = versionName;
        String reason;
        // When there is a cause, the reason is the cause's text rather than the outer exception's.
        if (throwable == null) {
            reason = null;
        } else if (throwable.getCause() == null) {
            reason = throwable.toString();
        } else {
            reason = String.valueOf(throwable.getCause());
        }
        report.reason = reason;
        String callstack = null;
        if (throwable != null) {
            JSONArray jSONArray = new JSONArray();
            Throwable previous = null;
            // Walks the cause chain from the outermost throwable inward, appending every frame as
            // a string to one JSON array; it stops at a null cause or at a throwable that names
            // itself as its cause.
            while (throwable != null && throwable != previous) {
                for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                    jSONArray.put(stackTraceElement.toString());
                }
                previous = throwable;
                throwable = throwable.getCause();
            }
            callstack = jSONArray.toString();
        }
        report.callstack = callstack;
        Long timestamp = Long.valueOf(System.currentTimeMillis() / 1000);
        report.timestamp = timestamp;
        String prefix;
        // Ordinals map 1 to analysis, 2 to anr, 3 to crash, 4 to shield and 5 to thread_check; any
        // other ordinal, 0 included, gives the bare prefix "Unknown", which readReportFile reads
        // back as ReportType.Unknown.
        int ordinal = type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        // Set before the ordinal-5 test and overwritten when that test fails.
                        prefix = "thread_check_log_";
                        if (ordinal != 5) {
                            prefix = "Unknown";
                        }
                    } else {
                        prefix = "shield_log_";
                    }
                } else {
                    prefix = "crash_log_";
                }
            } else {
                prefix = "anr_log_";
            }
        } else {
            prefix = "analysis_log_";
        }
        report.fileName = prefix + timestamp + ".json";
        return report;
    }

    public static final void applyActivityTransition(Activity activity) {
        // API 34 and later go through TransitionHelper; older levels use the two-argument
        // overridePendingTransition, whose arguments are the enter and exit animation resources.
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionHelper.overrideTransition(activity);
            return;
        }
        activity.overridePendingTransition(2130772033, 2130772034);
    }

    /**
     * Nothing is read from the file itself: the type comes from the name, and the rest comes from
     * the metadata that ReportParser returns for that name.
     */
    public static final CrashReportData readReportFile(File file) {
        CrashReportData report = new CrashReportData();
        String name = file.getName();
        report.fileName = name;
        // Checked in order, and the first matching prefix wins; a name matching none becomes
        // Unknown.
        report.type = StringOps.startsWith(name, "crash_log_", false) ? ReportType.CrashReport : StringOps.startsWith(name, "shield_log_", false) ? ReportType.CrashShield : StringOps.startsWith(name, "thread_check_log_", false) ? ReportType.ThreadCheck : StringOps.startsWith(name, "analysis_log_", false) ? ReportType.Analysis : StringOps.startsWith(name, "anr_log_", false) ? ReportType.AnrReport : ReportType.Unknown;
        JSONObject readMetadata = ReportParser.readMetadata(name);
        if (readMetadata != null) {
            // With metadata present, a missing timestamp becomes 0 and the missing text fields
            // become null; without metadata, all of these stay unset.
            report.timestamp = Long.valueOf(readMetadata.optLong("timestamp", 0));
            report.appVersion = readMetadata.optString("app_version", null);
            report.reason = readMetadata.optString("reason", null);
            report.callstack = readMetadata.optString("callstack", null);
            report.featureNames = readMetadata.optJSONArray("feature_names");
        }
        return report;
    }
}
