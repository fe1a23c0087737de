/*
 * Merges three API responses into one vehicle list and, along the way, publishes a combined addon
 * list. invoke copies the vehicles, ride and reserved responses into a fresh instance's fields and
 * runs invokeSuspend, which reads them back. Addons are gathered in the order vehicles, ride,
 * reserved, deduplicated by id, and handed to p on the owner's selectedOptions. Vehicles are
 * gathered as reserved, ride, then general, so on a duplicate id the earlier source wins. Only
 * caseIndex 0 is handled.
 */
package app.ride;


import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import tormevan.rider.data.vehicle.Addon;
import tormevan.rider.data.vehicle.ReservedVehicleResponse;
import tormevan.rider.data.vehicle.RideResponse;
import tormevan.rider.data.vehicle.Vehicle;
import tormevan.rider.data.vehicle.VehiclesResponse;

/**
 * Suspend lambda of the vehicles' flow combine (caseIndex 0): merges the vehicle, ride and
 * reserved responses.
 */
public final class VehicleMergeContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Per-call inputs, set by invoke on the fresh instance before invokeSuspend reads them.
     */
    public Object vehicles;
    public Object ride;
    public Object reserved;
    public final int caseIndex;
    /**
     * Typed Object but cast to RideViewModel2 on every path that uses it.
     */
    public final Object owner;

    public VehicleMergeContinuation(Object owner, Continuation continuation, int caseIndex) {
        super(4, continuation);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2, Object obj3) {
        switch (caseIndex) {
            case 0:
                VehiclesResponse vehiclesResponse = (VehiclesResponse) obj;
                RideResponse rideResponse = (RideResponse) obj1;
                ReservedVehicleResponse reservedVehicle = (ReservedVehicleResponse) obj2;
                Continuation continuation = (Continuation) obj3;
                    VehicleMergeContinuation newContinuation = new VehicleMergeContinuation((RideViewModel2) owner, continuation, 0);
                    newContinuation.vehicles = vehiclesResponse;
                    newContinuation.ride = rideResponse;
                    newContinuation.reserved = reservedVehicle;
                    return newContinuation.invokeSuspend(Unit.INSTANCE);
            default:
                // The other variant (form labels) has no caller in the app.
                throw new IllegalStateException("No merge variant " + caseIndex);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                ResultKt.throwOnFailure(obj);
                VehiclesResponse vehiclesResponse = (VehiclesResponse) this.vehicles;
                RideResponse rideResponse = (RideResponse) this.ride;
                ReservedVehicleResponse reservedVehicle = (ReservedVehicleResponse) this.reserved;
                wg.P0_2 mutableStateFlow = ((RideViewModel2) owner).selectedOptions;
                Collection collection = (Collection) vehiclesResponse.getAddons();
                List list = EmptyList.INSTANCE;
                List vehicleList = list;
                // A null ride response or a null ride addon list adds nothing. vehiclesResponse is
                // used without a null check.
                List addons = CollectionsKt.plus(collection, (Iterable) (rideResponse != null && rideResponse.getAddons() != null ? rideResponse.getAddons() : list));
                // A missing reserved response or addon list also counts as empty.
                List list2 = reservedVehicle != null ? reservedVehicle.getAddons() : null;
                if (list2 == null) {
                    list2 = list;
                }
                    // Keeps only the first addon for each id
                    HashSet seenAddonIds = new HashSet();
                    ArrayList arrayList = new ArrayList();
                    // The order decides which copy is kept. For example, id 4 present in both the
                    // vehicles and reserved addons keeps the vehicles response's copy.
                    for (Object obj2 : CollectionsKt.plus((Collection) addons, (Iterable) list2)) {
                        Addon addon = (Addon) obj2;
                        if (seenAddonIds.add(Integer.valueOf(addon.getId()))) {
                            arrayList.add(obj2);
                        }
                    }
                    // Published before the vehicle merge begins. The return value carries only
                    // vehicles.
                    mutableStateFlow.p(null, arrayList);
                    if (rideResponse != null) {
                        List list3 = rideResponse.getVehicles();
                        if (list3 != null) {
                            // Ride vehicles start the list. Without a ride response or list, it
                            // stays empty.
                            vehicleList = list3;
                        }
                    }
                    if (reservedVehicle != null) {
                        Vehicle reservedOne = reservedVehicle.getVehicle();
                        if (reservedOne != null) {
                            // The reserved vehicle goes to the front, ahead of the ride vehicles.
                            vehicleList = CollectionsKt.plus((Collection) CollectionsKt.listOf(reservedOne), (Iterable) vehicleList);
                        }
                    }
                    // Keeps only the first vehicle for each id
                    HashSet seenVehicleIds = new HashSet();
                    ArrayList distinctVehicles = new ArrayList();
                    // Sources run reserved, ride, then general, and the first copy of an id is
                    // kept. For example, id 12 that is reserved and also in the general list
                    // appears once, as the reserved object in first place.
                    for (Object obj3 : CollectionsKt.plus((Collection) vehicleList, (Iterable) vehiclesResponse.getVehicles())) {
                        Vehicle vehicle = (Vehicle) obj3;
                        if (seenVehicleIds.add(Integer.valueOf(vehicle.getId()))) {
                            distinctVehicles.add(obj3);
                        }
                    }
                    // Returned as the lambda's result. It is empty when none of the three sources
                    // holds a vehicle.
                    return distinctVehicles;

            default:
                // The other variant (form labels) has no caller in the app.
                throw new IllegalStateException("No merge variant " + caseIndex);
        }
    }
}
