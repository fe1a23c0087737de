package app.ui2;

/** The protobuf tag of an encoder's field, as a {@link Payload} annotation value. */
public final class ArgumentResolver extends TagValue implements Payload {
    public ArgumentResolver(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return Payload.class;
    }
}
