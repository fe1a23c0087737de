/*
 * Narrows the vehicle list for RideViewModel2 from five combined inputs. It asks the view model's
 * pickVehicleIds for a list that is matched against vehicle types. When that list is empty, the
 * vehicles pass through untouched; otherwise each vehicle is kept or dropped by a rule that
 * depends on maxCount and the flag. The result is a new list in the original order.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.SenaryFunction;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import tormevan.rider.data.vehicle.Vehicle;

public final class VehicleFilterFunction extends SuspendLambda implements SenaryFunction {
    public List vehicles;
    public List zones;
    public List list;
    public int maxCount;
    public boolean flag;
    public final RideViewModel2 viewModel;

    public VehicleFilterFunction(final RideViewModel2 viewModel, final Continuation completion) {
        super(6, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
        // Arity 6 is five inputs plus the continuation, and a fresh instance holds each call's
        // inputs.
        final VehicleFilterFunction filter = new VehicleFilterFunction(this.viewModel, (Continuation) p5);
        filter.vehicles = (List) p0;
        filter.zones = (List) p1;
        filter.list = (List) p2;
        filter.maxCount = ((Number) p3).intValue();
        filter.flag = (boolean) p4;
        return filter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final List vehicles = this.vehicles;
        final List zones = this.zones;
        final List activeVehicleIds = this.list;
        final int maxCount = this.maxCount;
        final boolean isReservable = this.flag;
        final List pickedIds = RideViewModel2.pickVehicleIds(this.viewModel, vehicles, zones, activeVehicleIds, maxCount);
        if (!pickedIds.isEmpty()) {
            final Iterable vehicleIterable = vehicles;
            final Collection filtered = new ArrayList();
            final Iterator iterator = vehicleIterable.iterator();
            Object element;
            while (iterator.hasNext()) {
                element = iterator.next();
                final Vehicle v = (Vehicle) element;
                boolean predicate;
                // There are three cases. With maxCount above 1 and no flag, only active rides are
                // kept. With maxCount above 1 and the flag set, idle vehicles of a picked type are
                // kept. With maxCount 1 or less, vehicles that are active or of a picked type are
                // kept. Example: picked [A], maxCount 1: an idle vehicle of type B is dropped and
                // an active one kept.
                if (maxCount > 1) {
                    if (!isReservable) {
                        predicate = v.isActiveRide();
                    } else if (!v.isActiveRide() && CollectionsKt.contains((Iterable) pickedIds, v.getType())) {
                        predicate = true;
                    } else {
                        predicate = false;
                    }
                } else if (v.isActiveRide() || CollectionsKt.contains((Iterable) pickedIds, v.getType())) {
                    predicate = true;
                } else {
                    predicate = false;
                }
                if (!predicate) {
                    continue;
                }
                filtered.add(element);
            }
            return (List) filtered;
        }
        // An empty pick returns the list as given, the same List object.
        return vehicles;
    }
}
