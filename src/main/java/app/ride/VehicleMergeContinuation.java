package app.ride;

import app.map.FormValues;
import app.map.MapLayerConfig;
import app.map.domain.FormLabeling;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import tormevan.rider.data.vehicle.Addon;
import tormevan.rider.data.vehicle.ReservedVehicleResponse;
import tormevan.rider.data.vehicle.RideResponse;
import tormevan.rider.data.vehicle.Vehicle;
import tormevan.rider.data.vehicle.VehiclesResponse;

/**
 * Suspend lambda used by two flow combines; caseIndex picks the variant: 0 merges vehicle, ride
 * and reserved responses, any other value builds form labels from a map, a key set and a layer
 * config.
 */
public final class VehicleMergeContinuation extends SuspendLambda implements Function4 {
    public Object vehicles;
    public Object ride;
    public Object reserved;
    public final int caseIndex;
    public final Object owner;

    public VehicleMergeContinuation(Object owner, Continuation continuation, int caseIndex) {
        super(4, continuation);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2, Object obj3) {
        // Each call builds a fresh instance holding the three inputs, so concurrent combines never
        // share state.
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
                Map vehicles = (Map) obj;
                Set ride = (Set) obj1;
                MapLayerConfig mapLayerConfig = (MapLayerConfig) obj2;
                Continuation continuation2 = (Continuation) obj3;
                    VehicleMergeContinuation newContinuation2 = new VehicleMergeContinuation((io.sentry.clientreport.a_2) owner, continuation2, 1);
                    newContinuation2.vehicles = vehicles;
                    newContinuation2.ride = ride;
                    newContinuation2.reserved = mapLayerConfig;
                    return newContinuation2.invokeSuspend(Unit.INSTANCE);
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
                Collection collection = (Collection) vehiclesResponse.addons;
                List list = EmptyList.INSTANCE;
                List vehicleList = list;
                // Addon order is vehicles response first, then ride addons, then reserved addons;
                // a null ride or ride addon list adds nothing.
                List addons = Vf.n_2.T(collection, (Iterable) (rideResponse != null && rideResponse.addons != null ? rideResponse.addons : list));
                List list2 = reservedVehicle != null ? reservedVehicle.addons : null;
                if (list2 == null) {
                    list2 = list;
                }
                    // Keeps only the first addon for each id
                    HashSet seenAddonIds = new HashSet();
                    ArrayList arrayList = new ArrayList();
                    // Because earlier sources win on duplicate addon ids, the vehicles response
                    // overrides ride and reservation addons with the same id.
                    for (Object obj2 : Vf.n_2.T((Collection) addons, (Iterable) list2)) {
                        Addon addon = (Addon) obj2;
                        if (seenAddonIds.add(new Integer(addon.addonId))) {
                            arrayList.add(obj2);
                        }
                    }
                    // Publishes the merged addons as a side effect before the vehicle list is
                    // returned.
                    mutableStateFlow.p(null, arrayList);
                    if (rideResponse != null) {
                        List list3 = rideResponse.vehicles;
                        if (list3 != null) {
                            vehicleList = list3;
                        }
                    }
                    if (reservedVehicle != null) {
                        Vehicle reservedOne = reservedVehicle.vehicle;
                        if (reservedOne != null) {
                            // The reserved vehicle is put ahead of the ride vehicles, so it
                            // survives the id dedupe below.
                            vehicleList = Vf.n_2.S(reservedOne, (Collection) vehicleList);
                        }
                    }
                    // Keeps only the first vehicle for each id
                    HashSet seenVehicleIds = new HashSet();
                    ArrayList distinctVehicles = new ArrayList();
                    // Ride and reserved vehicles come before the vehicles response, so their
                    // copies win over a response entry with the same id.
                    for (Object obj3 : Vf.n_2.T((Collection) vehicleList, (Iterable) vehiclesResponse.vehicles)) {
                        Vehicle vehicle = (Vehicle) obj3;
                        if (seenVehicleIds.add(new Integer(vehicle.id))) {
                            distinctVehicles.add(obj3);
                        }
                    }
                    return distinctVehicles;

            default:
                ResultKt.throwOnFailure(obj);
                Map vehicles2 = (Map) this.vehicles;
                Set set = (Set) this.ride;
                MapLayerConfig mapLayerConfig = (MapLayerConfig) this.reserved;
                    // Default label texts keyed like the form map; values may be null or blank and
                    // are then skipped.
                    Map nonNullValues = ((io.sentry.clientreport.a_2) owner).a;
                    LinkedHashMap filtered = new LinkedHashMap();
                    Iterator it = vehicles2.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // Drops every entry whose key is in the excluded set; insertion order of
                        // the input map is kept.
                        if (!set.contains(entry.getKey())) {
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                    }
                    LinkedHashMap mutableMap = new LinkedHashMap(filtered);
                    // Fills missing or blank labels from the default values
                    Iterator it2 = nonNullValues.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry defaultEntry = (Map.Entry) it2.next();
                        FormLabeling formValues = (FormLabeling) mutableMap.get(defaultEntry.getKey());
                        String currentText = formValues != null ? formValues.text : null;
                        if (currentText == null || StringsKt.isBlank(currentText)) {
                            CharSequence defaultValue = (CharSequence) defaultEntry.getValue();
                            if (defaultValue != null && !StringsKt.isBlank(defaultValue)) {
                                // Defaults are stored with the flag set to true, so a filled-in
                                // default always passes the check below.
                                mutableMap.put(defaultEntry.getKey(), new FormLabeling((String) defaultEntry.getValue(), true));
                            }
                        }
                    }
                    FormValues result = new FormValues(mutableMap, mapLayerConfig);
                    // The result is only returned when every label is flagged
                    Iterator it3 = mutableMap.values().iterator();
                    while (it3.hasNext()) {
                        if (!((FormLabeling) it3.next()).isArtisan) {
                            return null;
                        }
                    }
                    return result;
        }
    }
}
