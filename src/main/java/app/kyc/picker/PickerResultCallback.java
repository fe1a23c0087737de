/*
 * Forwards a picker result to PickerLifecycleObserver. A type of 0 casts the result to a single
 * Uri and calls b. Any other type casts it to a List and calls c, so a mismatched type fails the
 * cast.
 */
package app.kyc.picker;

import android.net.Uri;

import com.ixrevan.sns.core.android.PickerLifecycleObserver;

import h.b_2;

import java.util.List;

public final class PickerResultCallback implements b_2 {
    public final int type;
    public final PickerLifecycleObserver observer;

    public PickerResultCallback(PickerLifecycleObserver observer, int type) {
        this.type = type;
        this.observer = observer;
    }

    @Override
    public final void a(Object o) {
        if (type == 0) {
            PickerLifecycleObserver.b(this.observer, (Uri) o);
            return;
        }

        PickerLifecycleObserver.c(this.observer, (List) o);
    }
}
