package io.sentry;

/** Two values carried together under one tag. */
public final class TaggedValueHolder {
    public final Object first;
    public final Object second;

    public TaggedValueHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
