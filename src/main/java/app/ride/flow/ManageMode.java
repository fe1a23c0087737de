/*
 * Lists four modes: NONE, EDIT_CARD_BRAND, MANAGE_ONE and MANAGE_ALL, in that order.
 */
package app.ride.flow;

public enum ManageMode {
    NONE,
    EDIT_CARD_BRAND,
    MANAGE_ONE,
    MANAGE_ALL;

    ManageMode() {
    }
}
