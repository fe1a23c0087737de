package app.zone.data;

import app.ui2.LayoutHelpers;

import coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function that takes a Continuation and runs a zone send. Kind 0 calls sendItems and
 * any other kind calls sendBatch.
 */
public final class ZoneTransformFunction implements Function1 {
    public final int kind;
    public final ZoneDao dao;
    public final List zones;

    public ZoneTransformFunction(ZoneDao zoneDao, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.dao = zoneDao;
        this.zones = arrayList;
    }

    @Override
    public final Object invoke(final Object p0) {
        Continuation continuation = (Continuation) p0;
        switch (this.kind) {
            case 0:
                // zones is stored as a List but always built from an ArrayList, so this cast
                // holds.
                return LayoutHelpers.sendItems(this.dao, (ArrayList) this.zones, continuation);
            default:
                return LayoutHelpers.sendBatch(this.dao, (ArrayList) this.zones, continuation);
        }
    }
}
