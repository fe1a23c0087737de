/*
 * Immutable value object holding eleven payment detail fields, all copied from a
 * PaymentDetailsBuilder once at construction.
 */
package app.ride.ui;

import payments.PaymentDetailsBuilder;

public final class PaymentDetails {
    public final String name;
    public final String label;
    public final String description;
    public final String code;
    public final PaymentDetailType type;
    public final String value;
    public final Boolean enabled;
    public final Boolean verified;
    public final Boolean defaultFlag;
    public final Integer primaryNumber;
    public final Integer secondaryNumber;

    /**
     * Each builder field is cast to its declared type, so a value of another type throws
     * ClassCastException here. A null passes any cast, so every field, including the boxed Boolean
     * and Integer ones, may be null.
     */
    public PaymentDetails(PaymentDetailsBuilder builder) {
        this.name = (String) builder.name;
        this.label = (String) builder.label;
        this.description = (String) builder.description;
        this.code = (String) builder.code;
        this.type = (PaymentDetailType) builder.type;
        this.value = (String) builder.value;
        this.enabled = (Boolean) builder.enabled;
        this.verified = (Boolean) builder.verified;
        this.defaultFlag = (Boolean) builder.defaultFlag;
        this.primaryNumber = (Integer) builder.primaryNumber;
        this.secondaryNumber = (Integer) builder.secondaryNumber;
    }
}
