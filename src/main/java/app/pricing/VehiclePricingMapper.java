package app.pricing;

import collections.CollectionsKt;

import core.Unit;

import coroutines.Continuation;

import functions.Function2;

import java.util.List;

import lambdas.SuspendLambda;

import tormevan.rider.data.vehicle.VehiclePricingResponse;

import app.camera.compose.ResultUtils;

/**
 * Suspend lambda turning a VehiclePricingResponse into a PricingSuccessState; create copies the
 * response into a fresh instance for each run.
 */
public final class VehiclePricingMapper extends SuspendLambda implements Function2 {
    public Object response;

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        VehiclePricingMapper vehiclePricingMapper = new VehiclePricingMapper(2, continuation);
        vehiclePricingMapper.response = obj;
        return vehiclePricingMapper;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((VehiclePricingMapper) create((VehiclePricingResponse) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before the response is read.
        ResultUtils.rethrowFailure(obj);
        VehiclePricingResponse vehiclePricingResponse = (VehiclePricingResponse) this.response;
        List list = vehiclePricingResponse.priceGroups;
        List list2 = vehiclePricingResponse.additionalInfo;
        // Lines are joined with newlines; the mask 62 leaves prefix, postfix and truncation at
        // their defaults, so ["a","b"] becomes "a\nb".
        String infoText = CollectionsKt.joinToString(list2, "\n", null, null, null, 62);
        Boolean bool = vehiclePricingResponse.subscriptionApplied;
        // A missing subscriptionApplied flag counts as false; subscriptionAvailable below gets the
        // same treatment.
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        Boolean bool2 = vehiclePricingResponse.subscriptionAvailable;
        // The remaining fields pass through unchanged, nulls included.
        return new PricingSuccessState(list, infoText, booleanValue, bool2 != null ? bool2.booleanValue() : false, vehiclePricingResponse.subscriptionSubAccountId, vehiclePricingResponse.specialPrice, vehiclePricingResponse.increasedPrice, vehiclePricingResponse.decreasedPrice, vehiclePricingResponse.pricingPackages);
    }

    public VehiclePricingMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
