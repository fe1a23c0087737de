package app.tormevan.theme

/**
 * The grid slot type is shared with the staggered grid package.
 */
typealias GridSlots = staggered.GridSlots
