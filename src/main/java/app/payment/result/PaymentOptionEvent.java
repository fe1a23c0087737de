/*
 * One analytics event class for three cases: a new payment method sheet shown, a saved payment
 * method sheet shown, or a payment option selected. The constructors fix the name, the currency
 * parameter and three flags, and the accessors only read them back.
 */
package app.payment.result;

import com.stripe.android.paymentsheet.analytics.EventReporter$Mode;

import java.util.Collections;
import java.util.Map;

import paymentanalytics.EventNames;
import paymentselection.FormConfig;

public final class PaymentOptionEvent extends BasePaymentEvent {

    public final String eventName;
    public final boolean hasSaved;
    public final boolean hasCards;
    public final boolean hasLink;
    public final Map params;
    public final int variant;

    public PaymentOptionEvent(
            EventReporter$Mode mode, String currencyCode, boolean isSelected, boolean isEnabled, boolean isSaved, int variant) {
        this.variant = variant;
        // Variant 2 names the event "sheet_newpm_show" and every other value names it
        // "sheet_savedpm_show", each passed through EventNames.forMode with the mode. The flags
        // and parameters are filled the same way in both branches.
        switch (variant) {
        case 2:
            eventName = EventNames.forMode(mode, "sheet_newpm_show");
            // isSaved fills hasSaved, isEnabled fills hasCards and isSelected fills hasLink, in
            // both constructors.
            hasSaved = isSaved;
            hasCards = isEnabled;
            hasLink = isSelected;
            // singletonMap is immutable and allows a null currency; for example, "eur" gives
            // {currency=eur}.
            params = Collections.singletonMap("currency", currencyCode);
            break;
        default:
            eventName = EventNames.forMode(mode, "sheet_savedpm_show");
            hasSaved = isSaved;
            hasCards = isEnabled;
            hasLink = isSelected;
            params = Collections.singletonMap("currency", currencyCode);
            break;
        }
    }

    public PaymentOptionEvent(
            EventReporter$Mode mode,
            FormConfig config,
            String currencyCode,
            boolean isSelected,
            boolean isEnabled,
            boolean isSaved) {
        super();
        // The selection constructor always uses variant 0.
        this.variant = 0;
        hasSaved = isSaved;
        hasCards = isEnabled;
        hasLink = isSelected;
        // Example: if EventNames.selectionCode(config) returns "card", the base name is
        // "paymentoption_card_select" before forMode applies the mode.
        eventName =
                EventNames.forMode(
                        mode, "paymentoption_" + EventNames.selectionCode(config) + "_select");
        params = Collections.singletonMap("currency", currencyCode);
    }

    @Override
    public final String eventName() {
        // Every branch returns the same field, so the variant never changes what this accessor or
        // the others return.
        switch (this.variant) {
        case 0:
            return eventName;
        case 1:
            return eventName;
        default:
            return eventName;
        }
    }

    @Override
    public final Map params() {
        switch (this.variant) {
        case 0:
            return params;
        case 1:
            return params;
        default:
            return params;
        }
    }

    @Override
    public final boolean isSaved() {
        switch (this.variant) {
        case 0:
            return hasSaved;
        case 1:
            return hasSaved;
        default:
            return hasSaved;
        }
    }

    @Override
    public final boolean isEnabled() {
        switch (this.variant) {
        case 0:
            return hasCards;
        case 1:
            return hasCards;
        default:
            return hasCards;
        }
    }

    @Override
    public final boolean isSelected() {
        switch (this.variant) {
        case 0:
            return hasLink;
        case 1:
            return hasLink;
        default:
            return hasLink;
        }
    }
}
