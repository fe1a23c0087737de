/*
 * Immutable holder that copies header, footer, body, width and height from a ParamsBuilder,
 * casting each to its field type; a value of another type throws ClassCastException here.
 */
package app.camera.compose;

import app.params.ParamsBuilder;

public final class PaymentCardParams {
    public final ConfigState header;
    public final TaggedKey footer;
    public final CardBody body;
    public final Integer width;
    public final Integer height;

    public PaymentCardParams(ParamsBuilder builder) {
        this.header = (ConfigState) builder.header;
        this.footer = (TaggedKey) builder.footer;
        this.body = (CardBody) builder.body;
        this.width = (Integer) builder.width;
        this.height = (Integer) builder.height;
    }
}
