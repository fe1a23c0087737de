/*
 * One class serves several unrelated callback interfaces, and each method casts the shared owner
 * to the type it needs. Those types are x.o_2 for maximum zoom, d7_2 for bytes, format and corner
 * points, PrefetchScheduler for handles, and s_2 for camera configuration outcomes. A casting
 * method called with an owner of another type fails with ClassCastException. a, e and k are left
 * empty.
 */
package lazylist;

import F.t0_2;
import F.v0_2;

import K.c_2;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import app.ui2.X3_2;
import app.ui2.d7_2;
import app.ui2.m6_2;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import v9.a_2;

import w.p0_2;
import w.s_2;

public final class Camera2CaptureCallback implements c_2, p0_2, a_2 {

    public static Method reflectedMethod;
    public Object owner;

    public Camera2CaptureCallback(Object owner) {
        this.owner = owner;
    }

    public Camera2CaptureCallback() {
    }

    @Override
    public void a(TotalCaptureResult result) {
    }

    @Override
    public float b() {
        // A null lookup gives 1.0, and values below 1 are raised to 1: 0.5 gives 1.0, while 8.0
        // stays 8.0.
        Float f = (Float) ((x.o_2) this.owner).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        return f < 1.0f ? 1.0f : f;
    }

    // Bounding box of the detected corner points.
    @Override
    public Rect c() {
        Point[] pointArr = ((d7_2) this.owner).e;
        if (pointArr != null) {
            int i = Integer.MIN_VALUE;
            int i2 = Integer.MIN_VALUE;
            int i3 = Integer.MAX_VALUE;
            int i4 = Integer.MAX_VALUE;
            // Example: points (2,5) and (8,1) give Rect(2, 1, 8, 5). An empty array keeps the
            // sentinels and gives Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
            for (Point point : pointArr) {
                i3 = Math.min(i3, point.x);
                i = Math.max(i, point.x);
                i4 = Math.min(i4, point.y);
                i2 = Math.max(i2, point.y);
            }
            return new Rect(i3, i4, i, i2);
        }
        return null;
    }

    @Override
    public int d() {
        return ((d7_2) this.owner).f;
    }

    @Override
    public void e(D.u_2 update) {
    }

    @Override
    public byte[] f() {
        return ((d7_2) this.owner).d;
    }

    @Override
    public float g() {
        return 1.0f;
    }

    @Override
    public int getFormat() {
        return ((d7_2) this.owner).a;
    }

    @Override
    public Point[] h() {
        return ((d7_2) this.owner).e;
    }

    /**
     * A non-null owner gets a new CancelableHandle, passed to its requests through b; a null owner
     * gets the shared EmptyCancelable.
     */
    public Cancelable createHandle(int i, long j) {
        PrefetchScheduler scheduler = (PrefetchScheduler) this.owner;
        Cancelable handle;
        if (scheduler != null) {
            handle = new CancelableHandle(i, j);
            scheduler.requests.b(handle);
            // The scheduled flag allows only one pending post, so requests made while it is set
            // are added without posting again.
            if (!scheduler.scheduled) {
                scheduler.scheduled = true;
                scheduler.view.post(scheduler);
            }
        } else {
            handle = EmptyCancelable.INSTANCE;
        }
        return handle;
    }

    @Override
    public void k() {
    }

    /**
     * The Void result is unused; the camera moves on with F(5) only when n.b is 2 and z_3 is 4,
     * and otherwise nothing happens.
     */
    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        s_2 camera = (s_2) this.owner;
        if (camera.n.b == 2) {
            if (camera.z_3 == 4) {
                ((s_2) this.owner).F(5);
            }
        }
    }

    /**
     * A K_2 is matched by its surface a against the camera's session configs. A cancellation is
     * only logged. Anything else may go through E before logging.
     */
    @Override
    public void T(Throwable th) {
        if (th instanceof F.K_2) {
            s_2 camera = (s_2) this.owner;
            F.L_2 closedSurface = ((F.K_2) th).a;
            Iterator it = ((Collection<v0_2>) camera.a.p()).iterator();
            v0_2 sessionConfig = null;
            // The first config in camera.a.p() whose b() contains the surface wins; with no match,
            // nothing is posted.
            while (true) {
                if (it.hasNext()) {
                    v0_2 candidate = (v0_2) it.next();
                    if (candidate.b().contains(closedSurface)) {
                        sessionConfig = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (sessionConfig != null) {
                s_2 camera2 = (s_2) this.owner;
                J.e_2 executor = m6_2.i();
                List list = sessionConfig.e;
                // A config with an empty e posts nothing; otherwise only its first listener is
                // used, run through t1.v_2 on the m6_2.i() executor.
                if (!list.isEmpty()) {
                    t0_2 errorListener = (t0_2) list.get(0);
                    camera2.s("Posting surface closed", new Throwable());
                    executor.execute(new t1.v_2(errorListener, sessionConfig));
                }
            }
        } else if (th instanceof CancellationException) {
            ((s_2) this.owner).s("Unable to configure camera cancelled", null);
        } else {
            // E is called, with 4 and a D.e_2 holding 4 and the throwable, only when z_3 is 4; the
            // logging below runs in either case.
            if (((s_2) this.owner).z_3 == 4) {
                ((s_2) this.owner).E(
                        4,
                        new D.e_2(4, th),
                        true
                );
            }
            // Only CameraAccessException and TimeoutException get a message here; other throwables
            // get none.
            if (th instanceof CameraAccessException) {
                ((s_2) this.owner).s("Unable to configure camera due to " + th.getMessage(), null);
            } else if (th instanceof TimeoutException) {
                X3_2.h("Camera2CameraImpl", "Unable to configure camera " + ((s_2) this.owner).h.a + ", timeout!");
            }
        }
    }

}
