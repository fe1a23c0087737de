package app.ui2;

/** The protobuf tag of an encoder's field, as a {@link FieldTag} annotation value. */
public final class FieldTagValue extends TagValue implements FieldTag {
    public FieldTagValue(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return FieldTag.class;
    }
}
