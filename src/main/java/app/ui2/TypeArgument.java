package app.ui2;

/** The protobuf tag of an encoder's field, as a {@link NestedType} annotation value. */
public final class TypeArgument extends TagValue implements NestedType {
    public TypeArgument(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return NestedType.class;
    }
}
