package app.ride.ui;

import app.ui2.TagValue;

/** The protobuf tag of an encoder's field, as an {@link Event} annotation value. */
public final class ProviderFactory extends TagValue implements Event {
    public ProviderFactory(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return Event.class;
    }
}
