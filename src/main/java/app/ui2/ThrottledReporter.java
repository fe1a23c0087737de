/*
 * Sends at most one status event per 30-minute window through a J6.b_2 client. The window is timed
 * with SystemClock.elapsedRealtime, which keeps counting through sleep and ignores wall-clock
 * changes, and its start is kept in an AtomicLong.
 */
package app.ui2;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ThrottledReporter {

    public final J6.b_2 client;
    public final AtomicLong lastReportTime;

    public ThrottledReporter(Context context, int variant) {
        // -1 means nothing has been reported yet, so the first call sends whatever the clock
        // reads.
        lastReportTime = new AtomicLong(-1);
        client = new J6.b_2(context, J6.b_2.k, new H6.o_2("mlkit:vision"), F6.g_2.c);
    }

    /**
     * The window must be strictly exceeded: after a send at 0 ms, a call at 1,800,000 ms is
     * dropped and one at 1,800,001 ms sends. synchronized stops two threads from both passing the
     * check before either stores the time.
     */
    public synchronized void reportThrottled(long startTimeMillis, int statusCode, long endTimeMillis) {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        long lastReportMillis = lastReportTime.get();
        // Reports at most once every 30 minutes
        if (lastReportMillis == -1 || currentTimeMillis - lastReportTime.get() > TimeUnit.MINUTES.toMillis(30)) {
            // lastReportTime is recorded here before sending, and the listener is also passed
            // currentTimeMillis when the report completes.
            lastReportTime.set(currentTimeMillis);
            client.d(new H6.n_2(0, Arrays.asList(new H6.k_2(25503, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, -1))))
                    .l(new androidx.recyclerview.widget.h_2(this, currentTimeMillis, 2));
        }
    }
}
