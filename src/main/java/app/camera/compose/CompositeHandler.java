/*
 * Fans each event out to a list of EventConsumers that the constructor fills from LoggingOptions.
 */
package app.camera.compose;

import android.content.Context;

import java.util.ArrayList;

import app.flow.collectors.ComplexColor;

public final class CompositeHandler implements EventConsumer {
    public final ArrayList handlers = new ArrayList();

    public CompositeHandler(Context context, LoggingOptions loggingOptions) {
        // Only when enableFirelog is set does the list get a TransportEventConsumer; otherwise it
        // stays empty and send does nothing.
        if (loggingOptions.enableFirelog) {
            this.handlers.add(new TransportEventConsumer(context, loggingOptions));
        }
    }

    @Override
    public final void send(ComplexColor complexColor) {
        for (EventConsumer consumer : (ArrayList<EventConsumer>) this.handlers) {
            consumer.send(complexColor);
        }
    }
}
