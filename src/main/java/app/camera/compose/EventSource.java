/*
 * Pull-style counterpart to EventConsumer: each getEvent call supplies one ComplexColor.
 */
package app.camera.compose;

import app.flow.collectors.ComplexColor;

public interface EventSource {
    ComplexColor getEvent();
}
