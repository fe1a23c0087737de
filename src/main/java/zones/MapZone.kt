package zones

/** A zone as the home map shows it: the stored zone. */
typealias MapZone = tormevan.rider.database.zone.ZoneEntity
