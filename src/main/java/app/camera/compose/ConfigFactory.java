package app.camera.compose;

import java.lang.annotation.Annotation;

/** The {@link ProfileViewModel} property of one encoder field: its protobuf tag number. */
public final class ConfigFactory implements ProfileViewModel {
    public final int tag;

    public ConfigFactory(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProfileViewModel.class;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConfigFactory && (((ConfigFactory) obj).tag == tag);
    }

    @Override
    public int hashCode() {
        return tag ^ 0xde0d66;
    }

    @Override
    public String toString() {
        return "@ProfileViewModel(tag=" + tag + ")";
    }
}
