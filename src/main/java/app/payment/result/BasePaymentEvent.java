/*
 * Base for analytics events about payment selections. It maps a FormConfig to a payment method
 * type string and a wallet type string, and leaves the parameter map and three flags to
 * subclasses. Both mappers test the selection type in a fixed order, return null for a null
 * config, and throw IllegalEnumException for any other type they do not list.
 */
package app.payment.result;

import analytics.AnalyticsEvent;

import errors.IllegalEnumException;

import app.payment.model.AlertType;

import java.util.Map;

import paymentselection.CustomSelection;
import paymentselection.FormConfig;
import paymentselection.FormUpdate;
import paymentselection.GooglePaySelection;
import paymentselection.LinkSelection;
import paymentselection.SavedSelection;
import paymentselection.TypedSelection;

public abstract class BasePaymentEvent implements AnalyticsEvent {
    /**
     * Example: a GooglePaySelection gives "google_pay", a TypedSelection gives the code from its
     * typeInfo, and a SavedSelection whose payment method has no type gives null.
     */
    public static final String paymentMethodType(FormConfig formConfig) {
        String traveler;
        if (formConfig instanceof GooglePaySelection) {
            traveler = "google_pay";
        } else if (formConfig instanceof LinkSelection) {
            traveler = "link";
        } else {
            if (formConfig instanceof TypedSelection) {
                TypedSelection formConfigEx = (TypedSelection) formConfig;
                traveler = formConfigEx.typeInfo().code;
            } else if (formConfig instanceof SavedSelection) {
                // The saved method's type may be null, which gives a null result rather than an
                // exception.
                AlertType alert = ((SavedSelection) formConfig).paymentMethod.type;
                traveler = alert != null ? alert.code : null;
            } else if (formConfig instanceof CustomSelection) {
                CustomSelection formConfigEx3 = (CustomSelection) formConfig;
                traveler = formConfigEx3.typeCode;
            } else {
                if (formConfig != null) {
                    throw new IllegalEnumException();
                }
                traveler = null;
            }
        }
        return traveler;
    }

    /**
     * Only LinkSelection and FormUpdate can give a non-null result: "wallet" for a link, and
     * "instant_debits" for a FormUpdate with instantDebits set.
     */
    public static final String walletType(FormConfig formConfig) {
        String traveler;
        if (formConfig instanceof LinkSelection) {
            traveler = "wallet";
        } else {
            if (formConfig instanceof FormUpdate) {
                FormUpdate formConfigEx = (FormUpdate) formConfig;
                if (formConfigEx.instantDebits != null) {
                    traveler = "instant_debits";
                } else {
                    return null;
                }
            } else {
                // Google Pay, typed, saved and custom selections are listed types with no wallet
                // value, so they return null instead of throwing.
                boolean isGooglePay = formConfig instanceof GooglePaySelection;
                if (!isGooglePay && !(formConfig instanceof TypedSelection) && !(formConfig instanceof SavedSelection)
                        && !(formConfig instanceof CustomSelection)) {
                    if (formConfig != null) {
                        throw new IllegalEnumException();
                    }
                }
                traveler = null;
            }
        }
        return traveler;
    }

    /**
     * The event name itself comes from AnalyticsEvent, which PaymentOptionEvent implements through
     * eventName.
     */
    public abstract Map params();

    public abstract boolean isSaved();

    public abstract boolean isEnabled();

    public abstract boolean isSelected();
}
