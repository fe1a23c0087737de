/*
 * Turns a PaymentMethodSelectedResult into a CorporatePaymentMethod built from its id and title,
 * and stores it on the view model through set_paymentMethod. The write happens inside a nested
 * Compose mutable snapshot that is then applied and disposed. invoke returns true rather than
 * Unit.
 */
package app.corporate.account;

import kotlin.Unit;

import app.camera.compose.ResultUtils;
import app.payment3.PaymentMethodSelectedResult;
import app.functional.BinaryFunction;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import tormevan.rider.data.payment.CorporatePaymentMethod;

public final class CorporatePaymentMethodSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements BinaryFunction {

    public final CorporateAccountViewModel viewModel;
    public Object formData;

    public CorporatePaymentMethodSaver(CorporateAccountViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CorporatePaymentMethodSaver saver = new CorporatePaymentMethodSaver(viewModel, completion);
        // The selection result is kept here for invokeSuspend to read.
        saver.formData = value;
        return saver;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CorporatePaymentMethodSaver saver = (CorporatePaymentMethodSaver) create((PaymentMethodSelectedResult) p1, (kotlin.coroutines.Continuation) p2);
        saver.invokeSuspend(Unit.INSTANCE);
        // Returns true regardless of what invokeSuspend returns; exceptions from it still
        // propagate to the caller.
        return true;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        PaymentMethodSelectedResult formData = (PaymentMethodSelectedResult) this.formData;
        CorporateAccountViewModel viewModel = this.viewModel;
        // Stores the selected method inside a nested mutable snapshot and applies it.
        Snapshot current = Snapshot.Companion.getCurrent();
        // Only a mutable current snapshot can take a nested mutable snapshot. Otherwise candidate
        // is null and execution falls through to the IllegalStateException below.
        MutableSnapshot candidate = current instanceof MutableSnapshot ? (MutableSnapshot) current : null;
        if (candidate != null) {
            MutableSnapshot snapshot = candidate.takeNestedMutableSnapshot(null, null);
            if (snapshot != null) {
                try {
                    Snapshot previous = snapshot.makeCurrent();
                    try {
                        CorporatePaymentMethod method = new CorporatePaymentMethod(formData.getId(), formData.getTitle());
                        CorporateAccountViewModel.Companion companion = CorporateAccountViewModel.Companion;
                        viewModel.getClass();
                        viewModel.set_paymentMethod(method);
                    } finally {
                        // Restored in finally so the previous snapshot becomes current again even
                        // if building or setting the method throws.
                        snapshot.restoreCurrent(previous);
                    }
                    // check() throws if applying the nested changes to the parent fails, so a
                    // conflicting write does not pass silently.
                    snapshot.apply().check();
                } finally {
                    snapshot.dispose();
                }
                return true;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
