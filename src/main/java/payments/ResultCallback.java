/*
 * Routes a ParcelableResult to one of two targets chosen by kind. Kind 0 treats the target as an
 * activity host and starts a relay activity for a result; any other kind hands the result to a
 * ResultLauncher.
 */
package payments;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.stripe.android.view.PaymentRelayActivity;

import host.ActivityHost;
import host.Receiver;

import launch.ResultLauncher;

public final class ResultCallback implements Receiver {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                ParcelableResult parcelableResult = (ParcelableResult) obj;
                // The extras become the intent's extras, and the request code lets the answer come
                // back through the host activity's result handling.
                Bundle bundle = parcelableResult.getExtras().toBundle();
                int requestCode = parcelableResult.getRequestCode();
                ComponentActivity activity = ((ActivityHost) this.target).activity;
                activity.startActivityForResult(new Intent(activity, PaymentRelayActivity.class).putExtras(bundle), requestCode);
                return;
            default:
                ((ResultLauncher) this.target).launch((ParcelableResult) obj, null);
                return;
        }
    }
}
