/*
 * Writes one ZoneEntity into the fifteen placeholders of an INSERT OR REPLACE on ZoneEntity, in
 * column order, serialising structured fields to JSON through the converters cached on ZoneDao.
 * Fields that may be absent bind SQL NULL instead.
 */
package app.zone.data;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import tormevan.core.data.map.Area;
import tormevan.core.data.map.ZoneBadge;
import tormevan.rider.database.zone.ZoneEntity;

public final class ZoneEntityInsertionAdapter extends EntityInsertionAdapter {
    public final ZoneDao dao;

    public ZoneEntityInsertionAdapter(ZoneDao zoneDao, RoomDatabase database) {
        super(database);
        this.dao = zoneDao;
    }

    @Override
    public final String createQuery() {
        // Placeholder n binds the nth listed column, so bind must keep this order: area is 4,
        // badge is 10 and returnZoneIds is 15.
        return "INSERT OR REPLACE INTO `ZoneEntity` (`id`,`id2`,`type`,`area`,`color`,`priority`,`vehicleTypes`,`workHours`,`timezone`,`badge`,`data`,`parkingLimits`,`controlFlow`,`timezoneInfo`,`returnZoneIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ZoneEntity zoneEntity = (ZoneEntity) obj;
        // The id column receives getPrimaryKey and id2 receives getId.
        statement.bindString(1, zoneEntity.getPrimaryKey());
        statement.bindLong(2, zoneEntity.getId());
        statement.bindString(3, zoneEntity.getType());
        // Area converter
        String scJson = ZoneDao.getAreaConverter(this.dao).converter.adapter(Area.class).toJson(zoneEntity.getArea());
        statement.bindString(4, scJson);
        // color, data and timezoneInfo are plain strings checked directly for null.
        if (zoneEntity.getColor() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, zoneEntity.getColor());
        }
        statement.bindLong(6, zoneEntity.getPriority());
        // vehicleTypes converter
        String scJson2 = ZoneDao.getVehicleTypesConverter(this.dao).converter.adapter(ZoneDao.getVehicleTypesConverter(this.dao).stringListType).toJson(zoneEntity.getVehicleTypes());
        statement.bindString(7, scJson2);
        // workHours converter
        String scJson3 = ZoneDao.getWorkHoursConverter(this.dao).converter.adapter(ZoneDao.getWorkHoursConverter(this.dao).nestedIntegerListType).toJson(zoneEntity.getWorkHours());
        statement.bindString(8, scJson3);
        statement.bindString(9, zoneEntity.getTimezone());
        // badge, parkingLimits and returnZoneIds skip their converter entirely when the field is
        // null and then bind NULL; a null from toJson would also bind NULL.
        String json = zoneEntity.getBadge() == null ? null : ZoneDao.getBadgeConverter(this.dao).converter.adapter(ZoneBadge.class).toJson(zoneEntity.getBadge());
        if (json == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, json);
        }
        if (zoneEntity.getData() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, zoneEntity.getData());
        }
        // Same pattern as badge, for the parking limit list type held by its converter.
        String afJson = zoneEntity.getParkingLimits() == null
            ? null
            : ZoneDao.getParkingLimitsConverter(this.dao).converter.adapter(ZoneDao.getParkingLimitsConverter(this.dao).parkingLimitListType).toJson(zoneEntity.getParkingLimits());
        if (afJson == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, afJson);
        }

        statement.bindString(13, zoneEntity.getControlFlow());
        if (zoneEntity.getTimezoneInfo() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, zoneEntity.getTimezoneInfo());
        }

        // The return zone id list is serialised with the integer list type; a null list gives a
        // NULL column.
        String returnZoneIdsJson = zoneEntity.getReturnZoneIds() == null ? null :
                             ZoneDao.getReturnZoneIdsConverter(this.dao).converter.adapter(ZoneDao.getReturnZoneIdsConverter(this.dao).integerListType).toJson(zoneEntity.getReturnZoneIds());
        if (returnZoneIdsJson == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, returnZoneIdsJson);
        }
    }
}
