/*
 * Wraps one untyped value and implements several unrelated interfaces. Each method casts value to
 * the type it needs: a Subscription, ClientConfig, Parcel, Callable, BarcodeData, View or
 * AppBarLayout. A method whose type does not match a non-null value throws ClassCastException. The
 * int constructor fills value itself, and fromCameraCharacteristics builds an instance for camera
 * dynamic ranges. writeLong relies on writeByte2 and writeFloat2, so it needs a Parcel.
 */
package hilt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import textunits.LongEquality;
import textunits.PackedLong;

import app.flow.collectors.ComplexColor;
import app.tasks.TaskContinuation;
import app.ui2.BarcodeData;
import app.ui2.ClientBridge;
import app.ui2.ClientConfig;
import app.ui2.ClientType;
import app.ui2.HasSettings;
import app.util.ViewAction;
import app.ride.ui.Assertions;
import app.ride.ui.ConnectionHelper;
import app.core.DelegateAdapter;
import app.backpress.AppContextHolder;

import events.EventSink;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import futures.Consumer2;
import insets.InsetsCallback;
import insets.WindowInsets;
import insets.ViewCompat;

import callbacks.CompletionCallback;
import subscriptions.Subscription;
import flags.FeatureFlags;
import camera.CameraCharacteristicsProvider;
import dynamicrange.DynamicRangeProfilesWrapper;
import dynamicrange.UnsupportedDynamicRanges;

public class ObjectWrapper implements Consumer2, HasSettings, CompletionCallback, TaskContinuation, InsetsCallback {
    public Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    /**
     * Below API 33, or when the camera reports no profiles, this returns
     * UnsupportedDynamicRanges.INSTANCE. Only a non-null profile set is wrapped, and that branch
     * already has sdkInt >= 33, so the assertion always passes.
     */
    public static ObjectWrapper fromCameraCharacteristics(CameraCharacteristicsProvider cameraCharacteristicsProvider) {
        int sdkInt = Build.VERSION.SDK_INT;
        ObjectWrapper dynamicRangesCompat = null;
        if (sdkInt >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraCharacteristicsProvider.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                Assertions.checkArgument("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= 33);
                dynamicRangesCompat = new ObjectWrapper(new DynamicRangeProfilesWrapper(dynamicRangeProfiles));
            }
        }
        return dynamicRangesCompat == null ? UnsupportedDynamicRanges.INSTANCE : dynamicRangesCompat;
    }

    /**
     * Cancels the failed subscription, then every subscription listed before it, stopping at
     * itself. If it is not in the list, all listed subscriptions are cancelled. It is then removed
     * from the sink's set while holding the sink's lock.
     */
    @Override
    public void onFailure(Throwable th) {
        Subscription subscription = (Subscription) this.value;
        subscription.cancel();
        EventSink eventSink = subscription.sink;
        for (Subscription other : (ArrayList<Subscription>) eventSink.getSubscriptions()) {
            if (other == subscription) {
                break;
            }
            other.cancel();
        }
        synchronized (eventSink.lock) {
            ((LinkedHashSet) eventSink.subscriptions).remove(subscription);
        }
    }

    /**
     * Builds a new EventSink whose type follows the thick-client flag and whose subscriptions
     * field holds a ClientBridge over the wrapped ClientConfig.
     */
    @Override
    public ComplexColor getSettings() {
        EventSink eventSink = new EventSink();
        eventSink.type = FeatureFlags.isThickClient() ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
        DelegateAdapter delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegate = (ClientConfig) this.value;
        ClientBridge clientBridge = new ClientBridge(delegateAdapter);

        eventSink.subscriptions = clientBridge;
        return new ComplexColor(eventSink, 0);
    }

    public void writeByte2(byte byteVal) {
        ((Parcel) this.value).writeByte(byteVal);
    }

    /**
     * The task is ignored; any exception from the Callable propagates.
     */
    @Override
    public Object then(Task task) throws Exception {
        return ((Callable) this.value).call();
    }

    /**
     * Returns null when there are no corners, otherwise the smallest covering rectangle. For
     * example, corners (1,5), (4,2), (3,7) give Rect(1, 2, 4, 7). An empty array keeps the
     * starting extremes.
     */
    @Override
    public Rect getBoundingBox() {
        BarcodeData barcodeData = (BarcodeData) this.value;
        if (barcodeData.cornerPoints == null) {
            return null;
        }

        Point[] pointArr = barcodeData.cornerPoints;
        int minY = Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Point point : pointArr) {
            int x = point.x;
            int y = point.y;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public int getValueType() {
        return ((BarcodeData) this.value).valueType;
    }

    public void writeFloat2(float floatVal) {
        ((Parcel) this.value).writeFloat(floatVal);
    }

    /**
     * Writes a one-byte marker: 0 for tag 0, 1 or 2 when the tag equals the first or second
     * constant, and 0 for any other tag. The float payload follows only for a non-zero tag.
     */
    public void writeLong(long longVal) {
        long tag = PackedLong.tag(longVal);
        byte b = 0;
        if (!LongEquality.equal(tag, 0L)) {
            b = LongEquality.equal(tag, 4294967296L) ? (byte) 1 : LongEquality.equal(tag, 8589934592L) ? (byte) 2 : (byte) 0;
        }
        writeByte2(b);
        if (!LongEquality.equal(PackedLong.tag(longVal), 0L)) {
            writeFloat2(PackedLong.payload(longVal));
        }
    }

    @Override
    public int getFormat() {
        return ((BarcodeData) this.value).format;
    }

    @Override
    public byte[] getRawBytes() {
        return ((BarcodeData) this.value).rawBytes;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeData) this.value).cornerPoints;
    }

    /**
     * A null view does nothing; otherwise the keyboard is hidden for the view's window with flags
     * 0.
     */
    public void hideSoftInput() {
        View view = (View) this.value;
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A view in edit mode, or one acting as a text editor, takes focus itself. Any other view
     * defers to the current focus in its window, falling back to the content view. The action is
     * posted only if that view's window has focus.
     */
    public void requestFocusOnView() {
        View view = (View) this.value;
        if (view == null) {
            return;
        }
        View findFocus;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            findFocus = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            findFocus = view;
        }
        if (findFocus == null) {
            findFocus = view.getRootView().findViewById(android.R.id.content);
        }
        if (findFocus != null && findFocus.hasWindowFocus()) {
            findFocus.post(new ViewAction(findFocus, 3));
        }
    }

    /**
     * Stores the insets only when the bar fits system windows, and null otherwise. On a change it
     * updates g, toggles drawing on u and the top inset, and relayouts. The incoming insets are
     * returned unchanged.
     */
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        WeakHashMap viewMap = ViewCompat.viewMap;
        WindowInsets windowInsetsCompat = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
        if (!Objects.equals(appBarLayout.g, windowInsetsCompat)) {
            appBarLayout.g = windowInsetsCompat;
            appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return windowInsets;
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
    }

    /**
     * Case 8 stores a main-looper Handler. Any other value stores a private-mode (0) preferences
     * file from the application context.
     */
    public ObjectWrapper(int i) {
        switch (i) {
            case 8:
                this.value = ConnectionHelper.createHandler(Looper.getMainLooper());
                return;
            default:
                Context applicationContext = AppContextHolder.getContext();
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                this.value = sharedPreferences;
                return;
        }
    }

    /**
     * Leaves value null, so hideSoftInput and requestFocusOnView return early.
     */
    public ObjectWrapper() {
    }

}
