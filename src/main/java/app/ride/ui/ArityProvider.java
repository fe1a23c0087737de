package app.ride.ui;

import app.ui2.TagValue;

/** The protobuf tag of an encoder's field, as a {@link TypeNode} annotation value. */
public final class ArityProvider extends TagValue implements TypeNode {
    public ArityProvider(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return TypeNode.class;
    }
}
