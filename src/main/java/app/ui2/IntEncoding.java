package app.ui2;

/** How a protobuf integer field is written. */
public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
