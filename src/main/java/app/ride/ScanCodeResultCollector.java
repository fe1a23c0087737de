/*
 * Reacts to each scanned code sent back to the home route. It sets isDismissed to true and reads
 * the code, the latest location and the selected payment method id. It then launches the follow-up
 * work through DispatchAdapter, in the scope it was built with. That work uses one continuation
 * built from the code and the location, and another built from the scan-button flag, the payment
 * id and the location.
 */
package app.ride;

import android.location.Location;

import app.DispatchAdapter;
import app.camera.compose.ResultUtils;
import app.codescan.ScanCodeResult;
import app.functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.vehicle.SelectedPaymentMethod;

public final class ScanCodeResultCollector extends SuspendLambda implements BinaryFunction {
    public Object L$0;
    public final RideViewModel2 this$0;
    /**
     * This is the scope handed in by HomeCollectorsStarter; create copies it into each new
     * instance so the launched work runs there.
     */
    public final CoroutineScope $$this$collectInScope;

    public ScanCodeResultCollector(RideViewModel2 rideViewModel2, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.this$0 = rideViewModel2;
        this.$$this$collectInScope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScanCodeResultCollector scanCodeResultCollector = new ScanCodeResultCollector(this.this$0, this.$$this$collectInScope, continuation);
        scanCodeResultCollector.L$0 = obj;
        return scanCodeResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScanCodeResultCollector) create((ScanCodeResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String paymentMethodId;
        ResultUtils.rethrowFailure(obj);
        ScanCodeResult scanCodeResult = (ScanCodeResult) this.L$0;
        RideViewModel2 rideViewModel2 = this.this$0;
        MutableStateFlow mutableStateFlow = rideViewModel2.isDismissed;
        Boolean boxBoolean = Boolean.TRUE;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boxBoolean);
        String str = scanCodeResult.getCode();
        Location location = (Location) rideViewModel2.locationRepository.getLatestLocation().getValue();
        SelectedPaymentMethod selectedPaymentMethod = (SelectedPaymentMethod) rideViewModel2.shareError.getValue();
        // With no selected payment method, the id stays null and is passed on as null.
        if (selectedPaymentMethod == null) {
            paymentMethodId = null;
        } else {
            paymentMethodId = selectedPaymentMethod.getPaymentMethodId();
        }
        // The location and payment id read above are fixed into both continuations here and are
        // not read again later.
        DispatchAdapter.launchWithDefaults(rideViewModel2.analyticsTracker, this.$$this$collectInScope, null, new FetchNearbyLocationContinuation(rideViewModel2, str, location, paymentMethodId), (kotlin.jvm.functions.Function2) new VehicleStatusContinuation(rideViewModel2, scanCodeResult.isFromScanButton(), paymentMethodId, location), null, new MapPropertyGetter(rideViewModel2, 0), 18);
        // boxBoolean is still TRUE, so the body reports TRUE, just as invoke does.
        return boxBoolean;
    }
}
