/*
 * Handles a successful SMS request response. It asks the view model to run a StateUpdateLambda
 * built with false and 2, then works out when the next resend becomes possible. It writes that
 * time and the phone token into the view model inside two separate mutable snapshots, and then
 * starts the resend countdown for the time left. create stores the response, and invoke runs a
 * fresh copy synchronously.
 */
package app.phoneconfirmation;


import android.os.SystemClock;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;



import app.camera.compose.ResultUtils;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import tormevan.rider.data.user.RequestSmsResponse;

public final class SmsRequestHandler extends SuspendLambda implements BinaryFunction {
    public Object response;
    public final PhoneConfirmationViewModel viewModel;

    public SmsRequestHandler(PhoneConfirmationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object response, Continuation completion) {
        SmsRequestHandler handler = new SmsRequestHandler(this.viewModel, completion);
        handler.response = response;
        return handler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SmsRequestHandler handler = (SmsRequestHandler) create((RequestSmsResponse) o,
                (Continuation) o1);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        RequestSmsResponse requestResponse = (RequestSmsResponse) this.response;
        PhoneConfirmationViewModel viewModel = this.viewModel;
        viewModel.getClass();
        viewModel.runAction(null, new StateUpdateLambda(false, 2));

        // 다음 SMS 재전송 가능 시각을 저장한 뒤 카운트다운을 시작한다.
        long endTime = requestResponse.getMillisSinceBootTimestamp() + (requestResponse.getLeftSeconds() * 1000L);
        // Writes made while this snapshot is current stay isolated until apply. check() throws if
        // apply reports a failure, and dispose runs in every case.
        MutableSnapshot database = Snapshot.Companion.takeMutableSnapshot(null, null);
        try {
            Snapshot transaction = database.makeCurrent();
            try {
                Long expiryValueLong = Long.valueOf(endTime);
                viewModel.setNextSmsResendMillis(expiryValueLong);
            } finally {
                // Restoring in finally puts the previous snapshot back as current even when the
                // setter throws.
                database.restoreCurrent(transaction);
            }
            database.apply().check();
        } finally {
            database.dispose();
        }

        MutableSnapshot database2 = Snapshot.Companion.takeMutableSnapshot(null, null);
        try {
            Snapshot transaction = database2.makeCurrent();
            try {
                String phoneToken = requestResponse.getPhoneToken();
                if (phoneToken == null) {
                    // A null token is stored as an empty string, so the setter never receives
                    // null.
                    phoneToken = "";
                }
                viewModel.setVerificationToken(phoneToken);
            } finally {
                database2.restoreCurrent(transaction);
            }
            database2.apply().check();
        } finally {
            database2.dispose();
        }

        // Example: a response stamped at 100000 ms with 60 seconds left gives an end time of
        // 160000, and at an elapsedRealtime of 105000 the countdown starts at 55000 ms. The
        // timestamp must therefore be on the elapsedRealtime clock.
        PhoneConfirmationViewModel.startResendCountdown(endTime - SystemClock.elapsedRealtime(), viewModel);
        return Unit.INSTANCE;
    }
}
