/*
 * Integer encoding options; ProtobufTagAnnotation always reports DEFAULT.
 */
package app.camera.compose;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
