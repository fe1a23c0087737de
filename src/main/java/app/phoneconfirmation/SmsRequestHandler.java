package app.phoneconfirmation;

import app.wallet.StateUpdateLambda;

import android.os.SystemClock;

import coroutines.SuspendLambda;

import continuations.Continuation;

import core.Unit;

import app.functional.BinaryFunction;

import parsing.IconTypeParser;

import kotlin.reflect.impl.MemberHolder;

import app.camera.compose.ResultUtils;

import mlkit.common.DatabaseProvider;

import transactions.TransactionDb;
import transactions.TransactionToken;

import tormevan.rider.data.user.RequestSmsResponse;

/**
 * Handles a successful SMS request. It stores the next resend time and the verification token,
 * then starts the countdown.
 */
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
        IconTypeParser placeholders = PhoneConfirmationViewModel.placeholders;
        PhoneConfirmationViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // The state flag is set back to false before anything is stored.
        viewModel.runAction(null, new StateUpdateLambda(false, 2));

        // 다음 SMS 재전송 가능 시각을 저장한 뒤 카운트다운을 시작한다.
        long endTime = requestResponse.millisSinceBootTimestamp + (requestResponse.leftSeconds * 1000);
        TransactionDb database = DatabaseProvider.getDatabase();
        try {
            TransactionToken transaction = database.begin();
            try {
                MemberHolder[] delegatedProperties = PhoneConfirmationViewModel.delegatedProperties;
                Long expiryValueLong = Long.valueOf(endTime);
                MemberHolder nextSmsResendMillis = delegatedProperties[0];
                // The resend time is written inside a transaction, so a restarted screen can
                // resume the countdown.
                viewModel.nextSmsResendMillis.emit(expiryValueLong, nextSmsResendMillis);
            } finally {
                // The transaction ends even if the write throws. Commit follows only on success,
                // and close always runs.
                TransactionToken.end(transaction);
            }
            database.markSuccessful().commit();
        } finally {
            database.close();
        }

        TransactionDb database2 = DatabaseProvider.getDatabase();
        try {
            TransactionToken transaction = database2.begin();
            try {
                String phoneToken = requestResponse.phoneToken;
                // A null token is stored as an empty string, so the stored value is never null.
                if (phoneToken == null) {
                    phoneToken = "";
                }
                MemberHolder verificationToken = PhoneConfirmationViewModel.delegatedProperties[1];
                // The token is written in its own transaction, so a failure here leaves the stored
                // resend time in place.
                viewModel.verificationToken.emit(phoneToken, verificationToken);
            } finally {
                TransactionToken.end(transaction);
            }
            database2.markSuccessful().commit();
        } finally {
            database2.close();
        }

        // The countdown length is the end time minus the current uptime, in milliseconds.
        PhoneConfirmationViewModel.startResendCountdown(endTime - SystemClock.elapsedRealtime(), viewModel);
        return Unit.INSTANCE;
    }
}
