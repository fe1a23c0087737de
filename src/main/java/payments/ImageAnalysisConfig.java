/*
 * Holds one of two setups, chosen by the constructor. Built with six arguments, a() describes an
 * image analysis job: the duration and client info, two clock readings, and the frame's format and
 * byte size. Built with three arguments, refresh either hands a still-valid cached value to a
 * ResultDispatcher or starts a ConfirmPaymentCoroutine. Each method casts the untyped fields to
 * what its own constructor stores.
 */
package payments;

import app.core.DelegateAdapter;

import android.graphics.Bitmap;
import android.media.Image;

import app.ui2.A4_2;
import app.ui2.E4_2;
import app.ui2.J6_2;
import app.ui2.P4_2;
import app.ui2.Q4_2;
import app.ui2.c5_2;
import app.ui2.z4_2;

import config.ClientConfig;

import app.multiplex.AnalyticsTracker;

import payment2.ConfirmPaymentCoroutine;
import payment2.EphemeralKeyContext;

import jalribex.JalribexHelper;

import io.sentry.R0_2;

import java.nio.Buffer;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageAnalysisConfig implements J6_2 {
    public final Object source;
    public final long duration;
    public final Object target;
    public final Object clock;
    public final Object key;
    public Object cached;

    public ImageAnalysisConfig(w9.f_2 options, long duration, Q4_2 clientInfo, M7.b_2 startClock, M7.b_2 endClock, x9.a_2 frame) {
        this.source = options;
        this.duration = duration;
        this.target = clientInfo;
        this.clock = startClock;
        this.key = endClock;
        this.cached = frame;
    }

    @Override
    public C0.g_2 a() {
        w9.f_2 options = (w9.f_2) source;
        long duration = this.duration;
        Q4_2 clientInfo = (Q4_2) target;
        M7.b_2 startClock = (M7.b_2) clock;
        M7.b_2 endClock = (M7.b_2) key;
        x9.a_2 frame = (x9.a_2) cached;
        A1.m_2 analysisRequest = new A1.m_2();
        A1.m_2 jobRecord = new A1.m_2();
        // Masking clears the sign bit, so a negative duration becomes a large positive value; for
        // example, -1 becomes Long.MAX_VALUE.
        jobRecord.a = duration & 0x7fffffffffffffffL;
        jobRecord.b = clientInfo;
        jobRecord.c = w9.f_2.j;
        jobRecord.e = jobRecord.d = Boolean.TRUE;
        analysisRequest.a = new E4_2(jobRecord);
        analysisRequest.b = w9.b_2.a(options.d);
        analysisRequest.c = startClock.g();
        analysisRequest.d = endClock.g();
        int format = frame.g;
        int allocationByteCount;
        // Format -1 marks a Bitmap frame. Formats 17 and 842094169 take the byte buffer's limit,
        // 35 is estimated from the first plane, and any other format reports zero bytes.
        if (format == -1) {
            Bitmap bitmap = frame.a;
            H6.z_2.g(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else if (format != 17 && format != 842094169) {
            if (format != 35) {
                allocationByteCount = 0;
            } else {
                Image.Plane[] planes = frame.a();
                H6.z_2.g(planes);
                // YUV_420_888: the luma plane plus half its size for the chroma planes
                allocationByteCount = planes[0].getBuffer().limit() * 3 / 2;
            }
        } else {
            Buffer buffer = frame.b;
            H6.z_2.g(buffer);
            allocationByteCount = buffer.limit();
        }
        R0_2 resultData = new R0_2(18, false);
        // The chain maps -1 to BITMAP, 35 to YUV_420_888, 842094169 to YV12, 16 to NV16 and 17 to
        // NV21; any other value becomes UNKNOWN_FORMAT.
        resultData.b = format != -1
                ? format != 35 ? format != 842094169 ? format != 16 ? format != 17 ? z4_2.UNKNOWN_FORMAT : z4_2.NV21 : z4_2.NV16 : z4_2.YV12
                : z4_2.YUV_420_888 : z4_2.BITMAP;
        // Clears the int sign bit so the recorded size is never negative; a size that overflowed
        // to -1 is stored as 2147483647.
        resultData.c = 0x7fffffff & allocationByteCount;
        analysisRequest.e = new A4_2(resultData);
        C8.c_2 settings = new C8.c_2();
        settings.c = options.i ? P4_2.TYPE_THICK : P4_2.TYPE_THIN;
        settings.d = new c5_2(analysisRequest);
        return new C0.g_2(settings, 0);
    }

    public void refresh(RequestKey requestKey) {
        CachedValue cachedValue = (CachedValue) this.cached;
        if (cachedValue != null) {
            // Drop the cached value when it expires before now plus the refresh window
            long deadline = TimeUnit.MILLISECONDS.toSeconds(((Number) ((Function0) clock).invoke()).longValue()) + duration;
            if (cachedValue.expiresAt < deadline) {
                cachedValue = null;
            }
        } else {
            cachedValue = null;
        }
        Unit unit;
        // A kept value goes to a new DispatchResultCoroutine on the dispatcher's context, and no
        // confirm call is made.
        if (cachedValue != null) {
            ResultDispatcher dispatcher = (ResultDispatcher) ((DelegateAdapter) target).delegate;
            tg.C_2.z(tg.C_2.b(dispatcher.context), null, 0, new DispatchResultCoroutine(dispatcher, cachedValue, requestKey, null), 3);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            // Reached when nothing was cached or the cached value expired. The
            // ConfirmPaymentCoroutine gets the stored key as a String, and the AnalyticsTracker
            // holds this object and the request key.
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(18, this, requestKey);
            EphemeralKeyContext ephemeralKeyContext = (EphemeralKeyContext) source;
            tg.C_2.z(tg.C_2.b(ephemeralKeyContext.context), tg.L_2.c, 0, new ConfirmPaymentCoroutine(ephemeralKeyContext, (String) key, analyticsTracker, null), 2);
        }
    }

    public ImageAnalysisConfig(EphemeralKeyContext bitmapSource, DelegateAdapter frameProvider, JalribexHelper analysisExecutor) {
        Clocks timeSource = Clocks.CURRENT_MILLIS;
        this.source = bitmapSource;
        this.target = frameProvider;
        this.clock = timeSource;
        // The refresh window is 30 seconds. cached is not assigned here, so it stays null and
        // refresh takes the confirm path until it is set.
        this.duration = 30L;
        this.key = ClientConfig.DEFAULT.get();
    }
}
