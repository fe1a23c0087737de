package app.zone.data;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function that takes a Continuation (a suspend function with no arguments, for
 * RoomDatabase.withTransaction) and replaces the stored zones of one flow with the given zones:
 * kind 0 those of the sharing flow, any other kind those of the rental flow.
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
                new ClearZonesCallable(this.dao, 0).call();
                this.dao.insertAdapter.insert((ArrayList) this.zones);
                return Unit.INSTANCE;
            default:
                new ClearZonesCallable(this.dao, 1).call();
                this.dao.insertAdapter.insert((ArrayList) this.zones);
                return Unit.INSTANCE;
        }
    }
}
