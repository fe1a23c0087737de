/*
 * Empty annotation used as the annotation type of the descriptors that the marker encoders
 * register.
 */
package app.camera.compose;

public @interface Marked {
}
