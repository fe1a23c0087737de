package app.ui2;

/** The protobuf tag of an encoder's field, as a {@link Payload} annotation value. */
public final class IntTag extends TagValue implements Payload {
    public IntTag(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return Payload.class;
    }
}
