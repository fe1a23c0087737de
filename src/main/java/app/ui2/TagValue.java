package app.ui2;

import java.lang.annotation.Annotation;

/** The protobuf tag of an encoder's field as the value of one of the annotation types here. */
public abstract class TagValue implements Annotation {
    public final int tag;

    protected TagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((TagValue) other).tag == tag;
    }

    @Override
    public int hashCode() {
        return tag ^ 0xde0d66;
    }

    @Override
    public String toString() {
        return "@" + annotationType().getSimpleName() + "(tag=" + tag + ")";
    }
}
