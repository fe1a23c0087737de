/*
 * Coroutine body that combines five inputs into one VehicleCardData. invoke casts each argument,
 * stores them in the fields of a fresh instance and calls invokeSuspend directly, so the card is
 * built synchronously. The sixth argument is the continuation.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import app.coroutines.Continuation;

import app.coroutines.internal.SuspendLambda;

import app.functional.SenaryFunction;

import app.core.Unit;

import java.util.List;

import tormevan.rider.data.rent.RentVehicleModel;
import tormevan.rider.data.rent.Rental;
import tormevan.rider.data.vehicle.Vehicle;

public final class BuildRentCarState extends SuspendLambda implements SenaryFunction {
    public RentVehicleModel rentVehicleModel;
    public Rental rental;
    public List addons;
    public int vehicleCardButtonLoading;
    public Vehicle vehicle;

    public BuildRentCarState(Continuation continuation) {
        super(6, continuation);
    }

    @Override // app.functional.SenaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        RentVehicleModel rentVehicleModel = (RentVehicleModel) obj;
        Rental rental = (Rental) obj2;
        List list = (List) obj3;
        // The fourth argument can be any Number and is narrowed with intValue, so a Long or Double
        // is truncated to int; for example, 2.9 becomes 2.
        int intValue = ((Number) obj4).intValue();
        Vehicle vehicle = (Vehicle) obj5;
        Continuation continuation = (Continuation) obj6;
        BuildRentCarState buildRentCarState = new BuildRentCarState(continuation);
        buildRentCarState.rentVehicleModel = rentVehicleModel;
        buildRentCarState.rental = rental;
        buildRentCarState.addons = list;
        buildRentCarState.vehicleCardButtonLoading = intValue;
        buildRentCarState.vehicle = vehicle;
        return buildRentCarState.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The field order must match the VehicleCardData constructor, with the loading value
        // between addons and vehicle.
        return new VehicleCardData(this.rentVehicleModel, this.rental, this.addons, this.vehicleCardButtonLoading, this.vehicle);
    }
}
