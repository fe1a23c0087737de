package com.google.firebase.messaging;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.deeplink.BranchLifecycleObserver;
import app.deeplink.SubmitRequestCoroutineKt;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * The deep-link session listener of the app's activity (kind 16, given the activity's
 * BranchLifecycleObserver): a link that names a vehicle ("vehicle_id") stores that vehicle for the
 * home screen to open. A link without one, or a failed session, changes nothing.
 */
public final class BranchInitListener implements Branch.BranchReferralInitListener {
    public static final String VEHICLE_ID = "vehicle_id";

    public final int kind;
    public final Object target;

    public BranchInitListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error != null) {
            Timber.w("deep link session failed: %s", error.getMessage());
            return;
        }
        if (referringParams == null) {
            return;
        }
        String vehicleId = referringParams.optString(VEHICLE_ID, "");
        if (vehicleId.isEmpty()) {
            return;
        }
        BranchLifecycleObserver observer = (BranchLifecycleObserver) target;
        LifecycleCoroutineScope scope = observer.lifecycle;
        BuildersKt.launch(scope, scope.getCoroutineContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> SubmitRequestCoroutineKt.submitRequestCoroutine(observer, vehicleId, continuation));
    }
}
