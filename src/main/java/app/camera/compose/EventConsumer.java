/*
 * Callback interface that takes a ComplexColor and sends it on.
 */
package app.camera.compose;

import app.flow.collectors.ComplexColor;

public interface EventConsumer {
    void send(ComplexColor complexColor);
}
