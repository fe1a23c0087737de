/*
 * Callable that Room's flow calls to turn the rows of ZoneDao's prepared query into a list of
 * ZoneEntity, decoding JSON columns back into objects through the converters cached on ZoneDao.
 * The query belongs to this object: every call runs the same RoomSQLiteQuery, and it is only
 * released in finalize. Kind is fixed at construction and only chooses between two copies of the
 * same decoding code.
 */
package app.zone.data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tormevan.core.data.map.Area;
import tormevan.core.data.map.ZoneBadge;
import tormevan.rider.database.zone.ParkingLimit;
import tormevan.rider.database.zone.ZoneEntity;

// Reads the ZoneEntity rows returned by the query; both kinds do the same.
public final class ZoneEntityQueryCallable implements Callable {
    /**
     * 0 when built by getSharingZones, 1 when built by getRentalZones.
     */
    public final int kind;
    public final ZoneDao dao;
    /**
     * Acquired by ZoneDao with no bind arguments and reused on every call.
     */
    public final RoomSQLiteQuery query;

    public ZoneEntityQueryCallable(final ZoneDao dao, final RoomSQLiteQuery query, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                // No cancellation signal is given; the cursor is closed in finally even if
                // decoding throws.
                final Cursor cursorM = this.dao.database.query(this.query, null);
                try {
                    // Columns are found by name once per call, before the row loop, so the order
                    // of columns in SELECT * does not matter; Room's CursorUtil returns -1 for a
                    // name it cannot find.
                    final int columnIndex = CursorUtil.getColumnIndex(cursorM, "id");
                    final int columnIndex2 = CursorUtil.getColumnIndex(cursorM, "id2");
                    final int columnIndex3 = CursorUtil.getColumnIndex(cursorM, "type");
                    final int columnIndex4 = CursorUtil.getColumnIndex(cursorM, "area");
                    final int columnIndex5 = CursorUtil.getColumnIndex(cursorM, "color");
                    final int columnIndex6 = CursorUtil.getColumnIndex(cursorM, "priority");
                    final int columnIndex7 = CursorUtil.getColumnIndex(cursorM, "vehicleTypes");
                    final int columnIndex8 = CursorUtil.getColumnIndex(cursorM, "workHours");
                    final int columnIndex9 = CursorUtil.getColumnIndex(cursorM, "timezone");
                    final int columnIndex10 = CursorUtil.getColumnIndex(cursorM, "badge");
                    final int columnIndex11 = CursorUtil.getColumnIndex(cursorM, "data");
                    final int columnIndex12 = CursorUtil.getColumnIndex(cursorM, "parkingLimits");
                    final int columnIndex13 = CursorUtil.getColumnIndex(cursorM, "controlFlow");
                    final int columnIndex14 = CursorUtil.getColumnIndex(cursorM, "timezoneInfo");
                    final int columnIndex15 = CursorUtil.getColumnIndex(cursorM, "returnZoneIds");
                    // Sized from the row count; a query matching no rows returns an empty list,
                    // not null.
                    ArrayList<ZoneEntity> list = new ArrayList<>(cursorM.getCount());
                    while (cursorM.moveToNext()) {
                        // Arguments follow the table's column order. area, vehicleTypes and
                        // workHours are decoded with no null check, and id2 and priority are read
                        // as int. For color, badge, data, parkingLimits, timezoneInfo and
                        // returnZoneIds, a NULL column yields null and skips the converter: a row
                        // whose badge is NULL gives a ZoneEntity with a null badge and never calls
                        // the badge converter. Each converter getter runs per row but reads the
                        // database only on its first call.
                        list.add(new ZoneEntity(cursorM.getString(columnIndex), cursorM.getInt(columnIndex2), cursorM.getString(columnIndex3),
                            (Area) ZoneDao.getAreaConverter(this.dao).converter.adapter(Area.class).fromJson(cursorM.getString(columnIndex4)),
                            cursorM.isNull(columnIndex5) ? null : cursorM.getString(columnIndex5), cursorM.getInt(columnIndex6),
                            (List<String>) ZoneDao.getVehicleTypesConverter(this.dao).converter.adapter(ZoneDao.getVehicleTypesConverter(this.dao).stringListType).fromJson(cursorM.getString(columnIndex7)),
                            (List<List<Integer>>) ZoneDao.getWorkHoursConverter(this.dao).converter.adapter(ZoneDao.getWorkHoursConverter(this.dao).nestedIntegerListType).fromJson(cursorM.getString(columnIndex8)),
                            cursorM.getString(columnIndex9), cursorM.isNull(columnIndex10) ? null : (ZoneBadge) ZoneDao.getBadgeConverter(this.dao).converter.adapter(ZoneBadge.class).fromJson(cursorM.isNull(columnIndex10) ? null : cursorM.getString(columnIndex10)),
                            cursorM.isNull(columnIndex11) ? null : cursorM.getString(columnIndex11),
                            cursorM.isNull(columnIndex12) ? null : (List<ParkingLimit>) ZoneDao.getParkingLimitsConverter(this.dao).converter.adapter(ZoneDao.getParkingLimitsConverter(this.dao).parkingLimitListType).fromJson(cursorM.isNull(columnIndex12) ? null : cursorM.getString(columnIndex12)),
                            cursorM.getString(columnIndex13),
                            cursorM.isNull(columnIndex14) ? null : cursorM.getString(columnIndex14),
                            cursorM.isNull(columnIndex15) ? null : (List<Integer>) ZoneDao.getReturnZoneIdsConverter(this.dao).converter.adapter(ZoneDao.getReturnZoneIdsConverter(this.dao).integerListType).fromJson(cursorM.isNull(columnIndex15) ? null : cursorM.getString(columnIndex15))
                        ));
                    }
                    // Returned before finally runs, but the list is already filled, so closing the
                    // cursor does not affect it.
                    return list;
                } finally {
                    cursorM.close();
                }
            // Every kind other than 0 lands here and repeats the decoding of case 0 with its own
            // locals.
            default:
                // Same query object as case 0, so both kinds read whatever rows the SQL of that
                // query selects.
                final Cursor cursorM2 = this.dao.database.query(this.query, null);
                try {
                    final int columnIndex16 = CursorUtil.getColumnIndex(cursorM2, "id");
                    final int columnIndex17 = CursorUtil.getColumnIndex(cursorM2, "id2");
                    final int columnIndex18 = CursorUtil.getColumnIndex(cursorM2, "type");
                    final int columnIndex19 = CursorUtil.getColumnIndex(cursorM2, "area");
                    final int columnIndex20 = CursorUtil.getColumnIndex(cursorM2, "color");
                    final int columnIndex21 = CursorUtil.getColumnIndex(cursorM2, "priority");
                    final int columnIndex22 = CursorUtil.getColumnIndex(cursorM2, "vehicleTypes");
                    final int columnIndex23 = CursorUtil.getColumnIndex(cursorM2, "workHours");
                    final int columnIndex24 = CursorUtil.getColumnIndex(cursorM2, "timezone");
                    final int columnIndex25 = CursorUtil.getColumnIndex(cursorM2, "badge");
                    final int columnIndex26 = CursorUtil.getColumnIndex(cursorM2, "data");
                    final int columnIndex27 = CursorUtil.getColumnIndex(cursorM2, "parkingLimits");
                    final int columnIndex28 = CursorUtil.getColumnIndex(cursorM2, "controlFlow");
                    final int columnIndex29 = CursorUtil.getColumnIndex(cursorM2, "timezoneInfo");
                    final int columnIndex30 = CursorUtil.getColumnIndex(cursorM2, "returnZoneIds");
                    // An empty result again gives an empty list.
                    ArrayList<ZoneEntity> list2 = new ArrayList<>(cursorM2.getCount());
                    while (cursorM2.moveToNext()) {
                        // Argument order and null handling match case 0 exactly; a change to the
                        // ZoneEntity constructor or to a column must be made in both branches.
                        list2.add(new ZoneEntity(cursorM2.getString(columnIndex16), cursorM2.getInt(columnIndex17), cursorM2.getString(columnIndex18),
                            (Area) ZoneDao.getAreaConverter(this.dao).converter.adapter(Area.class).fromJson(cursorM2.getString(columnIndex19)),
                            cursorM2.isNull(columnIndex20) ? null : cursorM2.getString(columnIndex20), cursorM2.getInt(columnIndex21),
                            (List<String>) ZoneDao.getVehicleTypesConverter(this.dao).converter.adapter(ZoneDao.getVehicleTypesConverter(this.dao).stringListType).fromJson(cursorM2.getString(columnIndex22)),
                            (List<List<Integer>>) ZoneDao.getWorkHoursConverter(this.dao).converter.adapter(ZoneDao.getWorkHoursConverter(this.dao).nestedIntegerListType).fromJson(cursorM2.getString(columnIndex23)),
                            cursorM2.getString(columnIndex24), cursorM2.isNull(columnIndex25) ? null : (ZoneBadge) ZoneDao.getBadgeConverter(this.dao).converter.adapter(ZoneBadge.class).fromJson(cursorM2.isNull(columnIndex25) ? null : cursorM2.getString(columnIndex25)),
                            cursorM2.isNull(columnIndex26) ? null : cursorM2.getString(columnIndex26),
                            cursorM2.isNull(columnIndex27) ? null : (List<ParkingLimit>) ZoneDao.getParkingLimitsConverter(this.dao).converter.adapter(ZoneDao.getParkingLimitsConverter(this.dao).parkingLimitListType).fromJson(cursorM2.isNull(columnIndex27) ? null : cursorM2.getString(columnIndex27)),
                            cursorM2.getString(columnIndex28),
                            cursorM2.isNull(columnIndex29) ? null : cursorM2.getString(columnIndex29),
                            cursorM2.isNull(columnIndex30) ? null : (List<Integer>) ZoneDao.getReturnZoneIdsConverter(this.dao).converter.adapter(ZoneDao.getReturnZoneIdsConverter(this.dao).integerListType).fromJson(cursorM2.isNull(columnIndex30) ? null : cursorM2.getString(columnIndex30))
                        ));
                    }
                    return list2;
                } finally {
                    // Closed on success and on failure alike.
                    cursorM2.close();
                }
        }
    }

    /**
     * release gives the RoomSQLiteQuery back to Room's shared pool, so it happens only when this
     * callable is finalized and never after a single call, since the flow calls it again on each
     * change.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
