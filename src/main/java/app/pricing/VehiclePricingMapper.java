/*
 * Turns a vehicle pricing response into a PricingSuccessState. create stores the response on a
 * fresh instance, invoke casts its argument to VehiclePricingResponse and returns what
 * invokeSuspend builds, and invokeSuspend passes the response fields through, joining the info
 * lines and turning nullable subscription flags into plain booleans. No step suspends, so the
 * state comes back directly.
 */
package app.pricing;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.vehicle.VehiclePricingResponse;

import app.camera.compose.ResultUtils;

public final class VehiclePricingMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend on an instance made any other way finds it null and fails
     * on the first getter.
     */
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
        ResultUtils.rethrowFailure(obj);
        VehiclePricingResponse vehiclePricingResponse = (VehiclePricingResponse) this.response;
        List list = vehiclePricingResponse.getPriceGroups();
        List list2 = vehiclePricingResponse.getAdditionalInfo();
        // Lines are joined with newlines, with no prefix, postfix or limit, so ["a","b"] becomes
        // "a\nb".
        String infoText = CollectionsKt.joinToString(list2, "\n", "", "", -1, "...", null);
        Boolean bool = vehiclePricingResponse.getSubscriptionApplied();
        // A null flag counts as false: null gives false, TRUE gives true; getSubscriptionAvailable
        // is handled the same way below.
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        Boolean bool2 = vehiclePricingResponse.getSubscriptionAvailable();
        return new PricingSuccessState(list, infoText, booleanValue, bool2 != null ? bool2.booleanValue() : false, vehiclePricingResponse.getSubscriptionSubAccountId(), vehiclePricingResponse.getSpecialPrice(), vehiclePricingResponse.getIncreasedPrice(), vehiclePricingResponse.getDecreasedPrice(), vehiclePricingResponse.getPricingPackages());
    }

    public VehiclePricingMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
