package app.camera.compose;

import java.lang.annotation.Annotation;

/** The {@link EncodedField} property of one encoder field: its protobuf tag number. */
public final class EncodedFieldTag implements EncodedField {
    public final int tag;

    public EncodedFieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return EncodedField.class;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EncodedFieldTag && (((EncodedFieldTag) obj).tag == tag);
    }

    @Override
    public int hashCode() {
        return tag ^ 0xde0d66;
    }

    @Override
    public String toString() {
        return "@EncodedField(tag=" + tag + ")";
    }
}
