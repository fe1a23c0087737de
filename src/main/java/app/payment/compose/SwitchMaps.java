package app.payment.compose;

import alerts.AlertType;

/** The kind of label each saved payment method type takes: 1 card, 2 bank account, 3 direct debit, 0 none. */
public final class SwitchMaps {
    public static final int[] ALERT_TYPE = new int[AlertType.values().length];

    static {
        ALERT_TYPE[AlertType.Card.ordinal()] = 1;
        ALERT_TYPE[AlertType.BankAccount.ordinal()] = 2;
        ALERT_TYPE[AlertType.DirectDebit.ordinal()] = 3;
    }

    private SwitchMaps() {
    }
}
