/*
 * Abstract request base that fixes an int code at construction; subclasses supply the endpoint and
 * the response type.
 */
package payments;

import app.payment.model.ResponseType;

import common.Holder;

public abstract class PaymentRequestBase implements Holder {
    public final int code;

    public PaymentRequestBase(int code) {
        this.code = code;
    }

    public abstract String getEndpoint();

    public abstract ResponseType getResponseType();
}
