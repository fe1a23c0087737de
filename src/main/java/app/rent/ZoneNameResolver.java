/*
 * Resolves a zone title from a rental, a zone list and a selected zone id. Mode 0 yields the
 * return zone title and any other mode yields the pickup zone title. When a rental is present its
 * own title is used; otherwise the title comes from the badge of the first zone whose id equals
 * zoneId. invoke copies the three arguments into a fresh instance and runs it at once, so the
 * instance built up front only fixes the mode.
 */
package app.rent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import tormevan.core.data.map.ZoneBadge;
import tormevan.rider.data.rent.Rental;
import tormevan.rider.database.zone.ZoneEntity;

import java.util.Iterator;
import java.util.List;

public final class ZoneNameResolver extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Inputs copied in by invoke; rental and zoneId may be null.
     */
    public Rental rental;
    public List zones;
    public Integer zoneId;
    /**
     * 0 selects the return zone title; any other value selects the pickup zone title.
     */
    public final int mode;

    public ZoneNameResolver(int arity, int mode, Continuation continuation) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int mode = this.mode;
        Rental rental = (Rental) obj;
        List zones = (List) obj2;
        Integer zoneId = (Integer) obj3;
        Continuation continuation = (Continuation) obj4;
        // Any non-zero mode becomes 1 on the new instance, and 1 still takes the pickup branch.
        switch (mode) {
            case 0: {
                ZoneNameResolver zoneNameResolver = new ZoneNameResolver(4, 0, continuation);
                zoneNameResolver.rental = rental;
                zoneNameResolver.zones = (List) zones;
                zoneNameResolver.zoneId = zoneId;
                // Returns the resolved title, which may be null.
                return zoneNameResolver.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ZoneNameResolver zoneNameResolver2 = new ZoneNameResolver(4, 1, continuation);
                zoneNameResolver2.rental = rental;
                zoneNameResolver2.zones = (List) zones;
                zoneNameResolver2.zoneId = zoneId;
                return zoneNameResolver2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                Rental rental = this.rental;
                List zones = (List) this.zones;
                Integer zoneId = this.zoneId;
                // The rental's return zone title is returned even when it is null, with no
                // fallback to the zone list.
                if (rental != null) {
                    return rental.getReturnZoneTitle();
                }
                // Fall back to the badge title of the selected zone
                Iterator it = ((Iterable) zones).iterator();
                Object item;
                while (true) {
                    // Reaching the end without a match leaves item null, which leads to a null
                    // title.
                    if (!it.hasNext()) {
                        item = null;
                        break;
                    }
                    item = it.next();
                    int id = ((ZoneEntity) item).getId();
                    // A null zoneId never matches, so the loop scans every zone and the result is
                    // null; with zones 3 and 5 and zoneId 5, the loop stops at zone 5 and that
                    // zone's badge title is returned.
                    if (zoneId != null && id == zoneId.intValue()) {
                        break;
                    }
                }
                ZoneEntity selectedZone = (ZoneEntity) item;
                // A matching zone with no badge also gives null.
                if (selectedZone != null) {
                    ZoneBadge zoneBadge = selectedZone.getBadge();
                    if (zoneBadge != null) {
                        return zoneBadge.getTitle();
                    }
                }
                return null;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Rental rental = this.rental;
                List zones = (List) this.zones;
                Integer zoneId = this.zoneId;
                // The rental's pickup zone title is returned as is, including null, without
                // consulting the zones.
                if (rental != null) {
                    return rental.getPickupZoneTitle();
                }
                // Fall back to the badge title of the selected zone
                Iterator it = ((Iterable) zones).iterator();
                Object item;
                while (true) {
                    if (!it.hasNext()) {
                        item = null;
                        break;
                    }
                    item = it.next();
                    int id = ((ZoneEntity) item).getId();
                    // The first zone with an equal id wins, so when ids repeat the earliest one is
                    // used.
                    if (zoneId != null && id == zoneId.intValue()) {
                        break;
                    }
                }
                ZoneEntity selectedZone = (ZoneEntity) item;
                if (selectedZone != null) {
                    ZoneBadge zoneBadge = selectedZone.getBadge();
                    if (zoneBadge != null) {
                        return zoneBadge.getTitle();
                    }
                }
                return null;
            }
        }
    }
}
