package app.ui2;

/** The protobuf tag of an encoder's field, as a {@link T_2} annotation value. */
public final class P_2 extends TagValue implements T_2 {
    public P_2(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return T_2.class;
    }
}
